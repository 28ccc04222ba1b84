/*
 * Two-button confirmation dialog built on BaseDialog; its tip text and button labels are set
 * through setTip after construction. Clicking either button reports to the Callback through
 * confirm or cancel and then dismisses the dialog.
 */
package com.bridevio.iboss.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bridevio.iboss.activity.R;

public class TextViewDialog extends BaseDialog implements View.OnClickListener {
     TextView cancel, yes,tv_code;
   String id;
    Button dec_btn,add_btn;
    public TextViewDialog(Context context) {
        super(context);
        this.context=context;
        initUI();

    }
    Callback mCallback = null;
    Context context;
    public void setCallback(Callback callback) {
        mCallback = callback;
    }
    /**
     * Needs initUI to have run, which the constructor does; the three arguments replace the
     * layout's texts.
     */
    public void setTip(String tip,String cancel,String yes){
        tv_code.setText(tip);
        this.cancel.setText(cancel);
        this.yes.setText(yes);
    }

    public void setYesColor(String color){
        // Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException for
        // strings it cannot parse.
        yes.setTextColor(Color.parseColor(color));
    }

    public void initUI(){
        View layout = getLayoutInflater().inflate(R.layout.dialog_textview_tip, null,false);
        // Wrap-content params for the inflated layout, which is added alongside the dialog's
        // existing content rather than replacing it.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        cancel = (TextView) layout.findViewById(R.id.cancel);
        tv_code = (TextView) layout.findViewById(R.id.tv_code);
        cancel.setOnClickListener(this);
        yes = (TextView) layout.findViewById(R.id.yes);
        yes.setOnClickListener(this);
        addContentView(layout,lp);
    }

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams params) {
        super.addContentView(view, params);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // setCallback has to be called before either button is tapped, because both branches
            // call mCallback without a null check.
            case R.id.cancel:
                mCallback.cancel();
                dismiss();
                break;
            case R.id.yes:
                mCallback.confirm();
                dismiss();
                break;
        }
    }
    public interface Callback {
         void confirm();
          void cancel();
    }
}
