/*
 * Base fragment giving subclasses a loading dialog, a network check, MobclickAgent session
 * tracking tied to the host activity, and helpers that start activities with the slide_left enter
 * and exit animation. finish() and finish(String) are hooks with no body here; the loading
 * dialog's finish callback calls finish().
 */
package com.bridevio.iboss.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.application.MyApplication;
import com.bridevio.iboss.dialog.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

public class BaseFragment extends Fragment {
	/** 只显示1次的Toast标志 */
	public static final int FLAG_ONE_SHOT = 0x1;
	private LoadingDialog loadingDialog;

	public void updateArguments(String arguments){
		
	}
	
	public interface BaseFragmentCallback {
		
	}
	
	public void finish(String from){
		
	}
	
	public void finish(){

	}
	public void showLoading() {
		// Built once against the current host activity and reused; when the dialog reports finish
		// it calls this fragment's finish() hook, not the activity's.
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(getActivity(), new LoadingDialog.IDialogFinish() {

				@Override
				public void dialogFinish() {
					finish();
				}
			}, false);
		}
		loadingDialog.show();
	}
	public void hideLoading() {
		// Does nothing when showLoading has never run.
		if (loadingDialog != null){
			loadingDialog.dismiss();
		}
	}
	/**
	 * 设备当前应用网络是否正常
	 *
	 * @param context
	 *
	 * @return true 正常 false 不正常
	 */
	public boolean isNetworkConnected(Context context) {
		// Returns false for a null context or when there is no active network; otherwise it
		// reports NetworkInfo.isAvailable.
		if (context != null) {
			ConnectivityManager mConnectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
			if (mNetworkInfo != null) {
				return mNetworkInfo.isAvailable();
			}
		}
		return false;
	}

	public MyApplication getMyApplication() {
		return MyApplication.getInstance();
	}

	/**
	 * 打开一个Activity
	 * 
	 * @param c
	 * @param isFinish
	 */
	public void gotoActivity(Activity context, Class<?> c,
			boolean isFinish) {
		Intent intent = new Intent();
		intent.setClass(context, c);
		context.startActivity(intent);
		// overridePendingTransition is called right after startActivity so the slide animation
		// applies to this transition.
		context.overridePendingTransition(R.anim.slide_left_in,
				R.anim.slide_left_out);
		if (isFinish)
			context.finish();
	}

	public void gotoActivityWithData(Activity context, Class<?> c,
			Bundle bundle, boolean isFinish) {
		Intent intent = new Intent();
		intent.setClass(context, c);
		intent.putExtras(bundle);
		context.startActivity(intent);
		context.overridePendingTransition(R.anim.slide_left_in,
				R.anim.slide_left_out);
		if (isFinish)
			context.finish();
	}

	public void gotoActivityWithDataForResult(Activity context, Class<?> c,
			Bundle bundle, int requestcode, boolean isFinish) {
		Intent intent = new Intent();
		intent.setClass(context, c);
		intent.putExtras(bundle);
		context.startActivityForResult(intent, requestcode);
		context.overridePendingTransition(R.anim.slide_left_in,
				R.anim.slide_left_out);
		if (isFinish)
			context.finish();
	}

	public void gotoActivityForResult(Activity context, Class<?> c,
			int requestcode, boolean isFinish) {
		Intent intent = new Intent();
		intent.setClass(context, c);
		context.startActivityForResult(intent, requestcode);
		context.overridePendingTransition(R.anim.slide_left_in,
				R.anim.slide_left_out);
		if (isFinish)
			context.finish();
	}

	public void gotoActivityWithFinishOtherAll(Activity context, Class<?> c,
			boolean isAnimation) {
		Intent intent = new Intent();
		intent.setClass(context, c);
		// SINGLE_TOP is added only when isAnimation is false; the slide animation runs in both
		// cases.
		if (!isAnimation) {
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
		context.overridePendingTransition(R.anim.slide_left_in,
				R.anim.slide_left_out);

	}
	@Override
	public void onPause() {
		super.onPause();
		// Session tracking uses the host activity, so getActivity() must still be attached here.
		MobclickAgent.onPause(getActivity());
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(getActivity());
	}

}
