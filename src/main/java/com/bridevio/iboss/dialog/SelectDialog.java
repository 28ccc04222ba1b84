/*
 * Bottom-anchored dialog that shows a wheel picker over a string array supplied by the caller.
 * After construction, the caller sets a Callback and then calls initUI. initUI inflates the layout
 * and attaches a WheelAdapter over the array. From then on, each change of the wheel's current
 * item is forwarded to Callback.onSelect as an index into that array.
 */
package com.bridevio.iboss.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.view.timepicker.AbstractWheel;
import com.bridevio.iboss.view.timepicker.OnWheelChangedListener;
import com.bridevio.iboss.view.timepicker.adapters.AbstractWheelTextAdapter;

public class SelectDialog extends BaseDialog implements View.OnClickListener
{
    Context context;

    TextView tip;
    int type ;
    int num ;
    TextView cancel;
    TextView yes;
    String id;
    /**
     * Options shown on the wheel, one row per entry; the positions in this array are the values
     * onSelect reports.
     */
    String[] str;

    public SelectDialog(Context context,String[] str)
    {
        super(context);
        this.context=context;
        this.str=str;
    }

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams params)
    {
        super.addContentView(view, params);
    }

    AbstractWheel wheel;
    private boolean scrolling = false;
    Callback mCallback = null;
    public interface Callback
    {
        /**
         * Receives the new zero-based index into the option array each time the wheel's current
         * item changes.
         */
        void onSelect(int sel);

    }

    public void setCallback(Callback callback)
    {
        this.mCallback= callback;
    }

    /**
     * Must run before the dialog is shown, since the wheel and its content view are created and
     * added only here.
     */
    public void initUI()
    {
        View v=this.getLayoutInflater().inflate(R.layout.dialog_date_selector, null, false);
        RelativeLayout.LayoutParams lp=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        wheel = (AbstractWheel) v.findViewById(R.id.wheel);
        // Three rows of the wheel are visible at once.
        wheel.setVisibleItems(3);
        wheel.setViewAdapter(new WheelAdapter(context,str));
        wheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(AbstractWheel wheel , int oldValue, int newValue) {
                // mCallback is used without a null check, so setCallback must be called before any
                // wheel change is reported.
                mCallback.onSelect(newValue);
            }

        });
        // Preselects the second option (index 1), which points at a real entry only when the array
        // holds two or more items.
        wheel.setCurrentItem(1);

        addContentView(v,lp);

        /** 设置弹出框的弹出位置 */
        getWindow().setGravity(Gravity.BOTTOM);

    }



    public void onClick(View v)
    {
    }

    public class WheelAdapter extends AbstractWheelTextAdapter
    {
        private String[] countries;
        private Context context;
        protected WheelAdapter(Context context, String[] str ) {
            // Each row is inflated from item_wheel, and its text goes into the wheel_name view.
            super(context, R.layout.item_wheel, 0);
            this.context = context;
            this.countries=str;
            setItemTextResource(R.id.wheel_name);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            View view = super.getItem(index, cachedView, parent);
            TextView wheel_name=(TextView) view.findViewById(R.id.wheel_name);
            // The base may return a recycled view, so the text is set on every call from
            // countries[index]; index must lie in 0..length-1.
            wheel_name.setText(countries[index]);
            return view;
        }

        @Override
        public int getItemsCount() {
            return countries.length;
        }

        @Override
        protected CharSequence getItemText(int index)
        {
            return countries[index];
        }
    }
}
