/*
 * Adds swipe-right-to-exit to BaseActivity: every touch goes to a GestureDetector before normal
 * dispatch, and onScroll finishes the outermost activity once a mainly horizontal drag moves right
 * past the getMinExitScrollX threshold. Each ACTION_DOWN resets the state, and five
 * vertical-looking scroll steps in one gesture disable the exit until the next touch. Its private
 * fields and helpers are separate from the same-named ones in BaseActivity, and reset() overrides
 * the base one to clear these.
 */
package com.bridevio.iboss.base;

import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.jorstinchanchatting.view.VerticalImageSpan;

import java.util.Set;

public class GestureBaseActivity extends BaseActivity implements
		GestureDetector.OnGestureListener {

	/** mute图标 */
	private VerticalImageSpan mMuteIcon;
	/** 是否正在水平滑动 */
	private boolean mIsHorizontalScrolling = false;
	private boolean mIsChildScrolling = false;
	/** 非水平滑动的次数，超过max step后无法水平滚动 */
	private int mScrollLimit = 0;
	/** 手势滑动检查 */
	private GestureDetector mGestureDetector = null;
	/** 最小退出滑动距离x */
	private int mMinExitScrollX = 0;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		mGestureDetector = new GestureDetector(this, this);
	}

	/** 屏幕的触摸先交给手势检查，每次按下重新开始判断 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			reset();
		}
		// The detector only observes; the event still goes to super, so child views receive every
		// touch.
		mGestureDetector.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onDown(MotionEvent event) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent event, MotionEvent event1, float velocityX,
			float velocityY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent event) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		/** 不启动左滑功能 */
		if (!isEnableRightSlideGesture()) {
			return false;
		}

		if (isCannotHorizontalScroll()) {
			return false;
		}

		// reject vertical event by detecting key diff
		if (!mIsHorizontalScrolling && Math.abs(distanceY * 2) > Math.abs(distanceX)) {
			mScrollLimit++;
			return false;
		}
		mIsHorizontalScrolling = true;

		final float startExitPos = e1 == null ? 0 : e1.getX();
		final float currentPos = e2 == null ? 0 : e2.getX();
		// Start minus current x is negative for a rightward drag; with a threshold of -324, a drag
		// from x 100 to x 500 gives -400 and exits.
		if (e1 != null && e2 != null && !mIsChildScrolling
				&& (startExitPos - currentPos) < getMinExitScrollX()) {

			// 结束滚动
			mScrollLimit = 5;
			finishActivity(true);
			return true;
		}
		return false;
	}

	@Override
	public void onShowPress(MotionEvent event) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent event) {
		return false;
	}

	/**
	 * 是否允许向右手势
	 * 
	 * @return
	 */
	@Override
	public boolean isEnableRightSlideGesture() {
		return true;
	}

	/**
	 * 判断作用HorizontalScrollView、ViewPage 水平滚动至最右边时
	 */
	private boolean isCannotHorizontalScroll() {
		return mScrollLimit >= 5;
	}

	/**
	 * 计算最小退出的Padding，根据配置获取到
	 * 
	 * @return
	 */
	private int getMinExitScrollX() {
		final int width = getWidthPixels();
		if (mMinExitScrollX == 0) {
			mMinExitScrollX = -(int) ((width * getResources().getInteger(
					R.integer.min_exit_scroll_factor)) / 100f);
		}
		return mMinExitScrollX;
	}

	@Override
	public int getWidthPixels() {
		DisplayMetrics dm = getResources().getDisplayMetrics();
		final int width = dm.widthPixels;
		return width;

	}

	/**
	 * 重置
	 */
	@Override
	void reset() {
		mIsHorizontalScrolling = false;
		mScrollLimit = 0;
	}

	/** 获取返回时的指定的范围 */
	private Rect getReturnInvalidArea(View view) {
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

	@Override
	protected Set<View> getReturnInvalidAreaView() {
		return null;
	}
}
