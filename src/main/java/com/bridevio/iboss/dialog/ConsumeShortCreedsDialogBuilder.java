/*
 * Wraps a reusable dialog that tells the user how many SMS messages this action is expected to use
 * and asks for confirmation. The constructor inflates the layout and wires its views, but the
 * Dialog itself is built from that layout only on the first show. Later show calls reuse it and
 * just refresh the number. Confirm calls the optional listener and dismisses, cancel only
 * dismisses, and onDestroy drops the dialog so the next show builds a new one.
 */
package com.bridevio.iboss.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.jorstinchanchatting.utils.ViewSetTextUtils;
import com.bridevio.iboss.view.dialog.DialogBuilder;

/**
 * 描述：提醒用户本次预计消耗多少短信
 */
public class ConsumeShortCreedsDialogBuilder implements View.OnClickListener {

    private Activity mActivity;
    private ConsumeShortCreedsDialogListener mConsumeShortCreedsDialogListener;
    private Dialog mConsumeShortCreedsDialog;

    private TextView mTvNumber;
    private TextView mTvCancel;
    private TextView mTvConfirm;

    private int themeResId;
    private View layout;

    public void setConsumeShortCreedsDialogListener(ConsumeShortCreedsDialogListener consumeShortCreedsDialogListener) {
        mConsumeShortCreedsDialogListener = consumeShortCreedsDialogListener;
    }

    public interface ConsumeShortCreedsDialogListener {
        void confirm();

    }

    public ConsumeShortCreedsDialogBuilder(Activity activity) {
        // Default path: the CustomDialog theme and a freshly inflated dialog_consume_short_creeds
        // layout with no parent.
        this(activity, R.style.CustomDialog, LayoutInflater.from(activity).inflate(R.layout.dialog_consume_short_creeds, null));
    }

    public ConsumeShortCreedsDialogBuilder(Activity activity, int themeResId, View layout) {
        mActivity = activity;
        this.themeResId = themeResId;
        this.layout = layout;
        initView(layout);
    }

    /**
     * The number text is refreshed on every call, even while the dialog is showing, and show is
     * skipped in that case so it is not shown twice.
     */
    public void show(String number) {
        if (mConsumeShortCreedsDialog == null) {
            mConsumeShortCreedsDialog = new DialogBuilder(mActivity, themeResId, layout).build();
        }
        initData(number);
        if (!mConsumeShortCreedsDialog.isShowing()) {
            mConsumeShortCreedsDialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                if (mConsumeShortCreedsDialogListener != null) {
                    mConsumeShortCreedsDialogListener.confirm();
                }
                dismiss();
                break;
        }
    }

    private void initView(View layout) {
        mTvNumber = (TextView) layout.findViewById(R.id.tv_number);
        mTvCancel = (TextView) layout.findViewById(R.id.tv_cancel);
        mTvConfirm = (TextView) layout.findViewById(R.id.tv_confirm);
        mTvCancel.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
    }

    public void initData(String number) {
       // Hands the number to ViewSetTextUtils with fixed leading and trailing text for tv_number;
       // this can run before show because the constructor binds the views.
       ViewSetTextUtils.setTextViewText(mTvNumber, "本次预计消耗短信", number, "条~");
    }

    /**
     * dimiss dialog
     *
     * @return void
     */
    public void dismiss() {
        // Does nothing before the first show, while no Dialog has been built.
        if (null != mConsumeShortCreedsDialog)
            mConsumeShortCreedsDialog.dismiss();
    }

    /**
     * destroy dialog
     *
     * @return void
     */
    public void onDestroy() {
        // Nulling the reference makes the next show build a new Dialog from the same layout view.
        if (null != mConsumeShortCreedsDialog) {
            mConsumeShortCreedsDialog.dismiss();
            mConsumeShortCreedsDialog = null;
        }
    }
}
