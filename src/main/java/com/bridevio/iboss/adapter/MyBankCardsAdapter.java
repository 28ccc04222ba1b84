/*
 * Shows the bank cards from a SelectBankCardList response, one row per entry, with the bank name
 * and the card number split into groups of four characters. Taps on a row are passed as the row
 * position to an ISelectBanks listener, which must be set with setISelectBanks before any row is
 * tapped. Each row is sized in its holder to the full screen width and a third of that width in
 * height.
 */
package com.bridevio.iboss.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bridevio.iboss.Constant.Constants;
import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.entity.SelectBankCardList;

import java.util.List;

/**
 * 银行卡 Adapter
 */
public class MyBankCardsAdapter extends RecyclerView.Adapter<MyBankCardsAdapter.VH> {

    /**
     * Taken directly from the response, so its size is the item count and its order is the display
     * order.
     */
    private List<SelectBankCardList.DataBean> mDatas;
    ISelectBanks mISelectBanks;

    public MyBankCardsAdapter(SelectBankCardList selectBankCardList) {
        mDatas = selectBankCardList.getData();
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, final int position) {
        SelectBankCardList.DataBean bean = mDatas.get(position);
        holder.tvBankName.setText(bean.getBank_name() + "");
        // Two tabs are appended after every full run of four characters, and a shorter tail gets
        // none; for example "123456" becomes "1234\t\t56".
        holder.tvCardNum.setText(bean.getCard_no().replaceAll("(.{4})", "$1\t\t") + "");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured when the row is bound, and the listener has no null
                // check, so mISelectBanks must already be set.
                mISelectBanks.select(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_my_bank_card, parent, false);
        return new VH(view);
    }

    /**
     * Implemented by the screen hosting the list; it receives the adapter position of the tapped
     * card.
     */
    public interface ISelectBanks {
        void select(int position);
    }

    public static class VH extends RecyclerView.ViewHolder {
        private LinearLayout llFrame;
        private TextView tvBankName, tvCardNum;
        public VH(View itemView) {
            super(itemView);
            llFrame = (LinearLayout) itemView.findViewById(R.id.ll_frame);
            tvBankName = (TextView) itemView.findViewById(R.id.tv_bankname);
            tvCardNum = (TextView) itemView.findViewById(R.id.tv_card_num);

            // With Constants.SCREENWIDTH at 1080, each row is set to 1080 wide and 360 high,
            // whatever the layout file declares.
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams)llFrame.getLayoutParams();
            int height = Constants.SCREENWIDTH/3;
            lp.width = Constants.SCREENWIDTH;
            lp.height = height;
            llFrame.setLayoutParams(lp);
        }
    }

    public void setISelectBanks(ISelectBanks ISelectBanks) {
        this.mISelectBanks = ISelectBanks;
    }
}
