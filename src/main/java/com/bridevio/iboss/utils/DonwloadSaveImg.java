/*
 * Saves an image, fetched from a URL or decoded from a base64 string, as a JPEG under DCIM/Camera
 * on external storage. Each entry point stores its context and input in static fields, shows a
 * progress dialog and starts a background thread. That thread decodes and saves the image, sets
 * the result message, and posts to a Handler that dismisses the dialog and shows the message as a
 * toast. Every field is static and shared by both paths, so a call made while another is running
 * replaces its context, input and dialog.
 */
package com.bridevio.iboss.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.widget.Toast;

import com.litesuits.android.log.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.UUID;

import org.apache.http.util.TextUtils;

public class DonwloadSaveImg {
	private static Bitmap mBitmap;
	private static ProgressDialog mSaveDialog;
	private static String mSaveMessage = "失败";
	private static String filePath;
	private static final String TAG = "PictureActivity";
	private static Context context;
	public static void donwloadImg(Context cxt,String path)
	{
		context = cxt;
		filePath = path;
		// The final true makes the dialog indeterminate, showing no progress value.
		mSaveDialog = ProgressDialog.show(context, "保存图片", "图片正在保存中，请稍等...", true);
		new Thread(saveFileRunnable).start();
	}
	
	private static Runnable saveFileRunnable = new Runnable() {
		@Override
		public void run() {
			try {
				// Reset so that an empty path or a failed decode leaves null rather than an
				// earlier bitmap; saveFile then throws on null and the failure message is set.
				mBitmap = null;
				if(!TextUtils.isEmpty(filePath))
				{
					URL url = new URL(filePath);
					InputStream inputStream = url.openStream();
					mBitmap = BitmapFactory.decodeStream(inputStream);					
					inputStream.close();
				}
					saveFile(mBitmap);
				mSaveMessage = "图片保存成功！";
			} catch (IOException e) {
				mSaveMessage = "图片保存失败！";
				e.printStackTrace();
			} catch (Exception e) {
				mSaveMessage = "图片保存失败！";
				e.printStackTrace();
			}
			// Posted after either outcome, so the dialog is always dismissed.
			messageHandler.sendMessage(messageHandler.obtainMessage());
		}
	};

	private static Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			mSaveDialog.dismiss();
			Log.d(TAG, mSaveMessage);
			Toast.makeText(context, mSaveMessage, Toast.LENGTH_SHORT).show();
		}

	};

	/**
	 * Writes at JPEG quality 80 under a random UUID name, so saves never overwrite each other. If
	 * compress throws, for example on a null bitmap, the partial file is deleted. Afterwards the
	 * media scanner broadcast registers the file. The static context must already be set by an
	 * entry point.
	 */
	public static void saveFile(Bitmap bm) throws IOException {
		File dirFile = new File(Environment.getExternalStorageDirectory().getPath()+"/DCIM/Camera/");
		if(!dirFile.exists()){
			dirFile.mkdirs();
		}
		String suffix = ".jpg";
		String fileName = UUID.randomUUID().toString()+suffix;
		File myCaptureFile = new File(Environment.getExternalStorageDirectory().getPath()+"/DCIM/Camera/"+fileName);
		BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
		boolean saved = false;
		try {
			bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);
			bos.flush();
			saved = true;
		} finally {
			bos.close();
			if (!saved) {
				myCaptureFile.delete();
			}
		}
		Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		Uri uri = Uri.fromFile(myCaptureFile);
		intent.setData(uri);
		context.sendBroadcast(intent);
	}
	
	 public static Bitmap stringtoBitmap(String base64Data)   {     
		    Bitmap bitmap = null;    
		    try {    
		    	// Takes the text between the first and second comma, as in a data URI header
		    	// followed by the data; without a comma the index access throws, is caught, and
		    	// null is returned.
		    	byte[] bytes = Base64.decode(base64Data.split(",")[1], Base64.DEFAULT);
		        bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);     
		    } catch (Exception e) {    
		        e.printStackTrace();  
		    }    
		        
		    return bitmap;    
		}  
	
	public static void donwloadBase64(Context cxt,String content)
	{
		context = cxt;
		base64Data = content;
		mSaveDialog = ProgressDialog.show(context, "保存图片", "图片正在保存中，请稍等...", true);
		new Thread(saveFileBase64).start();
	}
	
	private static String base64Data;
	private static Runnable saveFileBase64 = new Runnable() {
		@Override
		public void run() {
			try {
			 // A null result here makes saveFile throw, which sets the failure message.
			 mBitmap = stringtoBitmap(base64Data);
				saveFile(mBitmap);
				mSaveMessage = "图片保存成功！";
			} catch (Exception e) {
				e.printStackTrace();
				mSaveMessage = "图片保存失败！";
			}
			messageHandler.sendMessage(messageHandler.obtainMessage());
		}
	};

	
}
