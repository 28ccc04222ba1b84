/*
 * Shows a bottom popup where the user picks one of two share link kinds, then reports that choice
 * to the shareInterface given at construction. The constructor inflates the layout and routes all
 * three buttons to onClick. It also sets a full-width translucent background, so a tap above the
 * panel can dismiss the window. Clicking btn_purchase or order_goods only records type and
 * repaints the buttons. btn_cancel is the confirm step: it closes the window and passes type to
 * determineShareType, or shows a toast if nothing was picked yet.
 */
package com.bridevio.iboss.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.bridevio.iboss.activity.R;

public class SharePopupWindow extends PopupWindow implements View.OnClickListener {
    private Button btn_purchase, order_goods, btn_cancel;
    private TextView btn_name;
    private LinearLayout layout_pop;
    private Activity context;
    private View mMenuView;
    shareInterface mshareInterface;
    /**
     * Stays 0 until a choice is made and is never reset, so a reopened instance keeps the previous
     * pick.
     */
    private int type = 0;     // 1  采购链接        2  订货链接

    public SharePopupWindow(Activity context, shareInterface mshareInterface, String[] name) {
        super(context);
        this.context = context;
        this.mshareInterface = mshareInterface;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.popupwindow_share, null);
        layout_pop = (LinearLayout) mMenuView.findViewById(R.id.pop_layout);
        btn_name = (TextView) mMenuView.findViewById(R.id.dialog_name);
        btn_purchase = (Button) mMenuView.findViewById(R.id.btn_purchase);
        order_goods = (Button) mMenuView.findViewById(R.id.order_goods);
        btn_cancel = (Button) mMenuView.findViewById(R.id.btn_cancel);
        // 设置按钮监听
        btn_purchase.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
        order_goods.setOnClickListener(this);
        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        //mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The top of pop_layout inside mMenuView marks where the panel starts, and a
                // release above it counts as outside. For example, with the top at 600 a release
                // at y 300 dismisses, while a release at y 700 does not.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returning true consumes every touch on the root view, including touches that do
                // not dismiss.
                return true;
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_purchase:
                type = 1;
                // The chosen button gets one background and the other button is reset, so only one
                // looks selected. btn_cancel's text colour also changes once any choice exists.
                btn_purchase.setBackgroundColor(0xffe7e7e7);
                order_goods.setBackgroundColor(0xffffffff);
                btn_cancel.setTextColor(0xffe60014);
                break;
            case R.id.order_goods:
                type = 2;
                btn_purchase.setBackgroundColor(0xffffffff);
                order_goods.setBackgroundColor(0xffe7e7e7);
                btn_cancel.setTextColor(0xffe60014);
                break;
            case R.id.btn_cancel:
                if (type != 0) {
                    // The window is dismissed before the callback runs, so the callback sees it
                    // already closed.
                    dismiss();
                    mshareInterface.determineShareType(type);
                } else {
                    Toast.makeText(context, "请选择分享的商品链接", Toast.LENGTH_LONG).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The callback receives 1 after btn_purchase was picked and 2 after order_goods.
     */
    public interface shareInterface {
        void determineShareType(int type);
    }
}
