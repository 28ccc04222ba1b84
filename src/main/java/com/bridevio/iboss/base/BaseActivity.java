/*
 * Base activity that the app's screens extend: onCreate records the screen size, registers the
 * activity with ActivityManager and colours the status bar, and onDestroy removes it again and
 * dismisses any loading or download dialog. onResume and onPause bracket the MobclickAgent page
 * tracking and keep mIsFront in step. The title in mTitleText feeds both buildActionTitle, which
 * can append a mute icon, and the window's content description. It also supplies shared helpers
 * for dialogs, toasts, header bars and starting other activities, plus the counter and threshold
 * used by the swipe-to-exit logic.
 */
package com.bridevio.iboss.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.dialog.DownloadDialog;
import com.bridevio.iboss.dialog.LoadingDialog;
import com.bridevio.iboss.jorstinchanchatting.utils.EmoticonUtil;
import com.bridevio.iboss.jorstinchanchatting.view.VerticalImageSpan;
import com.bridevio.iboss.utils.ActivityManager;
import com.bridevio.iboss.utils.StatusBarUtils;
import com.bridevio.iboss.view.HeaderLayout;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Set;

public class BaseActivity extends FragmentActivity {
	/**
	 * Root path of external storage, read once when the class is initialised; getCurrentTime
	 * builds photo paths under it.
	 */
	public static final String PATH_IMG = Environment
			.getExternalStorageDirectory().getPath();

	/** 记录title */
	public CharSequence mTitleText;

	/** 记录是否是免打扰模式 */
	private boolean isMute = false;

	/** mute图标 */
	private VerticalImageSpan mMuteIcon;
	/** 是否正在水平滑动 */
	private boolean mIsHorizontalScrolling = false;
	private boolean mIsChildScrolling = false;
	/** 非水平滑动的次数，超过max step后无法水平滚动 */
	private int mScrollLimit = 0;
	/** 最小退出滑动距离x */
	private int mMinExitScrollX = 0;
	/**
	 * Pixel size of the default display, set only in onCreate, so it stays zero until
	 * super.onCreate has run in a subclass.
	 */
	protected int mScreenHeight;
	protected int mScreenWidth;
	protected Context mContext;

	//顶部
	protected HeaderLayout mHeaderLayout;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		Log.i("定位信息", toString());

		// The metrics are read only here, so these fields keep the size seen when this instance
		// was created.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		mScreenWidth = dm.widthPixels;
		mScreenHeight = dm.heightPixels;

		mContext = this;

		// Pairs with removeActivity in onDestroy, so ActivityManager holds this instance only
		// between the two callbacks.
		ActivityManager.getAppInstance().addActivity(this);
		StatusBarUtils.setWindowStatusBarColor(this, R.color.topbar_color);

		StatusBarUtils.setStatusBarLightMode(this,false);
	}
	/**
	 * Hides the keyboard only when some view in this window has focus and is attached; with no
	 * focused view nothing happens.
	 */
	public void hideSoftKeyboard() {
		InputMethodManager inputMethodManager = (InputMethodManager) this
				.getSystemService(INPUT_METHOD_SERVICE);
		if (inputMethodManager != null) {
			View localView = getCurrentFocus();
			if (localView != null && localView.getWindowToken() != null) {
				IBinder windowToken = localView.getWindowToken();
				inputMethodManager.hideSoftInputFromWindow(windowToken, 0);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Page start here and page end in onPause use the same name from getRunningActivityName,
		// so the two calls pair up for each visible period.
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart(getRunningActivityName());
		// mIsFront is true only between onResume and onPause.
		mIsFront = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd(getRunningActivityName());
		mIsFront = false;
	}

	/**
	 * Cuts the simple class name out of the default Object.toString form "package.ClassName@hash":
	 * for "com.x.MainActivity@1f2e", lastIndexOf(".") + 1 and indexOf("@") leave "MainActivity".
	 */
	private String getRunningActivityName() {
		String contextString = this.toString();
		return contextString.substring(contextString.lastIndexOf(".") + 1,
				contextString.indexOf("@"));
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityManager.getAppInstance().removeActivity(this);

		hideLoading();
		hideDownLoad();

		// Unregistering a receiver that is not registered throws, so the exception is swallowed to
		// let teardown finish.
		try {
			unregisterReceiver(internalReceiver);
		} catch (Exception e) {
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// After super.onBackPressed, this also finishes the outermost activity in the getParent
		// chain, which is this one when it has no parent.
		finishActivity(true);

	}

	public void onBaseContentViewAttach(View contentView) {
		setContentView(contentView);
	}

	/**
	 * 设置免打扰
	 *
	 * @param isMute
	 */
	public SpannableString setNewMessageMute(boolean isMute) {
		setMute(isMute);
		return buildActionTitle();
	}

	/**
	 * 将免打扰的图标添加到Title
	 *
	 * @param isMute
	 * @return
	 */
	public CharSequence setMute(boolean isMute) {
		this.isMute = isMute;
		return buildActionTitle();
	}

	/**
	 * 构建图标和文字
	 *
	 * @return
	 */
	protected SpannableString buildActionTitle() {
		// length is the number of characters the mute suffix " #" adds; it stays 0 when not muted,
		// and then no icon span is set.
		int length = 0;
		String text;
		int textSize = getResources().getDimensionPixelSize(R.dimen.BigTextSize);
		if (isMute) {
			text = "%s #";
			length = 2;
		} else {
			text = "%s";
		}

		// String.format writes a null mTitleText as the text "null".
		SpannableString ss = EmoticonUtil.getTextFormat(this,
				String.format(text, mTitleText), textSize);

		if (isMute) {
			// The icon span is built once and reused for later titles, so a textSize change after
			// the first build does not resize it.
			if (mMuteIcon == null) {
				mMuteIcon = getTitleIconTips(textSize,
						R.drawable.chat_mute_notify_title_icon);
			}
			// The span is placed from the end of the formatted text so it covers only the final
			// "#": if the text comes back as "Chat #" (6 characters), offset is 4 and the span
			// runs from index 5 to 6.
			int offset = ss.length() - length;
			ss.setSpan(mMuteIcon, offset + 1, offset + 2,
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		return ss;
	}

	/**
	 * 获取到资源的Title 没处理之前的
	 *
	 * @return
	 */
	public final CharSequence getActionBarTitle() {
		return mTitleText;
	}

	public void setActionBarTitle(CharSequence title) {
		// Besides storing the title for buildActionTitle, sets the window's content description to
		// the common_enter_activity string followed by the title, for accessibility services.
		mTitleText = title;
		getWindow()
				.getDecorView()
				.setContentDescription(getString(R.string.common_enter_activity) + getActionBarTitle());
	}

	/**
	 * 获取IconTips的图片
	 *
	 * @param size
	 * @return
	 */
	private VerticalImageSpan getTitleIconTips(int size, int resId) {
		// 获取表情图片
		Drawable d = getResources().getDrawable(resId);
		// 设置边界
		d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		VerticalImageSpan imageSpan = new VerticalImageSpan(d);

		// Half the height difference between icon and text: a 48 px icon with 32 px text gives
		// padding 8, and an icon smaller than the text gives a negative padding.
		int padding = (d.getIntrinsicHeight() - size) / 2;
		imageSpan.setPadding(padding);
		return imageSpan;
	}


	public String getCurrentTime() {
		// Names the .jpg by the current time to the second, so two calls within the same second
		// return the same path; the directory is not created here.
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss",
				Locale.CHINA);
		String time = PATH_IMG + "/test_camera/" + format.format(new Date())
				+ ".jpg";

		return time;
	}

	/**
	 * 判断是否为空
	 *
	 * @param str_null
	 * @return
	 */
	public boolean isEmpty(String str_null) {
		if (TextUtils.isEmpty(str_null)) {
			return true;
		}
		return false;
	}

	public void ShowLog(String str) {
	}

	public void warnMSG(String msg) {
		com.litesuits.android.log.Log.w("==[boss]==", msg);
	}

	public void finishActivity(boolean isFinish) {
		// Walks getParent up to the outermost activity and finishes it only when isFinish is true.
		Activity fatherActivity = getParent();
		Activity perActivity = this;
		while (fatherActivity != null) {
			perActivity = fatherActivity;
			fatherActivity = perActivity.getParent();
		}

		if (isFinish) {
			perActivity.finish();
		}
	}

	private InternalReceiver internalReceiver;

	public void abstracrRegist() {

	}

	/** 调试信息提示 */
	Toast mToast;
	protected boolean mIsFront = false;

	private LoadingDialog loadingDialog;
	private DownloadDialog downloadDialog;


	public class OnLeftButtonClickListener implements
			HeaderLayout.onLeftImageButtonClickListener {

		@Override
		public void onClick() {
			onBackPressed();
		}
	}

	public void hideLoading() {
		try {
			// Dismissing after the window has gone can throw, so failures are ignored; the dialog
			// object is kept for reuse.
			if (loadingDialog != null && loadingDialog.isShowing())
				loadingDialog.dismiss();
		} catch (Exception e) {
		}
	}

	public void showLoading() {
		showLoading(null);
	}

	public void showLoading(String text) {
		// The dialog is created on the first call only, so the text passed then stays for later
		// calls; its finish callback closes this activity.
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(BaseActivity.this, text, new LoadingDialog
					.IDialogFinish() {

				@Override
				public void dialogFinish() {
					BaseActivity.this.finish();
				}
			}, false);
		}

		loadingDialog.show();
	}

	public void showDownLoad() {
		if (downloadDialog == null) {
			downloadDialog = new DownloadDialog(BaseActivity.this);
		}
		downloadDialog.show();
	}

	public void hideDownLoad() {
		try {
			if (downloadDialog != null)
				downloadDialog.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Creates and shows the download dialog if needed before setting the value, so calling this
	 * alone is enough to display progress.
	 */
	public void setDownloadProgress(int progress) {
		if (downloadDialog == null)
			downloadDialog = new DownloadDialog(BaseActivity.this);

		downloadDialog.show();
		downloadDialog.setProgress(progress);
	}
	/**
	 * 打开一个Activity
	 *
	 * @param c
	 * @param isFinish
	 */
	public void gotoActivity(Activity context, Class<?> c,
							 boolean isFinish) {
		// Starts c from the given activity, not necessarily this one, and finishes that activity
		// afterwards when isFinish is true.
		Intent intent = new Intent();
		intent.setClass(context, c);
		context.startActivity(intent);
		if (isFinish)
			context.finish();
	}

	public void gotoActivityWithData(Activity context, Class<?> c,
									 Bundle bundle, boolean isFinish) {
		Intent intent = new Intent();
		intent.setClass(context, c);
		intent.putExtras(bundle);
		context.startActivity(intent);
		if (isFinish)
			context.finish();
	}

	public void gotoActivityWithDataForResult(Activity context, Class<?> c,
											  Bundle bundle, int requestcode, boolean isFinish) {
		Intent intent = new Intent();
		intent.setClass(context, c);
		intent.putExtras(bundle);
		// The result is delivered with requestcode to onActivityResult of context.
		context.startActivityForResult(intent, requestcode);
		if (isFinish)
			context.finish();
	}

	public void gotoActivityForResult(Activity context, Class<?> c,
									  int requestcode, boolean isFinish) {
		Intent intent = new Intent();
		intent.setClass(context, c);
		context.startActivityForResult(intent, requestcode);
		if (isFinish)
			context.finish();
	}

	public void gotoActivityWithFinishOtherAll(Activity context, Class<?> c,
											   boolean isAnimation) {
		Intent intent = new Intent();
		intent.setClass(context, c);
		// Without isAnimation, FLAG_ACTIVITY_SINGLE_TOP is added, so an existing instance of c
		// brought to the top by CLEAR_TOP gets the intent in onNewIntent instead of being
		// recreated.
		if (!isAnimation) {
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);

	}


	public void ShowToast(final String text) {
		// Posted to the UI thread so it can be called from background threads; each call makes a
		// new Toast.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT)
						.show();

			}
		});

	}

	public void ShowToast(final int text) {

		runOnUiThread(new Runnable() {
			@Override
			public void run() {

				// The resource-id toast is kept in mToast and reused, so repeated calls replace
				// its text instead of queuing toasts.
				if (mToast == null) {
					mToast = Toast.makeText(getApplicationContext(), text,
							Toast.LENGTH_SHORT);
				} else {
					mToast.setText(text);
				}
				mToast.show();
			}
		});
	}

	public void initTopBarForOnlyTitle(String mTitleText) {
		// Needs a content view holding R.id.common_actionbar, set before this call; otherwise
		// findViewById returns null and init fails.
		mHeaderLayout = (HeaderLayout) findViewById(R.id.common_actionbar);
		mHeaderLayout.init(HeaderLayout.HeaderStyle.DEFAULT_TITLE);
		mHeaderLayout.setDefaultTitle(mTitleText);
	}

	protected void handleReceiver(Context context, Intent intent) {
	}

	private class InternalReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null && intent.getAction() != null) {
				handleReceiver(context, intent);
			}
		}

	}
	protected final void registerReceiver(String[] filterArray) {
	}

	public void initTopBarForBoth(String titleText, int resourceId,
								  HeaderLayout.onRightImageButtonClickListener listener) {
		mHeaderLayout = (HeaderLayout) findViewById(R.id.common_actionbar);
		mHeaderLayout
				.init(HeaderLayout.HeaderStyle.TITLE_DOUBLE_IMAGEBUTTON);
		// The left button's listener runs onBackPressed, so it takes the same exit path as the
		// back key.
		mHeaderLayout.setTitleAndLeftImageButton(titleText,
				R.drawable.base_action_bar_back_bg_selector,
				new BaseActivity.OnLeftButtonClickListener());
		mHeaderLayout.setTitleAndRightImageButton(titleText, resourceId,
				listener);
	}

	public void initTopBarForLeft(String titleText) {
		mHeaderLayout = (HeaderLayout) findViewById(R.id.common_actionbar);
		mHeaderLayout.init(HeaderLayout.HeaderStyle.TITLE_DOUBLE_IMAGEBUTTON);
		mHeaderLayout.setTitleAndLeftImageButton(titleText,
				R.drawable.base_action_bar_back_bg_selector,
				new BaseActivity.OnLeftButtonClickListener());
	}

	/***************** 向右滑动退出实现 ***************************/
	/**
	 * 启动Activity
	 *
	 * @param clzss
	 */
	public void startAnimActivity(Class<?> clzss) {
		this.startActivity(new Intent(this, clzss));
	}

	/**
	 * 是否允许向右手势
	 *
	 * @return
	 */
	public boolean isEnableRightSlideGesture() {
		// GestureBaseActivity checks this on each scroll step; returning false turns the swipe
		// exit off.
		return true;
	}

	/**
	 * 判断作用HorizontalScrollView、ViewPage 水平滚动至最右边时
	 */
	private boolean isCannotHorizontalScroll() {
		// Five rejected vertical scroll steps since the last reset lock out the swipe exit.
		return mScrollLimit >= 5;
	}

	/**
	 * 计算最小退出的Padding，根据配置获取到
	 *
	 * @return
	 */
	private int getMinExitScrollX() {
		final int width = getWidthPixels();
		// Cached once non-zero; the value is negative because the exit check compares start minus
		// current x. With width 1080 and a factor of 30 it is -(1080 * 30 / 100f) = -324.
		if (mMinExitScrollX == 0) {
			mMinExitScrollX = -(int) ((width * getResources().getInteger(
					R.integer.min_exit_scroll_factor)) / 100f);
		}
		return mMinExitScrollX;
	}

	public int getWidthPixels() {
		DisplayMetrics dm = getResources().getDisplayMetrics();
		final int width = dm.widthPixels;
		return width;

	}

	/**
	 * 重置
	 */
	void reset() {
		// Clears the horizontal-scroll flag and the rejection count so a new gesture starts
		// unlocked.
		mIsHorizontalScrolling = false;
		mScrollLimit = 0;
	}

	/** 获取返回时的指定的范围 */
	private Rect getReturnInvalidArea(View view) {
		// Returns the view's on-screen bounds: a view at screen (100, 200) sized 50 by 30 gives
		// Rect(100, 200, 150, 230); a null view gives null.
		if (view == null) {
			return null;
		}
		int[] location = new int[2];
		view.getLocationOnScreen(location);

		Rect rec = new Rect();
		rec.left = location[0];
		rec.top = location[1];
		rec.right = rec.left + (view.getRight() - view.getLeft());
		rec.bottom = rec.top + (view.getBottom() - view.getTop());
		return rec;
	}

	protected Set<View> getReturnInvalidAreaView() {
		return null;
	}

}
