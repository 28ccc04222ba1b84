/*
 * Lets the user edit the shop announcement. onCreate fills the text box from the cached shop data,
 * and a TextWatcher keeps a "count/140" label current and trims input longer than num characters.
 * confirm posts the text to the server. On success the text is also saved to preferences under
 * "shop_announce", result code 1 is set and the screen closes; on failure the error is shown as a
 * toast.
 */
package com.bridevio.iboss.activity.shop;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bridevio.iboss.Constant.Constants;
import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.application.MyApplication;
import com.bridevio.iboss.application.UserSerivce;
import com.bridevio.iboss.base.GestureBaseActivity;
import com.bridevio.iboss.entity.SimpleResult;
import com.bridevio.iboss.httprequest.BossHttpBase;
import com.bridevio.iboss.utils.PreferenceUtils;

import java.util.HashMap;

public class ShopNoticeActivity extends GestureBaseActivity {

    @BindView(R.id.ed)
    EditText ed;
    @BindView(R.id.hasnum)
    TextView hasnum;
    /**
     * Maximum length checked in afterTextChanged; the label text uses the literal 140.
     */
    int num = 140;
    @BindView(R.id.btn_back)
    Button btn_back;
    @BindView(R.id.btn_confirm)
    Button btn_confirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_notice);
        MyApplication.getInstance().addActivity(this);
        // Must follow setContentView, because binding looks views up in the layout that was just
        // set.
        ButterKnife.bind(this);
        ed.setText(UserSerivce.getInstance().getShopBase(getApplicationContext()).shop_announce);
        // For example, a stored announcement of 25 characters shows "25/140".
        hasnum.setText(ed.getText().length()+"/140");
        ed.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int selectionStart;
            private int selectionEnd;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Kept so that afterTextChanged can compare the length of the whole text with num.
                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                hasnum.setText(s.length()+"/140");
                selectionStart = ed.getSelectionStart();
                selectionEnd = ed.getSelectionEnd();
                // When a typed character makes the text longer than num, the text from one before
                // the selection start up to the selection end is deleted. For example, with the
                // cursor at 141, delete(140, 141) removes the last character. The trimmed text is
                // then set back into the box and the label is updated.
                if (temp.length() > num) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionEnd;
                    ed.setText(s);
                    hasnum.setText(s.length()+"/140");
                    ed.setSelection(tempSelection);
                }
            }
        });

    }

    @OnClick(R.id.btn_back)
    public void onClickack(View v) {
        finish();
    }

    @OnClick(R.id.btn_confirm)
    public void confirm(View view) {
        // Both callbacks hide the loading indicator again.
        showLoading();
        HashMap<String,String>map = new HashMap<>();
        map.put("token",UserSerivce.getInstance().getLoginUser(ShopNoticeActivity.this).token);
        // The token identifies the logged-in user, and content carries the full text of the box.
        map.put("content",ed.getText().toString());
        BossHttpBase.doTaskPost(ShopNoticeActivity.this, Constants.HTTP_SERVER + "/shop/edit_announce", map, SimpleResult.class, new BossHttpBase.OnResult() {

            @Override
            public void onSuccess(Object obj) {
                hideLoading();
                BossHttpBase.LOG("-----------" + obj.toString());
                // Caches the accepted text locally so that later reads of "shop_announce" see the
                // new value.
                PreferenceUtils.setString(getApplicationContext(), "shop_announce", ed.getText().toString());
                ShowToast("修改成功");
                // Returns result code 1 to the caller before closing through onBackPressed.
                setResult(1);
                onBackPressed();
            }

            @Override
            public void onFail(String error) {
                ShowToast(error);
                hideLoading();
            }
        });
    }
}
