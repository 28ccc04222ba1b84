/*
 * Writes uncaught exceptions to a text file and then lets the previous default handler carry on.
 * init installs the single shared instance as the process-wide default handler and remembers the
 * handler it replaced. On a crash, uncaughtException joins device info from SystemUtil with the
 * stack trace, writes the result under CRASH_PATH, and then passes the same thread and exception
 * to the saved handler. init must run before any crash arrives, because both the context and the
 * forwarding target are set there.
 */
package com.bridevio.iboss.crash;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.bridevio.iboss.utils.SystemUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.sql.Timestamp;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

	public static final String TAG = "CrashHandler";
	private static CrashHandler INSTANCE = new CrashHandler();//CrashHandler实例
	private Context mContext;
	private Thread.UncaughtExceptionHandler mDefaultHandler;//系统默认的异常处理（默认情况下，系统会终止当前的异常程序）
	public static final String CRASH_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Bridevio_iboss/log/crash/";
	
	private CrashHandler(){}
	
	public static CrashHandler getInstance(){
		return INSTANCE;
	}
	
	public void init(Context context){
		mContext = context;
		
		// The old handler is saved before being replaced, which is how a crash still reaches it
		// after being logged.
		mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		handleException(ex);
		mDefaultHandler.uncaughtException(thread, ex);
	}
	
	private boolean handleException(Throwable ex){
		if(ex == null)
			return false;
		
		String crashInfo = SystemUtil.collectDeviceInfo(mContext) + Log.getStackTraceString(ex);
		
		saveCrashInfo2File(crashInfo);
		return true;
	}
	
	/**
     * 保存错误信息到文件中
     * 
     * @param crashInfo
     */
	public static void saveCrashInfo2File(String crashInfo) {
		// If external storage is not mounted, nothing is written and the crash is only forwarded.
		if(!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())){
			return;
		}
		
		BufferedWriter bw = null;
		try {
			String time = new Timestamp(System.currentTimeMillis()).toString();
			// Colons in the Timestamp text become underscores in the file name, while the
			// unchanged time is still written as the first line of the file.
			String fileName = time.replaceAll(":", "_");
			File file = new File(CRASH_PATH, fileName + ".txt");
			if(!file.exists()){
				File parent = file.getParentFile();
				if(!parent.exists())
					parent.mkdirs();
				file.createNewFile();
			}
			
			// The file is opened in append mode, so two crashes with the same timestamp text are
			// added to one file.
			bw = new BufferedWriter(new FileWriter(file, true));
			bw.write(time + "\n" + crashInfo);
			bw.newLine();
			bw.close();
			
		}catch (Exception e) {
			Log.e(TAG, "an error occured when saveCrashInfo2File", e);
		}finally{
			if(bw != null){
				try{
					bw.close();
				}catch(Exception e){
					Log.e(TAG, "an error occured when saveCrashInfo2File", e);
				}
			}
		}
		
	}

}
