/*
 * Shows the logged-in store's bank cards, fetched from the card-list endpoint, in a vertical list,
 * and hands a tapped card on to SubmitBankcardActivity. onCreate binds the views and sets the
 * title before init posts the user's token. All list setup happens inside the success callback, so
 * nothing is shown until the response arrives. A tap copies the card's fields into a
 * WithdrawalsData, which travels in a Bundle under the key "Withdrawals" with request code 1. A
 * failed request only shows a toast.
 */
package com.bridevio.iboss.activity.finance;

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
import com.bridevio.iboss.activity.shop.SubmitBankcardActivity;
import com.bridevio.iboss.adapter.MyBankCardsAdapter;
import com.bridevio.iboss.application.UserSerivce;
import com.bridevio.iboss.base.BaseActivity;
import com.bridevio.iboss.entity.SelectBankCardList;
import com.bridevio.iboss.entity.WithdrawalsData;
import com.bridevio.iboss.httprequest.BossHttpBase;
import com.bridevio.iboss.view.MyRecyclerViewDivider;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的银行卡页面
 */
public class MyBankCardsActivity extends BaseActivity {


    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_cards)
    RecyclerView lvCards;
    /**
     * Starts empty so the field is not null before the response arrives; onSuccess replaces it,
     * and the tap handler reads from it by position.
     */
    SelectBankCardList selectBankCardList = new SelectBankCardList();
    MyBankCardsAdapter mSelectBankCardsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same layout as SelectBankCards; only the title text set below differs.
        setContentView(R.layout.activity_select_bank_cards);
        // Must follow setContentView so the bound fields find their views; tvTitle is used on the
        // next line.
        ButterKnife.bind(this);
        tvTitle.setText("我的银行卡");
        init();

    }


    /**
     * 数据初始化
     */
    private void init() {
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("token", UserSerivce.getInstance().getLoginUser(this).token);

        // Asynchronous: init returns at once, and the callbacks below run when the post finishes.
        BossHttpBase.doTaskPost(this, Constants.HTTP_SERVER + "/cashMange/get_store_card_list", maps, SelectBankCardList.class, new BossHttpBase.OnResult() {
            @Override
            public void onSuccess(Object o) {
                // Any exception here, such as a failed cast, is only printed, which leaves the
                // list without an adapter.
                try {
                    selectBankCardList = (SelectBankCardList) o;
                    mSelectBankCardsAdapter = new MyBankCardsAdapter(selectBankCardList);
                    // Each call adds another decoration; init runs once per onCreate, so only one
                    // divider decoration is attached.
                    lvCards.addItemDecoration(new MyRecyclerViewDivider(
                            MyBankCardsActivity.this, LinearLayoutManager.VERTICAL, 2, Color.parseColor("#dedede")));
                    LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(MyBankCardsActivity.this);
                    lvCards.setLayoutManager(mLinearLayoutManager);
                    // Vertical is already the LinearLayoutManager default, so calling this after
                    // attaching the manager changes nothing visible.
                    mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    lvCards.setAdapter(mSelectBankCardsAdapter);

                    mSelectBankCardsAdapter.setISelectBanks(new MyBankCardsAdapter.ISelectBanks() {
                        @Override
                        public void select(int i) {
                            Bundle mBundle = new Bundle();
                            WithdrawalsData mWithdrawalsData = new WithdrawalsData();
                            // Appending an empty string turns a null field into the text "null"
                            // instead of leaving it null.
                            mWithdrawalsData.bank_card_no = selectBankCardList.getData().get(i).getCard_no() + "";
                            mWithdrawalsData.bank_account_name = selectBankCardList.getData().get(i).getBank_name() + "";
                            mWithdrawalsData.bank_region_name = selectBankCardList.getData().get(i).bank_region_name + "";
                            mWithdrawalsData.bank_branch_name = selectBankCardList.getData().get(i).bank_branch_name + "";
                            mWithdrawalsData.bank_name = selectBankCardList.getData().get(i).getBank_name() + "";
                            mWithdrawalsData.card_name = selectBankCardList.getData().get(i).getCard_name() + "";
                            mBundle.putSerializable("Withdrawals", mWithdrawalsData);
                            // Request code 1 identifies this launch when SubmitBankcardActivity
                            // returns a result.
                            gotoActivityWithDataForResult(MyBankCardsActivity.this, SubmitBankcardActivity.class, mBundle, 1, false);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFail(String error) {


                Toast.makeText(MyBankCardsActivity.this, "网络异常" + error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        finish();
    }
}
