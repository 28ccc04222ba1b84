/*
 * Lets the user pick one of the store's bank cards and returns its number and bank name to the
 * caller. onCreate binds the views, sets the title and calls init, which posts the login token to
 * the card-list endpoint. On success, the card whose number equals the "selectedNum" extra is
 * flagged as selected before the adapter is built, so the caller's current choice shows. A tap
 * puts "backcardnum" and "backcardname" into an Intent, sets result code 200 and finishes. A
 * failed request shows a toast.
 */
package com.bridevio.iboss.activity.finance;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bridevio.iboss.Constant.Constants;
import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.adapter.SelectBankCardsAdapter;
import com.bridevio.iboss.application.UserSerivce;
import com.bridevio.iboss.base.BaseActivity;
import com.bridevio.iboss.entity.SelectBankCardList;
import com.bridevio.iboss.httprequest.BossHttpBase;
import com.bridevio.iboss.view.MyRecyclerViewDivider;

import java.util.HashMap;
import java.util.Map;

/**
 * 选择银行卡页面
 */
public class SelectBankCards extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_cards)
    RecyclerView lvCards;
    @BindView(R.id.btn_back)
    Button btnBack;

    /**
     * Empty until the response replaces it; the tap handler indexes into it by adapter position.
     */
    SelectBankCardList selectBankCardList = new SelectBankCardList();
    SelectBankCardsAdapter mSelectBankCardsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_bank_cards);
        ButterKnife.bind(this);
        tvTitle.setText("选择银行卡");
        init();

    }


    /**
     * 数据初始化
     */
    private void init() {
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("token", UserSerivce.getInstance().getLoginUser(this).token);

        BossHttpBase.doTaskPost(this, Constants.HTTP_SERVER + "/cashMange/get_store_card_list", maps, SelectBankCardList.class, new BossHttpBase.OnResult() {
            @Override
            public void onSuccess(Object o) {
                try {
                    selectBankCardList = (SelectBankCardList) o;

                    // Only the first card matching the extra is flagged. If the extra is missing,
                    // getStringExtra gives null and equals(null) is false, so no card is marked. A
                    // null card number throws instead, and that exception is caught below.
                    for (int i = 0; i < selectBankCardList.getData().size(); i++) {
                        if (selectBankCardList.getData().get(i).getCard_no().equals(getIntent().getStringExtra("selectedNum"))){
                            selectBankCardList.getData().get(i).selected = true;
                            break;
                        }
                    }

                    mSelectBankCardsAdapter = new SelectBankCardsAdapter(selectBankCardList);
                    lvCards.addItemDecoration(new MyRecyclerViewDivider(
                            SelectBankCards.this, LinearLayoutManager.VERTICAL, 2, Color.parseColor("#dedede")));
                    LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(SelectBankCards.this);
                    lvCards.setLayoutManager(mLinearLayoutManager);
                    mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    lvCards.setAdapter(mSelectBankCardsAdapter);

                    mSelectBankCardsAdapter.setISelectBanks(new SelectBankCardsAdapter.ISelectBanks() {
                        @Override
                        public void select(int i) {
                            Intent intent = new Intent();
                            intent.putExtra("backcardnum", selectBankCardList.getData().get(i).getCard_no() + "");
                            intent.putExtra("backcardname", selectBankCardList.getData().get(i).getBank_name() + "");
                            // 200 is a custom code, not RESULT_OK, so the caller must compare
                            // resultCode against 200 before reading the extras.
                            setResult(200, intent);
                            finish();
                        }
                    });
                } catch (Exception e) {
                    // Any failure in this block, including one in the match loop above, leaves the
                    // list with no adapter.
                    e.printStackTrace();
                }

            }

            @Override
            public void onFail(String error) {


                Toast.makeText(SelectBankCards.this, "网络异常" + error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        finish();
    }
}
