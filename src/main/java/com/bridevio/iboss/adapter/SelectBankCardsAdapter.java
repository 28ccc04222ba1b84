/*
 * Lists SelectBankCardList entries for picking a bank card when applying for a withdrawal. Each
 * row shows the bank name, the card name, the card number split into groups of four, and a check
 * mark when the entry's selected flag is true. Clicks are passed by position to the ISelectBanks
 * listener; the adapter reads selected but never changes it. Each row's frame is sized from
 * Constants.SCREENWIDTH.
 */
package com.bridevio.iboss.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bridevio.iboss.Constant.Constants;
import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.entity.SelectBankCardList;

import java.util.List;

/**
 * 申请提现  选择银行卡 适配器
 */
public class SelectBankCardsAdapter extends RecyclerView.Adapter<SelectBankCardsAdapter.VH> {
    private List<SelectBankCardList.DataBean> mDatas;
    /**
     * Must be set through setISelectBanks before any row is clicked, because the click handler
     * calls it directly.
     */
    ISelectBanks mISelectBanks;

    public SelectBankCardsAdapter(SelectBankCardList bankCardList) {
        mDatas = bankCardList.getData();
    }

    @Override
    public void onBindViewHolder(VH holder, final int position) {
        SelectBankCardList.DataBean dataBean = mDatas.get(position);
        // Both visibility states are set because the holder may be showing another entry from
        // before.
        if (dataBean.selected) {
            holder.imgSelect.setVisibility(View.VISIBLE);
        } else {
            holder.imgSelect.setVisibility(View.GONE);
        }
        holder.tvBankName.setText(dataBean.getBank_name() + "");
        holder.tvTitle.setText(dataBean.getCard_name() + "");
        // The regex adds two tab characters after every four characters. Example: "1234567890"
        // becomes "1234\t\t5678\t\t90", and an 8-character number ends with two tabs.
        String cardNo = dataBean.getCard_no().replaceAll("(.{4})", "$1\t\t");
        holder.tvCardNum.setText(cardNo + "");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mISelectBanks.select(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int position) {
        // 加载条目布局
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_bank_card, parent, false);
        return new VH(v);
    }

    public static class VH extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private TextView tvBankName;
        private TextView tvCardNum;
        private ImageView imgSelect;
        private LinearLayout llFrame;

        public VH(View itemView) {
            super(itemView);
            llFrame = (LinearLayout) itemView.findViewById(R.id.ll_frame);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_company);
            tvBankName = (TextView) itemView.findViewById(R.id.tv_bankname);
            tvCardNum = (TextView) itemView.findViewById(R.id.tv_card_num);
            imgSelect = (ImageView) itemView.findViewById(R.id.img_select);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) llFrame.getLayoutParams();
            // The frame spans the full screen width and a third of it as height, so a SCREENWIDTH
            // of 1080 gives 1080 by 360.
            int height = Constants.SCREENWIDTH / 3;
            layoutParams.width = Constants.SCREENWIDTH;
            layoutParams.height = height;
            llFrame.setLayoutParams(layoutParams);
        }
    }

    public interface ISelectBanks {
        void select(int postition);
    }

    public void setISelectBanks(ISelectBanks iSelectBanks) {
        mISelectBanks = iSelectBanks;
    }
}
