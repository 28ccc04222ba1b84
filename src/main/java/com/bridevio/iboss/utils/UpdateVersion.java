/*
 * Drives an in-app update around a VersionDialog. The constructor sets up the dialog for the given
 * Version, and the dialog's button callbacks start or cancel an APK download or launch the
 * installer. The download runs on its own thread, writes to a fixed path under
 * commonUtil.getSDCardPath(), and posts progress, completion and error codes to showDialogHandler,
 * which updates the dialog. progress and interceptFlag are shared between the download thread and
 * the callers.
 */
package com.bridevio.iboss.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.bridevio.iboss.dialog.VersionDialog;
import com.bridevio.iboss.entity.Version;
import com.bridevio.iboss.httprequest.BossHttpBase;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateVersion implements VersionDialog.VersionDialogCallback {

	Context mContext;

	VersionDialog versionDialog;

	private boolean isShowDialog = false;
	private CommonUtil commonUtil;
    /**
     * Relative to the SD card path; the installer reads the same file, and the directory made in
     * the download must match its folder part.
     */
    String saveFileName = "/Store_App/Store_App.apk";
	String version_code = "";
	String version_content = "";
	String apk_url = "";

	/**
	 * Percent 0–100, written by the download thread and read when DOWN_UPDATE is handled.
	 */
	private int progress;// 下载进度全局变量
	/**
	 * Set by cancel or a download error; the loop checks it once per chunk.
	 */
	private boolean interceptFlag = false;// 取消下载标志
	private Thread downLoadThread;

	Version version;

	/**
	 * Message codes dispatched in showDialogHandler's handleMessage.
	 */
	public static final int TO_DOWN_VERSION = 1, DOWN_UPDATE = 2, DOWN_OVER = 3, DOWN_INTERNET_ERROR = 4;
	public UpdateVersion(Context context,Version v){
		this.mContext = context;
		this.version = v;
		commonUtil = new CommonUtil(context);
        // The VersionDialog flag is false only when getUpgrade() is exactly "1"; any other value,
        // including null, gives true.
        if("1".equals(v.getUpgrade())){
            versionDialog = new VersionDialog(mContext,false);
        }else{
            versionDialog = new VersionDialog(mContext,true);
        }

		versionDialog.setCallback(this);
		versionDialog.setDownUI(v);
	}


	public void showDialog(){
		versionDialog.show();
	}

    @Override
    public void onDownBtnClick() {
        try
        {
            // The download starts only with external storage mounted; otherwise a toast is shown.
            // interceptFlag is reset first so an earlier cancel does not stop the new download at
            // once.
            if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
            {
                isShowDialog = false;
                interceptFlag = false;
                versionDialog.setDowningUI();
                downLoadThread = new Thread(mdownApkRunnable);
                downLoadThread.start();
            }
            else
            {
                Toast.makeText(mContext, "没有找到SD卡，请检查存储设备是否正常", Toast.LENGTH_SHORT).show();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onCancelBtnClick() {
        isShowDialog = false;
        versionDialog.dismiss();
    }

    @Override
    public void onCancelDownBtnClick() {
        try
        {
            isShowDialog = false;
            versionDialog.dismiss();
            // The download thread sees this only after its current read and write, then leaves the
            // loop without sending DOWN_OVER.
            interceptFlag = true;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onInstallBtnClick() {
        isShowDialog = false;
        versionDialog.dismiss();

        try
        {
            File file = new File(commonUtil.getSDCardPath()+ saveFileName);
            // If no APK is present, the dialog has already been dismissed and nothing else
            // happens.
            if (!file.exists())
            {
                return;
            }
            Intent intent = new Intent("android.intent.action.VIEW");
            // Needed to start an activity from a context that may not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.parse("file://" + file.toString()), "application/vnd.android.package-archive");
            mContext.startActivity(intent);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onCancelInstallBtnClick() {
        isShowDialog = false;
        versionDialog.dismiss();
    }

    @Override
    public void onChangeShowDialog() {
        isShowDialog = false;
    }

	/**
	 * Created with no Looper argument, so it binds to the thread that constructs UpdateVersion,
	 * and dialog updates run on that thread.
	 */
	Handler showDialogHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			if(msg.what == TO_DOWN_VERSION)
			{
				versionDialog.setDownUI(version);
				BossHttpBase.LOG("------------更新更新更新");
				versionDialog.show();
			}
			else if(msg.what == DOWN_UPDATE)
			{
				// Reads the shared field when handled, which may be newer than when the message
				// was sent.
				versionDialog.setProgressNum(progress);
			}
			else if(msg.what == DOWN_OVER)
			{
				versionDialog.setDownedUI(version);
			}
			else if(msg.what == DOWN_INTERNET_ERROR)
			{
				Toast.makeText(mContext,"下载失败，请检查网络",Toast.LENGTH_SHORT).show();
			}
		}
	};

	private Runnable mdownApkRunnable = new Runnable()
	{
		@Override
		public void run()
		{
			HttpURLConnection conn = null;
			InputStream ins = null;
			FileOutputStream fos = null;
			try
			{
				URL url = new URL(version.getDownLoadPath());
				conn = (HttpURLConnection) url.openConnection();
				conn.connect();
				// getContentLength returns -1 when the size is unknown, and progress then stays
				// unchanged.
				int length = conn.getContentLength();
				ins = conn.getInputStream();
				File fileDir = new File(commonUtil.getSDCardPath() + "/Store_App/");
				if (!fileDir.exists())
				{
					// mkdir creates only the last folder, so the SD card root must already exist.
					fileDir.mkdir();
				}
				File file = new File(commonUtil.getSDCardPath(), saveFileName);
				fos = new FileOutputStream(file);

				int count = 0;
				byte[] buffer = new byte[1024];
				while (true)
				{
					int numread = ins.read(buffer);
					if (numread > 0)
						count += numread;
					if (length > 0)
						progress = (int) (((float) count / length) * 100);
					// Sent on every pass, including the final one that reads end of stream.
					showDialogHandler.sendEmptyMessage(DOWN_UPDATE);
					// read returns -1 at end of stream, which posts DOWN_OVER and ends the loop.
					if (numread <= 0)
					{
						showDialogHandler.sendEmptyMessage(DOWN_OVER);
						break;
					}
					else
					{
						fos.write(buffer, 0, numread);
					}

					// A cancel ends the loop after the current chunk is written, leaving the
					// partly written file on disk.
					if (interceptFlag)
						break;
				}
				fos.close();
				ins.close();
			}
			catch(Exception e)
			{
				e.printStackTrace();
				// Any failure dismisses the dialog and sets interceptFlag through the cancel path,
				// then posts the network-error toast.
				onCancelDownBtnClick();
                showDialogHandler.sendEmptyMessage(DOWN_INTERNET_ERROR);
			}
			finally
			{
				closeQuietly(fos);
				closeQuietly(ins);
				if (conn != null)
					conn.disconnect();
			}
		}
	};

	/**
	 * Null-tolerant; an IOException on close is printed, not thrown, so the finally block goes on
	 * to release the next resource.
	 */
	private static void closeQuietly(Closeable c)
	{
		if (c == null)
			return;
		try
		{
			c.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}



}
