/*
 * Confirmation dialog that carries a number and a type alongside its tip text and returns both to
 * the Callback when yes is tapped. setStatus stores num and type and sets the text; cancel just
 * dismisses.
 */
package com.bridevio.iboss.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bridevio.iboss.activity.R;

public class TipDialog extends BaseDialog implements View.OnClickListener {
    TextView tip,cancel, yes;
   String id;
    public TipDialog(Context context) {
        super(context);
        this.context=context;
        initUI();
    }

    Callback mCallback = null;
    Context context;
    /**
     * Call after construction. Until then num and type are 0 and the tip shows the layout's own
     * text.
     */
    public void setStatus(int num,String tip,int type){
        this.num=num;
        this.type=type;
        this.tip.setText(tip);
    }
    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public void initUI(){
        View layout = getLayoutInflater().inflate(R.layout.dialog_tip, null,false);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        tip = (TextView) layout.findViewById(R.id.tip_tv);
        cancel = (TextView) layout.findViewById(R.id.cancel);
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
            // Cancel closes the dialog without notifying the callback.
            case R.id.cancel:
                dismiss();
                break;
            case R.id.yes:
                // With no callback set, yes still dismisses the dialog but nothing is reported.
                if(mCallback!=null){
                    mCallback.setStatus(num,type);
                }
                dismiss();
                break;
        }
    }
    int num;
    int type;
    /**
     * Receives the num and type last stored by setStatus; for example, setStatus(3, "...", 1)
     * followed by yes gives setStatus(3, 1).
     */
    public interface Callback {
        public void setStatus(int num,int type);
    }
}
