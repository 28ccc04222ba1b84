/*
 * Reacts to a broadcast carrying a Version object by showing an update dialog over the activity
 * given at construction, and drives the whole APK update from it. Confirming the dialog starts an
 * InstallUtils download to a fixed file under external storage, with a progress dialog created on
 * download start and updated as data arrives. On completion it checks the install-unknown-apps
 * permission and either installs the file or asks the user to open that setting. When the
 * version's upgrade flag is "1", the update, progress and permission dialogs cannot be dismissed
 * by the user. mVersion, mUpdateDlg and mProgressDialog are fields, so each broadcast replaces
 * them and the callbacks read whatever they hold when they run.
 */
package com.bridevio.iboss.broadcastreceiver;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.bridevio.iboss.application.MyApplication;
import com.bridevio.iboss.dialog.UpdateDlg;
import com.bridevio.iboss.entity.Version;
import com.bridevio.iboss.jorstinchanchatting.utils.ToastUtil;
import com.maning.updatelibrary.InstallUtils;

public class VersionReceiver extends BroadcastReceiver {
    /**
     * Context for every dialog, toast and install call, and the activity that is finished once the
     * installer opens or the permission is refused in settings.
     */
    Activity mActivity;
    ProgressDialog mProgressDialog;
    Version mVersion;
    UpdateDlg mUpdateDlg;

    public VersionReceiver(Activity mActivity) {
        this.mActivity = mActivity;
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        // Replaces the version from any earlier broadcast; the download and permission callbacks
        // read this field later, not a copy.
        mVersion = (Version) intent.getSerializableExtra("version");

        mUpdateDlg = new UpdateDlg(mActivity);
        mUpdateDlg.setCallback(new UpdateDlg.TipCallback() {

            @Override
            public void setStatus(final int status, int forceupGrade) {
                // The save path here must stay identical to the one installApks opens, since
                // installing reads the downloaded file from it.
                InstallUtils.with(mActivity)
                        //必须-下载地址
                        .setApkUrl(mVersion.getDownLoadPath())
                        //非必须-下载保存的文件的完整路径
                        .setApkPath(Environment.getExternalStorageDirectory().getAbsolutePath() + "/bridevio/iboss/apk/bridevio_iboss.apk")
                        //非必须-下载回调
                        .setCallBack(new InstallUtils.DownloadCallBack() {
                            @Override
                            public void onStart() {
                                // onStart creates mProgressDialog; onLoading relies on that order,
                                // as it uses the dialog without a null check.
                                showDailog("", status);
                            }

                            @Override
                            public void onComplete(String path) {
                                //下载完成 —— 即将開始安装
                                if (mProgressDialog != null) {
                                    mProgressDialog.dismiss();
                                }
                                //先判断是否有安装未知来源应用的权限
                                InstallUtils.checkInstallPermission(mActivity, new InstallUtils.InstallPermissionCallBack() {
                                    @Override
                                    public void onGranted() {
                                        //有权限，开始安装应用程序
                                        installApks();
                                    }

                                    @Override
                                    public void onDenied() {
                                        //没有权限，提示用户去设置中开启
                                        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity).setTitle("温馨提示")
                                                .setMessage("必须授权才能安装APK，请设置允许安装")
                                                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        InstallUtils.openInstallPermissionSetting(mActivity, new InstallUtils.InstallPermissionCallBack() {
                                                            @Override
                                                            public void onGranted() {
                                                                //有权限，开始安装应用程序
                                                                installApks();
                                                            }

                                                            @Override
                                                            public void onDenied() {
                                                                // Refusing in settings finishes the activity whether
                                                                // or not the upgrade is forced.
                                                                Toast.makeText(mActivity, "请更新到最新版本使用！", Toast.LENGTH_SHORT).show();
                                                                mActivity.finish();
                                                            }
                                                        });
                                                    }
                                                });
                                        // Forced upgrade: no cancel button and no back dismissal,
                                        // so the user must open the setting; otherwise a cancel
                                        // button closes the prompt and nothing is installed.
                                        if (mVersion.getUpgrade().equals("1")){
                                            builder.setCancelable(false);
                                        } else {
                                            builder.setNegativeButton("取消", null);
                                        }
                                        builder.create().show();
                                    }
                                });

                            }

                            @Override
                            public void onLoading(long total, long current) {
                                //下载了   总大小    进度
                                Log.e("onLoading", "total=" + total + "current=" + current);
                                // The max is reset to total on each update, replacing the 100 set
                                // in showDailog, so progress is shown in the raw units the
                                // callback reports.
                                mProgressDialog.setMax((int) total);
                                mProgressDialog.setProgress((int) current);
                            }

                            @Override
                            public void onFail(Exception e) {
                                if (mProgressDialog != null) {
                                    mProgressDialog.dismiss();
                                }
                                ToastUtil.showMessage("下载失败");
                            }

                            @Override
                            public void cancle() {

                            }
                        })
                        .startDownload();

            }

            @Override
            public void cancel(int flag) {
                mUpdateDlg.dismiss();
                // Flag 1 exits the whole app through MyApplication; any other value only closes
                // the dialog.
                if (flag == 1) {
                    MyApplication.getInstance().AppExit(mActivity);
                }

            }
        });

        mUpdateDlg.setStatus(0, "是否更新到最新版本", 0);
        mUpdateDlg.setOther(mVersion.getVersionMessage());

        // A forced upgrade also blocks dismissing the update dialog itself.
        if (mVersion.getUpgrade().equals("1")) {
            mUpdateDlg.set_forceUpgrate();
            mUpdateDlg.setCancelable(false);
        }
        mUpdateDlg.show();

    }



    private void showDailog(String string, int forceupGrate) {

        mProgressDialog = new ProgressDialog(mActivity);
        mProgressDialog.setMax(100);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setTitle("正在下载请稍候.....");

        // Only a forced upgrade blocks back presses and outside touches; otherwise the user can
        // dismiss the progress dialog while the download continues.
        if (mVersion.getUpgrade().equals("1")) {
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setCancelable(false);
        }
        mProgressDialog.show();

    }

    private void installApks() {
        InstallUtils.installAPK(mActivity, Environment.getExternalStorageDirectory().getAbsolutePath() + "/bridevio/iboss/apk/bridevio_iboss.apk", new InstallUtils.InstallCallBack() {
            @Override
            public void onSuccess() {
                //onSuccess：表示系统的安装界面被打开
                mActivity.finish();

            }

            @Override
            public void onFail(Exception e) {
                ToastUtil.showMessage("安装失败");
            }
        });
    }

}
