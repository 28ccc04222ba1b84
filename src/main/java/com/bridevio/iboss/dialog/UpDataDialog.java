/*
 * App update dialog that shows version and change text, checks storage permissions by Android
 * version, and then asks UpDataCallback to download or install the package. The constructor sets
 * the layout and binds the annotated views with ButterKnife, so every setter works only after
 * construction. Tapping upgrade runs checkPermission. That either opens an explanation dialog,
 * requests permissions through Acp, or goes straight to downloadApk. downloadApk puts the button
 * into a disabled downloading state and calls UpdateNow. setProgress, setUpGradeText and
 * setInstallApkUI let the caller drive the rest of the flow.
 */
package com.bridevio.iboss.dialog;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.jorstinchanchatting.utils.ToastUtil;
import com.bridevio.iboss.utils.JoggleText;
import com.bridevio.iboss.utils.NetWorkUtil;
import com.bridevio.iboss.utils.PermissionUtil;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import java.util.List;

public class UpDataDialog extends Dialog {

    /**
     * Passed to UpdateNow as its argument; it stays true unless setCancel(false) is called.
     */
    private boolean isCancel = true;
    private Context mContext;

    public void setTv_content(String tv_content) {
        // A null content leaves both the hint and the text untouched; any other value also reveals
        // the hint label.
        if (tv_content != null) {
            tv_hint.setVisibility(View.VISIBLE);
            this.tv_content.setText(tv_content);
        }
    }

    public void setProgress(int max, int progress) {
        progressbar.setMax(max);
        progressbar.setProgress(progress);
    }

    public void setTv_version(String tv_version) {
        if (tv_version != null) {
            this.tv_version.setText(tv_version);
        }
    }

    //切换为安装按钮
    public void setInstallApkUI() {
        btn_upgrade.setVisibility(View.GONE);
        btn_installApk.setVisibility(View.VISIBLE);
    }

    public void setUpGradeText(String text) {
        if (text != null) {
            // Re-enables the button that downloadApk made unclickable.
            btn_upgrade.setClickable(true);
            btn_upgrade.setText(text);
        }
    }

    @BindView(R.id.tv_version)
    TextView tv_version;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_hint)
    TextView tv_hint;
    @BindView(R.id.btn_upgrade)
    Button btn_upgrade;
    @BindView(R.id.btn_cancel)
    Button btn_cancel;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.btn_installApk)
    Button btn_installApk;

    public void setCancel(boolean cancel) {
        isCancel = cancel;
        // false hides the cancel button and blocks back-key and outside-touch dismissal. A later
        // true does not show the hidden button again.
        if (!cancel) {
            btn_cancel.setVisibility(View.GONE);
        }
        setCancelable(cancel);
        setCanceledOnTouchOutside(cancel);
    }

    public UpDataDialog(Context context, UpDataCallback callback) {
        super(context, R.style.UpDataDialog);
        this.callback = callback;
        this.mContext = context;
        setContentView(R.layout.up_data_dialog);
        ButterKnife.bind(this);
        // Keeps the screen on while this dialog's window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private UpDataCallback callback;

    public interface UpDataCallback {
        void UpdateNow(boolean isForceUpdate);
        void AccessManageFiles();

        void InstallApk();
    }

    @OnClick({R.id.btn_cancel, R.id.btn_upgrade, R.id.btn_installApk})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_installApk:
                callback.InstallApk();
                break;
            case R.id.btn_upgrade:
                checkPermission();
                break;
        }
    }

    private void checkPermission() {
        // On API 30 and above, all-files access is checked first; without it, a dialog offers
        // AccessManageFiles and nothing downloads here. With that access, or below API 30, API 33
        // and above download directly. Lower levels show the explanation dialog if read/write
        // access is missing, and otherwise go through requestReadWritePermission. Example: API 29
        // with storage granted calls requestReadWritePermission, whose onGranted starts
        // downloadApk.
        if (Build.VERSION.SDK_INT >= 30) {
            if (!Environment.isExternalStorageManager()) {
                CommonDialog dialog = new CommonDialog(mContext, "温馨提示", "授权示例应用允许访问以管理所有文件权限，" +
                        "方便您下载安装包并更新版本，APP彻底关闭的时候不会进行文件存储操作", "取消", "去授权");
                dialog.setIDialogOnclickInterface(new CommonDialog.IDialogOnclickInterface() {
                    @Override
                    public void OnPositiveClick() {
                        callback.AccessManageFiles();
                    }

                    @Override
                    public void OnNegativeClick() {
                        ToastUtil.showMessage("权限拒绝");
                    }
                });
                // Not cancelable, so the user has to pick one of its two buttons.
                dialog.setCancelable(false);
                dialog.show();
            } else {
                if (Build.VERSION.SDK_INT >= 33) {
                    downloadApk();
                } else {
                    if (!PermissionUtil.isReadAndWritePermissionGrantedAndroid13Below(mContext)) {
                        showAuthPermissionDialog();
                    } else {
                        requestReadWritePermission();
                    }
                }

            }
        } else {

            if (Build.VERSION.SDK_INT >= 33) {
                downloadApk();
            } else {
                if (!PermissionUtil.isReadAndWritePermissionGrantedAndroid13Below(mContext)) {
                    showAuthPermissionDialog();
                } else {
                    requestReadWritePermission();
                }
            }
        }

    }

    private void showAuthPermissionDialog() {
        CommonDialog dialog = new CommonDialog(mContext, "温馨提示", "授权示例应用读写存储权限，" +
                "方便您下载安装包保存到手机，APP彻底关闭的时候不会进行文件存储操作", "取消", "去授权");
        dialog.setIDialogOnclickInterface(new CommonDialog.IDialogOnclickInterface() {
            @Override
            public void OnPositiveClick() {
                requestReadWritePermission();
            }

            @Override
            public void OnNegativeClick() {
                ToastUtil.showMessage("权限拒绝");
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    protected String[] needPermissions = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Android 13 以下请求读写文件权限
     */
    private void requestReadWritePermission() {
        // Does nothing on API 33 and above, where these storage permissions are not requested.
        if (Build.VERSION.SDK_INT < 33) {
            Acp.getInstance(mContext).request(new AcpOptions.Builder()
                    .setPermissions(needPermissions)
                    .build(), new AcpListener() {
                @Override
                public void onGranted() {
                    downloadApk();
                }

                @Override
                public void onDenied(List<String> permissions) {
                    ToastUtil.showMessage("权限拒绝，无法下载");
                }
            });
        }
    }

    private void downloadApk() {
        // When offline, the button and progress bar stay as they were, so the user can tap again.
        if (!NetWorkUtil.isNetWorkConnected(getContext())) {
            ToastUtil.showMessage("网络已断开");
            return;
        }
        progressbar.setVisibility(View.VISIBLE);
        btn_upgrade.setText("正在下载中...");
        // The text just set is passed through JoggleText.setJoggleText together with the button,
        // and the result replaces it.
        btn_upgrade.setText(JoggleText.setJoggleText(btn_upgrade.getText().toString(), btn_upgrade));
        // Blocks repeat taps until setUpGradeText makes the button clickable again.
        btn_upgrade.setClickable(false);
        callback.UpdateNow(isCancel);
    }
}
