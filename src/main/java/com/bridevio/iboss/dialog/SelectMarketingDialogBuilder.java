/*
 * Shows a full-width dialog for choosing between two marketing link types, goods and topics, with
 * a check icon on the current choice. The layout is inflated and wired once in the constructor,
 * and the dialog around it is built on the first show and reused until onDestroy. show takes the
 * caller's current type to set the icons. A tap on either row reports its type to the listener and
 * closes the dialog, while a tap on the container only closes it.
 */
package com.bridevio.iboss.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.view.dialog.DialogBuilder;

public class SelectMarketingDialogBuilder implements View.OnClickListener {

    private Activity mActivity;
    private ConstraintLayout clContainer;
    private LinearLayout llShortLinkGoods;
    private ImageView ivShortLinkGoods;
    private LinearLayout llShortLinkTopics;
    private ImageView ivShortLinkTopics;
    private Dialog mSelectMarketingDialog;

    private int themeResId;
    private View layout;

    private SelectMarketingDialogListener mSelectMarketingDialogListener;

    /**
     * TYPE_NONE is accepted only by show, to mark neither row; the listener only ever receives
     * TYPE_GOODS or TYPE_TOPICS.
     */
    public static final int TYPE_NONE = 0;
    public static final int TYPE_GOODS = 1;
    public static final int TYPE_TOPICS = 2;

    public interface SelectMarketingDialogListener {
        void selectType(int selectType);
    }

    public void setSelectMarketingDialogListener(SelectMarketingDialogListener selectMarketingDialogListener) {
        this.mSelectMarketingDialogListener = selectMarketingDialogListener;
    }

    public SelectMarketingDialogBuilder(Activity activity) {
        this(activity, R.style.CustomDialog, LayoutInflater.from(activity).inflate(R.layout.dialog_select_marketing, null));
    }

    public SelectMarketingDialogBuilder(Activity activity, int themeResId, View layout) {
        this.mActivity = activity;
        this.themeResId = themeResId;
        this.layout = layout;
        initView(layout);
    }

    /**
     * The icons are refreshed on every call; if the dialog is already showing, this call only
     * updates them.
     */
    public void show(int selectedType) {
        if (mSelectMarketingDialog == null) {
            mSelectMarketingDialog = new DialogBuilder(mActivity, themeResId, layout)
                    .setFullScreen(true)
                    .setDialogWidth(ViewGroup.LayoutParams.MATCH_PARENT).build();
            mSelectMarketingDialog.setOnDismissListener(onDismissListener);
        }
        initData(selectedType);
        if (!mSelectMarketingDialog.isShowing())
            mSelectMarketingDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cl_container:
                dismiss();
                break;
            // The listener runs before dismiss. The new type is not stored here, so the caller
            // must pass it back on the next show for the icons to match.
            case R.id.ll_short_link_goods:
                if (mSelectMarketingDialogListener != null) {
                    mSelectMarketingDialogListener.selectType(TYPE_GOODS);
                }
                dismiss();
                break;
            case R.id.ll_short_link_topics:
                if (mSelectMarketingDialogListener != null) {
                    mSelectMarketingDialogListener.selectType(TYPE_TOPICS);
                }
                dismiss();
                break;
        }
    }

    private void initView(View layout) {
        clContainer = (ConstraintLayout) layout.findViewById(R.id.cl_container);
        llShortLinkGoods = (LinearLayout) layout.findViewById(R.id.ll_short_link_goods);
        ivShortLinkGoods = (ImageView) layout.findViewById(R.id.iv_short_link_goods);
        llShortLinkTopics = (LinearLayout) layout.findViewById(R.id.ll_short_link_topics);
        ivShortLinkTopics = (ImageView) layout.findViewById(R.id.iv_short_link_topics);
        clContainer.setOnClickListener(this);
        llShortLinkGoods.setOnClickListener(this);
        llShortLinkTopics.setOnClickListener(this);
    }

    /**
     * Values other than the three types fall to default and leave the icons as the last call set
     * them; for example, show(5) after show(1) still marks goods.
     */
    public void initData(int selectedType) {
        switch (selectedType) {
            case TYPE_NONE:
                ivShortLinkGoods.setImageResource(R.drawable.select_nol_msg_new);
                ivShortLinkTopics.setImageResource(R.drawable.select_nol_msg_new);
                break;
            case TYPE_GOODS:
                ivShortLinkGoods.setImageResource(R.drawable.select1);
                ivShortLinkTopics.setImageResource(R.drawable.select_nol_msg_new);
                break;
            case TYPE_TOPICS:
                ivShortLinkGoods.setImageResource(R.drawable.select_nol_msg_new);
                ivShortLinkTopics.setImageResource(R.drawable.select1);
                break;
            default:
                break;
        }
    }

    public void dismiss() {
        if (mSelectMarketingDialog != null) {
            mSelectMarketingDialog.dismiss();
        }
    }

    /**
     * Clearing the reference makes the next show build a new dialog around the same layout view.
     */
    public void onDestroy() {
        if (mSelectMarketingDialog != null) {
            mSelectMarketingDialog.dismiss();
            mSelectMarketingDialog = null;
        }
    }

    DialogInterface.OnDismissListener onDismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {

        }
    };

}
