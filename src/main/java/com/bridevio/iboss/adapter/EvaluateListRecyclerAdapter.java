/*
 * Fills rows of a product-review list: goods image, name, star rating, rating text, review text, a
 * three-column grid of review photos and a reply area. convert() sizes the photo grid and attaches
 * a fresh non-selectable grid adapter whose clicks open a preview of that review's photos.
 * showStyle() turns the item's reply status into one of three layouts: a seller reply is shown, a
 * reply button is shown, or neither. Taps on the reply button go to the host through the adapter's
 * child-click mechanism.
 */
package com.bridevio.iboss.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.entity.EvaluateGoodsListModel;
import com.bridevio.iboss.utils.Arith;
import com.bridevio.iboss.utils.DensityUtil;
import com.bridevio.iboss.utils.ScreenUtils;
import com.bridevio.iboss.utils.glide.GlideImgManager;
import com.bridevio.iboss.utils.gridSelected.GridSelectedAdapter;
import com.bridevio.iboss.utils.gridSelected.OnImgClickListener;
import com.bridevio.iboss.utils.gridSelected.PreviewActivity;
import com.bridevio.iboss.view.RatingBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class EvaluateListRecyclerAdapter extends BaseQuickAdapter<EvaluateGoodsListModel, EvaluateListRecyclerAdapter.ViewHolder> {

    /**
     * Shared by all rows: the height of the photo grid, computed once and reset to 0 whenever a
     * row without photos is bound.
     */
    private int height = 0;     //图片高度

    public EvaluateListRecyclerAdapter() {
        super(R.layout.item_recycler_evaluate_list, null);
    }

    @Override
    protected void convert(final ViewHolder helper, EvaluateGoodsListModel item) {

        // A row with photos reuses the cached height; a row without photos sets it to 0, so the
        // next row with photos computes it again.
        if (getImgSize(item.getImg_list()) > 0) {
            if (height == 0) {
                // One third of the screen width after taking off 30dp and 6dp. For example, with a
                // 1080px screen and dip2px giving 90 and 18, (1080 - 90 - 18) / 3 = 324px.
                height = (int) Math.floor(Arith.div(ScreenUtils.getScreenWidth(mContext) - DensityUtil.dip2px(mContext, 30) - DensityUtil.dip2px(mContext, 6), 3));
            }
        } else {
            height = 0;
        }
        // The grid's own layout params object gets the height, so 0 collapses the grid for a
        // review without photos.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) helper.rv_evaluate_img.getLayoutParams();
        //高度相同
        params.height = height;
        // A new layout manager and adapter are created on every bind, so a recycled row never
        // shows the previous review's photos.
        helper.mGridLayoutManager = new GridLayoutManager(mContext, 3);
        helper.gridSelectedAdapter = new GridSelectedAdapter(mContext, item.getImg_list(), getImgSize(item.getImg_list()));
        helper.gridSelectedAdapter.setShowSelect(false);
        helper.rv_evaluate_img.setLayoutManager(helper.mGridLayoutManager);
        helper.rv_evaluate_img.setAdapter(helper.gridSelectedAdapter);
        helper.gridSelectedAdapter.setOnImgClickListener(new OnImgClickListener() {
            @Override
            public void onClick(GridSelectedAdapter.ViewHolder holder, int position) {

                // The review is looked up again from the holder's current position minus the
                // header count, not captured at bind time. Only positions inside its photo list
                // open the preview.
                if (position < getImgSize(getItem(helper.getLayoutPosition() - getHeaderLayoutCount()).getImg_list())) {
                    PreviewActivity.start(mContext, getItem(helper.getLayoutPosition() - getHeaderLayoutCount()).getImg_list(), position);
                }
            }
        });


        //购买体验
        helper.rb_evaluate_satisfaction.setStar(item.getGoods_evaluation());
        // Makes the rating read-only in the list.
        helper.rb_evaluate_satisfaction.setClickable(false);

        // A reply status of 2 with an empty reply text does not match this branch or the next one.
        // It falls to the last branch, which hides both the reply text and the button.
        if (showStyle(item) == 0 && !TextUtils.isEmpty(item.getReply())) {
            //已回复
            // 显示评论内容
            helper.ll_evaluate_reply_content.setVisibility(View.VISIBLE);
            //不显示回复按钮
            helper.ll_evaluate_reply.setVisibility(View.GONE);
            // The reply is shown after a fixed label meaning "Seller reply:".
            helper.tv_evaluate_reply_content.setText("卖家回复：" + item.getReply());

        } else if (showStyle(item) == 1) {
            //未回复
            // 隐藏评论内容
            helper.ll_evaluate_reply_content.setVisibility(View.GONE);
            //显示回复按钮
            helper.ll_evaluate_reply.setVisibility(View.VISIBLE);
        } else {
            //不显示内容 不显示按钮
            helper.ll_evaluate_reply_content.setVisibility(View.GONE);
            // Any reply status other than 0 or 2 ends here.
            helper.ll_evaluate_reply.setVisibility(View.GONE);
        }
        // Registers the button so that its taps reach the adapter's item-child click listener,
        // which receives the row position.
        helper.addOnClickListener(R.id.bt_evaluate_reply);

        // The goods thumbnail, name, rating text and review body are set on every bind, so
        // recycled rows are always overwritten.
        GlideImgManager.glideLoader(mContext, item.getGoods_img(), helper.img_evaluate);


        helper.tv_evaluate_goods_name.setText(item.getGoods_name());
        helper.tv_evaluate_satisfaction_state.setText(item.getEvaluation_describe());
        helper.tv_evaluate_content.setText(item.getContent());

    }


    /**
     * @param bean
     * @return 0：已回复  1：未回复  2：不显示
     */
    private int showStyle(EvaluateGoodsListModel bean) {
        //0：未回复  2：已回复
        switch (bean.getReply_status()) {
            case 0:
                return 1;
            case 2:
                return 0;
            default:
                return 2;
        }
    }


    /**
     * Gives the photo count, or 0 when Arith.hasList rejects the list. Both the bind and the click
     * check use it.
     */
    private int getImgSize(List<String> data) {
        if (Arith.hasList(data)) {
            return data.size();
        }
        return 0;
    }

    /**
     * The constructor binds the annotated fields from the row view through ButterKnife. The grid
     * manager and grid adapter fields are replaced on each bind.
     */
    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.img_evaluate)
        ImageView img_evaluate;
        @BindView(R.id.tv_evaluate_goods_name)
        TextView tv_evaluate_goods_name;
        @BindView(R.id.rb_evaluate_satisfaction)
        RatingBar rb_evaluate_satisfaction;
        @BindView(R.id.tv_evaluate_satisfaction_state)
        TextView tv_evaluate_satisfaction_state;
        @BindView(R.id.tv_evaluate_content)
        TextView tv_evaluate_content;
        @BindView(R.id.rv_evaluate_img)
        RecyclerView rv_evaluate_img;

        GridLayoutManager mGridLayoutManager;
        GridSelectedAdapter gridSelectedAdapter;


        @BindView(R.id.ll_evaluate_reply)
        LinearLayout ll_evaluate_reply;
        @BindView(R.id.bt_evaluate_reply)
        Button bt_evaluate_reply;
        @BindView(R.id.tv_evaluate_reply_content)
        TextView tv_evaluate_reply_content;
        @BindView(R.id.ll_evaluate_reply_content)
        LinearLayout ll_evaluate_reply_content;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
