/*
 * Switches one FrameLayout between four state screens (error, loading, empty, network error) and
 * the caller's own content. The constructor inflates the four state layouts as children 0 to 3, so
 * any children declared inside this layout in XML land at index 4 and up. Each show method walks
 * all children, makes one state index visible (or, for content, every index above 3) and hides the
 * rest, content included. The loading image's AnimationDrawable is cached on the first
 * showLoadingView, stopped by every other show method, and dropped when the view leaves the
 * window.
 */
package com.bridevio.iboss.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.jorstinchanchatting.utils.ViewSetTextUtils;

public class LoadingLayout extends FrameLayout {
    /**
     * Layout resource IDs for the four state screens, read from XML attributes with built-in
     * layouts as defaults; they are only used while constructing.
     */
    private int mErrorView;//重新加载视图
    private int mLoadingView;//加载视图
    private int mEmptyView;//空数据视图
    private int mNetworkError;//网络异常视图

    /**
     * These child indices hold only because the constructor inflates in the order error, loading,
     * empty, network error; reordering those inflate calls means changing these values too.
     */
    private int ERROR_VIEW_POSITION = 0;//重新加载视图在FrameLayout里面的位置
    private int LOADING_VIEW_POSITION = 1;//加载视图在FrameLayout里面的位置
    private int EMPTY_VIEW_POSITION = 2;//空数据视图在FrameLayout里面的位置
    private int NETWORK_ERROR_VIEW_POSITION = 3;//网络异常视图在FrameLayout里面的位置

    private AnimationDrawable animationDrawable;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        final TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.LoadingLayout, 0, 0);
        // Each getResourceId falls back to the built-in layout when the attribute is absent, and
        // the finally block recycles the TypedArray even if an inflate throws.
        try {
            // indices into R.styleable.LoadingLayout
            mErrorView = a.getResourceId(1, R.layout.activity_base_error);
            mLoadingView = a.getResourceId(2, R.layout.activity_base_loading);
            mEmptyView = a.getResourceId(0, R.layout.activity_base_emptydata);
            mNetworkError = a.getResourceId(3, R.layout.activity_base_networkerror);

            // Inflating with attachToRoot true appends each layout's root as the next child of
            // this FrameLayout, which is what fixes indices 0 to 3.
            LayoutInflater inflater = LayoutInflater.from(getContext());
            inflater.inflate(mErrorView, this, true);
            inflater.inflate(mLoadingView, this, true);
            inflater.inflate(mEmptyView, this, true);
            inflater.inflate(mNetworkError, this, true);
        } finally {
            a.recycle();
        }
    }

    /**
     * Runs after the XML children have been added behind the four state screens. Example: four
     * state screens plus one content child give five children, so indices 0 to 3 are hidden and
     * the content at index 4 stays visible; with no XML child, the network-error screen at index 3
     * is the one left showing.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount() - 1; i++) {//hide every child except the last one
            View v = getChildAt(i);
            v.setVisibility(View.GONE);
        }
    }

    /**
     * 获取错误视图
     */
    public void showError() {
        showErrorView(-1, "");
    }

    /**
     * 获取错误视图
     *
     * @param text：错误提示文字
     */
    public void showError(String text) {
        showErrorView(-1, text);
    }

    /**
     * 获取错误视图
     *
     * @param image：错误提示图标
     * @param text：错误提示文字
     */
    public void showError(int image, String text) {
        showErrorView(image, text);
    }


    /**
     * 设置错误显示视图
     */
    private void showErrorView(int resId, String text) {

        // Stopping first means leaving the loading state never leaves the animation running behind
        // a hidden view.
        stopLoadingAnimation();

        // Every index other than 0 goes GONE, so the caller's content is hidden too.
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (i == ERROR_VIEW_POSITION) {//错误显示初始化
                v.setVisibility(View.VISIBLE);
                // A null or empty text leaves whatever the view already shows, so a message from
                // an earlier call persists; likewise resId -1 keeps the current image.
                if (!TextUtils.isEmpty(text)) {
                    TextView tv = (TextView) v.findViewById(R.id.tv_base_error);
                    ViewSetTextUtils.setTextViewText(tv, text);
                }
                if (resId != -1) {
                    ImageView img = (ImageView) v.findViewById(R.id.img_base_error);
                    // 判断非空
                    if(img != null){
                        img.setImageResource(resId);
                    }
                }
            } else {
                v.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 获取空视图
     */
    public void showEmpty() {
        showEmptyView(-1, "");
    }

    /**
     * 获取空视图
     *
     * @param text:空视图提示文字
     */
    public void showEmpty(String text) {
        showEmptyView(-1, text);
    }

    /**
     * 获取空视图
     *
     * @param image：空视图提示图标
     * @param text:空视图提示文字
     */
    public void showEmpty(int image, String text) {
        showEmptyView(image, text);
    }


    /**
     * 设置空数据显示视图
     */
    private void showEmptyView(int resId, String text) {

        stopLoadingAnimation();

        // Same scheme as showErrorView, but index 2 and the empty-screen view IDs.
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (i == EMPTY_VIEW_POSITION) {//空显示初始化
                v.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(text)) {
                    TextView tv = (TextView) v.findViewById(R.id.tv_base_empty);
                    ViewSetTextUtils.setTextViewText(tv, text);
                }
                if (resId != -1) {
                    ImageView img = (ImageView) v.findViewById(R.id.img_base_empty);
                    // 判断非空
                    if(img != null){
                        img.setImageResource(resId);
                    }
                }
            } else {
                v.setVisibility(View.GONE);
            }
        }
    }


    /**
     * 自定义空布局显示
     */
    public void setCustomEmptyView(int resLayout) {
        // With a null parent the inflated root's XML layout params are not applied; the
        // LinearLayout it is added to supplies its default params instead.
        View layout = LayoutInflater.from(getContext()).inflate(resLayout, null);
        setCustomEmptyView(layout);
    }

    /**
     * 自定义空布局显示
     */
    public void setCustomEmptyView(View layout) {
        // Both lookups search the whole tree, content included, and take the first view with each
        // ID; a missing container is skipped without error.
        LinearLayout ll_base_empty = (LinearLayout) findViewById(R.id.ll_base_empty);
        if (ll_base_empty != null) {
            ll_base_empty.setVisibility(View.GONE);
        }
        LinearLayout ll_base_empty_custom = (LinearLayout) findViewById(R.id.ll_base_empty_custom);
        if (ll_base_empty_custom != null) {
            ll_base_empty_custom.setVisibility(View.VISIBLE);
            // Removing old children first makes repeated calls replace, not stack, custom layouts.
            ll_base_empty_custom.removeAllViews();
            ll_base_empty_custom.addView(layout);
        }
    }


    /**
     * 获取加载中视图
     */
    public void showLoading() {
        showLoadingView(true, "");
    }

    /**
     * 获取加载中视图
     *
     * @param text：加载中文字
     */
    public void showLoading(String text) {
        showLoadingView(true, text);
    }

    /**
     * 获取加载中视图
     *
     * @param showLoading：是否显示加载中动画
     */
    public void showLoading(boolean showLoading) {
        showLoadingView(showLoading, "");
    }

    /**
     * 获取加载中视图
     *
     * @param showLoading：是否显示加载中动画
     * @param text：加载中文字
     */
    public void showLoading(boolean showLoading, String text) {
        showLoadingView(showLoading, text);
    }

    /**
     * 设置加载loading显示视图
     */
    public void showLoadingView(boolean showLoading, String text) {
        // Unlike the other show methods this one does not stop the animation first; it shows index
        // 1, hides everything else and starts the animation.
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (i == LOADING_VIEW_POSITION) {//加载初始化
                v.setVisibility(View.VISIBLE);
                ImageView img = (ImageView) v.findViewById(R.id.img_loading);
                // The drawable is read once and cached, so img_loading must exist and hold an
                // AnimationDrawable; after onDetachedFromWindow clears the cache, the next call
                // reads it again.
                if (animationDrawable == null) {
                    animationDrawable = (AnimationDrawable) img.getDrawable();
                }
                startLoadingAnimation();
            } else {
                v.setVisibility(View.GONE);
            }
        }
    }


    /**
     * 网络错误
     */
    public void showNetworkError() {
        showNetworkErrorView(-1, "");
    }

    /**
     * 网络错误
     *
     * @param text：网络错误文字
     */
    public void showNetworkError(String text) {
        showNetworkErrorView(-1, text);
    }

    /**
     * 网络错误
     *
     * @param image：网络错误图片
     * @param text：网络错误文字
     */
    public void showNetworkError(int image, String text) {
        showNetworkErrorView(image, text);
    }

    /**
     * 设置网络异常显示视图
     */
    private void showNetworkErrorView(int resId, String text) {

        stopLoadingAnimation();

        // Same scheme as showErrorView, with index 3 and the network-error view IDs.
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (i == NETWORK_ERROR_VIEW_POSITION) {//网络异常显示初始化
                v.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(text)) {
                    TextView tv = (TextView) v.findViewById(R.id.tv_base_networkerror);
                    ViewSetTextUtils.setTextViewText(tv, text);
                }
                if (resId != -1) {
                    ImageView img = (ImageView) v.findViewById(R.id.img_base_networkerror);
                    // 判断非空
                    if(img != null){
                        img.setImageResource(resId);
                    }

                }
            } else {
                v.setVisibility(View.GONE);
            }
        }

    }
    /**
     * 显示初次内容
     */
    public void showContent() {

        stopLoadingAnimation();

        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            // Indices above 3 are the caller's XML children: every state screen goes GONE and
            // every content child becomes visible.
            if (i > 3) {//其他初始化，显示资源区域
                v.setVisibility(View.VISIBLE);
            } else {
                v.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 空视图点击事件
     *
     * @param listener：点击监听
     */
    public void setEmptyClickListener(View.OnClickListener listener) {
        // The listener goes only on the default empty container, which setCustomEmptyView hides,
        // so a custom empty layout needs its own listener via setViewOnClickListener; a null
        // listener is ignored rather than clearing an existing one.
        LinearLayout ll_base_empty = (LinearLayout) findViewById(R.id.ll_base_empty);
        if (listener != null && ll_base_empty != null) {
            ll_base_empty.setOnClickListener(listener);
        }
    }

    /**
     * 错误视图点击事件
     *
     * @param listener：点击监听
     */
    public void setErrorClickListener(View.OnClickListener listener) {
        LinearLayout ll_base_error = (LinearLayout) findViewById(R.id.ll_base_error);
        if (listener != null && ll_base_error != null) {
            ll_base_error.setOnClickListener(listener);
        }
    }

    /**
     * 网络异常视图点击事件
     *
     * @param listener：点击监听
     */
    public void setNetworkErrorClickListener(View.OnClickListener listener) {
        // The listener sits on the same TextView whose text showNetworkError replaces.
        TextView tv_base_networkerror = (TextView) findViewById(R.id.tv_base_networkerror);
        if (listener != null && tv_base_networkerror != null) {
            tv_base_networkerror.setOnClickListener(listener);
        }
    }

    /**
     * 网络异常视图再一次获取数据事件
     *
     * @param listener：点击监听
     */
    public void setNetworkErrorAgainGetDataClickListener(View.OnClickListener listener) {
        TextView tv_base_again_get_data = (TextView) findViewById(R.id.tv_base_again_get_data);
        if (listener != null && tv_base_again_get_data != null) {
            tv_base_again_get_data.setOnClickListener(listener);
        }
    }

    /**
     * 按钮点击事件
     */
    public void setViewOnClickListener(int viewId, View.OnClickListener listener) {
        // The search covers state screens and content alike and uses the first view found with
        // viewId.
        View view = findViewById(viewId);
        if (listener != null && view != null) {
            view.setOnClickListener(listener);
        }
    }

    /**
     * 设置textview显示文字
     */
    public void setViewText(int viewId, String... text) {
        TextView tv = (TextView) findViewById(viewId);
        ViewSetTextUtils.setTextViewText(tv, text);    }

    /**
     * 设置imageview显示图片
     *
     * @param resId：资源ID
     */
    public void setViewImage(int viewId, int resId) {
        ImageView img = (ImageView) findViewById(viewId);
        // 判断非空
        if(img != null){
            img.setImageResource(resId);
        }

    }
    /**
     * Returns null when no descendant has viewId.
     */
    public View getView(int viewId) {
        return findViewById(viewId);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping and dropping the cached drawable before detaching means a later showLoadingView
        // reads it again from the ImageView.
        clearLoadingAnimation();
        super.onDetachedFromWindow();
    }

    /**
     * 开始加载动画
     **/
    private void startLoadingAnimation() {
        // The isRunning check keeps a repeated showLoading from calling start on an animation that
        // is already running.
        if (animationDrawable != null && !animationDrawable.isRunning()) {
            animationDrawable.start();
        }
    }

    /**
     * 停止或暂停加载动画
     **/
    private void stopLoadingAnimation() {
        if (animationDrawable != null && animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
    }

    /**
     * 清除加载动画
     **/
    private void clearLoadingAnimation() {
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
        animationDrawable = null;
    }
}
