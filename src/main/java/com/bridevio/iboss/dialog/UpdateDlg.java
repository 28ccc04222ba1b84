/*
 * Configurable tip dialog for update prompts. Callers set the title, tip text, an optional extra
 * line, button labels and a num/type pair, and receive clicks through TipCallback. yes reports
 * setStatus(num, type) and cancel reports cancel(num); both then dismiss. setOK and
 * set_forceUpgrate hide the cancel button and its divider, leaving a single action.
 */
package com.bridevio.iboss.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridevio.iboss.activity.R;

public class UpdateDlg extends BaseDialog implements View.OnClickListener {
    TextView tip_title,tip,cancel, yes,lines;
    private TextView tip_tv01;
    public UpdateDlg(Context context) {
        super(context);
        this.context=context;
        initUI();
    }
    TipCallback mCallback = null;
    Context context;

    /**
     * Stores the values that later clicks report. For example, setStatus(2, "...", 5) makes yes
     * call setStatus(2, 5) and cancel call cancel(2).
     */
    public void setStatus(int num,String tip,int type){
        this.num=num;
        this.type=type;
        this.tip.setText(tip);
    }

    public void setCallback(TipCallback callback) {
        mCallback = callback;
    }
    public void setCallback01() {
        // callback is a static final null, so this sets mCallback back to null.
        mCallback = callback;
    }

    private static final TipCallback callback =null;

    public void setOK(String yestv){
        cancel.setVisibility(View.GONE);
        lines.setVisibility(View.GONE);
        yes.setText(yestv);
    }

    public void setOther(String tip){
        // Only the empty string hides the extra line; null makes it visible with no text.
        if ("".equals(tip)){
            tip_tv01.setVisibility(View.GONE);
        }else {
            tip_tv01.setVisibility(View.VISIBLE);
            tip_tv01.setText(tip);
        }
    }

    public void setcolor(){
        yes.setTextColor(context.getResources().getColor(R.color.black));
    }

    public void setTitle(String title){
        tip_title.setVisibility(View.VISIBLE);
        tip_title.setText(title);
    }

    public void set_yestv(String yestv){
        yes.setText(yestv);
    }

    public void set_canceltv(String canceltv){
        cancel.setText(canceltv);
    }
    public void set_forceUpgrate(){
        lines.setVisibility(View.GONE);
        cancel.setVisibility(View.GONE);
    }

    public void initUI(){
        View layout = getLayoutInflater().inflate(R.layout.dialog_update, null,false);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Sets margins of 20 pixels on every side, since LayoutParams margins are measured in
        // pixels.
        lp.setMargins(20,20,20,20);
        tip_title = layout.findViewById(R.id.tip_title);
        tip = (TextView) layout.findViewById(R.id.tip_tv);

        cancel = (TextView) layout.findViewById(R.id.cancel);
        tip_tv01 = layout.findViewById(R.id.tip_tv01);
        lines = layout.findViewById(R.id.lines);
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
            // mCallback must be set through setCallback before either button is tapped, since both
            // branches call it without a null check.
            case R.id.cancel:
                mCallback.cancel(num);
                dismiss();
                break;
            case R.id.yes:
                mCallback.setStatus(num,type);
                dismiss();
                break;
        }
    }
    int num,type;
    public interface TipCallback{
        void setStatus(int num,int type);
       void cancel(int num);
    }
}
