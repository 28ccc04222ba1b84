/*
 * Drives an app update dialog through three stages: offer, download progress and install.
 * setDownUI, setDowningUI and setDownedUI each show one of downLayer, downingLayer and
 * installLayer and hide the other two, while retitling the dialog. Progress is pushed in through
 * setProgressNum. Clicks on the download, cancel and install buttons, and every dismissal, are
 * reported to a VersionDialogCallback. That callback must therefore be installed with setCallback
 * before the dialog can be used.
 */
package com.bridevio.iboss.dialog;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.entity.Version;

public class VersionDialog extends BaseDialog implements View.OnClickListener {

    Context context;

    TextView vLine;
    TextView vTitle;
    TextView vUpdateContent;
    TextView vUpdateVersionCode;
    ProgressBar vDownProgress;
    Button vDownBtn;
    Button vCancelBtn;
    Button vInstallBtn;


    /**
     * Stays null until setCallback is called. onClick and dismiss dereference it without a check,
     * so it must be set before any button press or dismissal.
     */
    VersionDialogCallback mCallback;

    RelativeLayout titleLayer, contentLayer, downLayer, downingLayer, installLayer;

    public VersionDialog(Context context, boolean cancelable) {
        super(context);
        this.context = context;
        InitUI(cancelable);
    }

    public void setCallback(VersionDialogCallback mCallback) {
        this.mCallback = mCallback;
    }

    public interface VersionDialogCallback {
        void onCancelBtnClick();

        void onInstallBtnClick();

        void onDownBtnClick();

        void onCancelDownBtnClick();

        void onCancelInstallBtnClick();

        void onChangeShowDialog();
    }

    /**
     * Inflates dialog_version, looks up the stage layers, labels, progress bar and buttons, and
     * routes all three buttons to this class's onClick.
     */
    void InitUI(boolean cancelable) {
        LayoutInflater mInflater = getLayoutInflater();
        View v = mInflater.inflate(R.layout.dialog_version, null);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleLayer = (RelativeLayout) v.findViewById(R.id.version_update_title_layer);
        contentLayer = (RelativeLayout) v.findViewById(R.id.version_update_content_layer);
        downLayer = (RelativeLayout) v.findViewById(R.id.version_update_to_down_layer);
        downingLayer = (RelativeLayout) v.findViewById(R.id.version_update_down_layer);
        installLayer = (RelativeLayout) v.findViewById(R.id.version_update_install_layer);

        vTitle = (TextView) v.findViewById(R.id.version_update_title);
        vUpdateContent = (TextView) v.findViewById(R.id.version_update_content);
        vDownProgress = (ProgressBar) v.findViewById(R.id.vesion_update_down_progress);
        vUpdateVersionCode = (TextView) v.findViewById(R.id.version_update_code);
        vDownBtn = (Button) v.findViewById(R.id.down_btn);
        vLine = (TextView)v.findViewById(com.king.zxing.R.id.line);
        vCancelBtn = (Button) v.findViewById(R.id.cancel_btn);
        vInstallBtn = (Button) v.findViewById(R.id.install_btn);

        vDownBtn.setOnClickListener(this);
        vCancelBtn.setOnClickListener(this);
        vInstallBtn.setOnClickListener(this);

        addContentView(v, params);
        setCancelable(cancelable);
        // A non-cancellable dialog also hides its cancel button, so the user can't leave by the
        // back key or by the button.
        if (!cancelable) {
            vCancelBtn.setVisibility(View.GONE);
        }
    }


    /**
     * Shows the offer stage. version may be null, in which case only the title and layer
     * visibility change.
     */
    public void setDownUI(Version version) {
        vTitle.setText("发现新版本啦");
        downLayer.setVisibility(View.VISIBLE);
        downingLayer.setVisibility(View.GONE);
        installLayer.setVisibility(View.GONE);
        // Only when getUpgrade() is exactly "1" are the cancel button and vLine hidden, leaving no
        // in-dialog way to decline. The visibility is never restored here for later calls.
        if (version != null && ("1").equals(version.getUpgrade())) {
            vCancelBtn.setVisibility(View.GONE);
            vLine.setVisibility(View.GONE);
        }
        if (version != null) {
            // Only a non-empty message is parsed as HTML. A null or "" message is set as-is, so
            // the content view ends up empty.
            if (version.getVersionMessage() != null && !"".equals(version.getVersionMessage())) {
                vUpdateContent.setText(Html.fromHtml(version.getVersionMessage()));
            } else {
                vUpdateContent.setText(version.getVersionMessage());
            }

        }


    }

    public void setDowningUI() {
        vTitle.setText("版本更新");
        downingLayer.setVisibility(View.VISIBLE);
        downLayer.setVisibility(View.GONE);
        installLayer.setVisibility(View.GONE);
        // Resets the bar to 0 each time this stage is entered, so a second download doesn't start
        // from the last value.
        vDownProgress.setProgress(0);
    }

    public void setDownedUI(Version version) {
        vTitle.setText("下载完成");
        // version must not be null here. A version code of "2.1", for example, shows as "版本号
        // v2.1".
        vUpdateVersionCode.setText("版本号 v" + version.getVersionCode());
        installLayer.setVisibility(View.VISIBLE);
        downingLayer.setVisibility(View.GONE);
        downLayer.setVisibility(View.GONE);
    }

    public void setProgressNum(int b) {
        // The value goes straight to ProgressBar, which clamps it to 0..max.
        vDownProgress.setProgress(b);
    }


    @Override
    public void addContentView(View v, ViewGroup.LayoutParams params) {
        super.addContentView(v, params);
    }

    @Override
    public void onClick(View v) {
        // Clicks are matched by view id against the three buttons. Any other view is ignored.
        if (v.getId() == R.id.down_btn) {
            mCallback.onDownBtnClick();
        } else if (v.getId() == R.id.cancel_btn) {
            mCallback.onCancelBtnClick();
        } else if (v.getId() == R.id.install_btn) {
            mCallback.onInstallBtnClick();
        }
    }


    @Override
    public void dismiss() {
        // Dialog.cancel also ends in dismiss, so the callback is notified for back-key cancels as
        // well as explicit dismissals, and before the window is removed.
        mCallback.onChangeShowDialog();
        super.dismiss();
    }

}
