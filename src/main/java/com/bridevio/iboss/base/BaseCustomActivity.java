/*
 * Gives screens a shared skeleton: onCreate inflates the subclass layout, looks up the common
 * title bar views and a LoadingLayout, wires them, then calls initView and loadData in that order.
 * The back and left buttons close the activity. Taps on the empty, error and network-retry states
 * call loadData again, while the network-settings tap opens the system wireless settings screen.
 * The show and listener helpers forward to the LoadingLayout and do nothing when the layout has no
 * view with that id, since findViewById then returns null.
 */
package com.bridevio.iboss.base;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.jorstinchanchatting.utils.ViewSetTextUtils;

/**
 * 自定义UI布局
 */
public abstract class BaseCustomActivity extends BaseReceiverActivity {

    //自定义整体列表界面
    private LoadingLayout loadingLayout;

    //--------------------------------------------
    private Button mBtnBack;//返回
    private Button mBtnLeft;//左边按钮
    private TextView mTvTitle;//标题
    private Button mBtnRight;//右边按钮
    private TextView mTvRight;//右边文字
    private RelativeLayout mRlTitle;//整体标题

    /**
     * Stored and returned by the accessors at the end; nothing else in this class reads or writes
     * it.
     */
    private boolean isShowErrorView = false;//是否已经显示了错误界面

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findBaseView, and the views must be bound before initView
        // and loadData, which may use them; findViewById returns null for any id absent from the
        // subclass layout.
        setContentView(getContentLayout());
        findBaseView();
        initBaseView();
        initView();
        loadData();
    }

    /**
     * 获取布局资源ID
     */
    protected abstract int getContentLayout();

    /**
     * Overridable; a subclass that replaces it should still assign these fields, or the null
     * checks below turn the title and loading helpers into no-ops.
     */
    protected void findBaseView() {
        mRlTitle = (RelativeLayout) findViewById(R.id.rl_title);
        mBtnBack = (Button) findViewById(R.id.btn_back);
        mBtnLeft = (Button) findViewById(R.id.btn_left);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mBtnRight = (Button) findViewById(R.id.btn_right);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        loadingLayout = (LoadingLayout) findViewById(R.id.loadingLayout);
    }

    /**
     * 初始化基本控件
     */
    protected void initBaseView() {
        if (mBtnBack != null) {
            mBtnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
        if (mBtnLeft != null) {
            mBtnLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
        // getTitleText is called here, during onCreate and before initView, so it must not depend
        // on state that initView sets up.
        if (mTvTitle != null) {
            ViewSetTextUtils.setTextViewText(mTvTitle, getTitleText());
        }
        // Retrying from the empty, error or network-retry state reruns loadData, so loadData must
        // be safe to call repeatedly.
        setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        setNetworkErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only opens the settings screen; reloading after reconnecting is left to the
                // separate again-get-data listener below.
                Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                startActivity(intent);
            }
        });
        setNetworkErrorAgainGetDataClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }

    /**
     * 具体画面初始化函数
     */
    protected abstract void initView();

    /**
     * 获取标题文字的函数
     */
    protected abstract String getTitleText();

    /**
     * 加载数据的主要函数
     */
    protected abstract void loadData();

    /**
     * Lets a subclass change the title after onCreate; like the initial title, it is ignored when
     * the layout has no tv_title.
     */
    protected void setTitleText(String text) {
        if (mTvTitle != null) {
            ViewSetTextUtils.setTextViewText(mTvTitle, text);
        }
    }

    //-----------------------------------------------------------------------
    //自定义加载界面
    protected LoadingLayout getLoadingLayout() {
        return loadingLayout;
    }

    /**
     * 显示内容
     */
    protected void showContent() {
        if (loadingLayout != null) {
            loadingLayout.showContent();
        }
    }

    /**
     * 显示错误界面
     */
    protected void showError(int res, String text) {
        if (loadingLayout != null) {
            loadingLayout.showError(res, text);
        }
    }

    /**
     * 显示错误界面
     */
    protected void showError() {
        // Passes resource -1 and empty text to the two-argument version; showEmpty and
        // showNetworkError follow the same pattern.
        showError(-1, "");
    }

    /**
     * 显示空界面
     */
    protected void showEmpty(int res, String text) {
        if (loadingLayout != null) {
            loadingLayout.showEmpty(res, text);
        }
    }

    /**
     * 显示空界面
     */
    protected void showEmpty() {
        showEmpty(-1, "");
    }

    /**
     * 显示加载中界面
     */
    protected void showLoadingView(boolean isBlack, String text) {
        if (loadingLayout != null) {
            loadingLayout.showLoading(isBlack, text);
        }
    }

    /**
     * Shows the loading state with isBlack true and empty text; what isBlack changes is decided by
     * LoadingLayout.
     */
    protected void showLoadingView() {
        showLoadingView(true, "");
    }

    /**
     * 显示网络错误界面
     */
    protected void showNetworkError(int res, String text) {
        if (loadingLayout != null) {
            loadingLayout.showNetworkError(res, text);
        }
    }

    /**
     * 显示网络错误界面
     */
    protected void showNetworkError() {
        showNetworkError(-1, "");
    }

    /**
     * 设置空界面点击监听
     */
    protected void setEmptyClickListener(View.OnClickListener listener) {
        // A null listener is dropped rather than passed on, so this method cannot clear a listener
        // already set.
        if (listener != null && loadingLayout != null) {
            loadingLayout.setEmptyClickListener(listener);
        }
    }

    /**
     * 设置错误界面点击监听
     */
    protected void setErrorClickListener(View.OnClickListener listener) {
        if (listener != null && loadingLayout != null) {
            loadingLayout.setErrorClickListener(listener);
        }
    }

    /**
     * 设置网络错误设置网络点击监听
     */
    protected void setNetworkErrorClickListener(View.OnClickListener listener) {
        if (listener != null && loadingLayout != null) {
            loadingLayout.setNetworkErrorClickListener(listener);
        }
    }

    /**
     * 设置网络错误点击监听 点击再次请求数据
     */
    protected void setNetworkErrorAgainGetDataClickListener(View.OnClickListener listener) {
        if (listener != null && loadingLayout != null) {
            loadingLayout.setNetworkErrorAgainGetDataClickListener(listener);
        }
    }

    /**
     * 是否显示过错误异常界面
     */
    public boolean isShowErrorView() {
        return isShowErrorView;
    }

    /**
     * 是否显示过错误异常界面
     */
    public void setShowErrorView(boolean showErrorView) {
        isShowErrorView = showErrorView;
    }
}
