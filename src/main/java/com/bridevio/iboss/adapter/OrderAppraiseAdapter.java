/*
 * Builds the rows for rating the goods of an order, with two modes chosen by the state flag. In
 * the editable mode, each row offers good, medium and poor buttons and a comment box. Taps and
 * text edits are reported through AppraiseCallback with the row position, but the buttons' look is
 * drawn only from each item's p_evaluation, so it changes only after the data changes and the list
 * is redrawn. In the read-only mode, the shop reply text given to setContent and the shop logo are
 * shown instead. Every row also shows the product image, the name, up to five photos, and the
 * stored rating and comment.
 */
package com.bridevio.iboss.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.application.UserSerivce;
import com.bridevio.iboss.entity.OrderAppraise;
import com.bridevio.iboss.universial.BridevioImageLoader;

/**
 * 商品评论适配器
 */
public class OrderAppraiseAdapter extends BaseListAdapter<OrderAppraise.GoodsInfo> {
	
	Context context;
	/**
	 * The button and text listeners call this without a null check, so setCallbacl must be called
	 * before the user can touch a row.
	 */
	AppraiseCallback mCallback;
	/**
	 * Read only when state is false, and its newlines are stripped directly, so it must be set
	 * before rows bind in that mode.
	 */
	String content;
	/**
	 * Static, so a single text value is shared by every row and every instance of this adapter;
	 * each comment edit overwrites it, and each bind writes it into the row's EditText.
	 */
	public static String inputData="";
	/**
	 * True shows the editable rating block; false shows the read-only block with the shop reply.
	 */
	boolean state;
	
	public void setCallbacl(AppraiseCallback callback){
		this.mCallback=callback;
	}
	public void setContent(String content){
		this.content=content;
	}
	
	public OrderAppraiseAdapter(Context context,boolean state){
		this.context=context;
		this.state=state;
	}
	/**
	 * setEvaluation receives 3, 2 or 1 for good, medium or poor; setComment receives the full
	 * current text of the comment box.
	 */
	public interface AppraiseCallback{
		void setEvaluation(int position,int evaluation);
		void setComment(int position,String comment);
	}
	@SuppressLint("InflateParams") @Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		final OrderAppraise.GoodsInfo product = data.get(position);
		// A new row caches its views in a holder stored as the view's tag, and a recycled row
		// takes that holder back.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_appraise, null);
			holder = new ViewHolder();
			holder.tv_product_desc=(TextView)convertView.findViewById(R.id.tv_product_desc);
			holder.tv_appraise=(TextView)convertView.findViewById(R.id.tv_appraise);
			holder.tv_comment=(TextView)convertView.findViewById(R.id.tv_comment);
			holder.ll_photo=(LinearLayout)convertView.findViewById(R.id.ll_photo);
			holder.img_product1=(ImageView)convertView.findViewById(R.id.img_product1);
			holder.img_product2=(ImageView)convertView.findViewById(R.id.img_product2);
			holder.img_product3=(ImageView)convertView.findViewById(R.id.img_product3);
			holder.img_product4=(ImageView)convertView.findViewById(R.id.img_product4);
			holder.img_product5=(ImageView)convertView.findViewById(R.id.img_product5);
			holder.img_product=(ImageView)convertView.findViewById(R.id.img_product);
			holder.btn_appraise=(Button)convertView.findViewById(R.id.btn_appraise);
			holder.btn_hao=(Button)convertView.findViewById(R.id.btn_hao);
			holder.btn_zhong=(Button)convertView.findViewById(R.id.btn_zhong);
			holder.btn_cha=(Button)convertView.findViewById(R.id.btn_cha);
			holder.et_comment=(EditText)convertView.findViewById(R.id.et_comment);
			holder.lla_evaluation=(LinearLayout)convertView.findViewById(R.id.lla_evaluation);
			holder.lla_my_evaluation=(LinearLayout)convertView.findViewById(R.id.lla_my_evaluation);
			holder.tv_evaluation_content=(TextView)convertView.findViewById(R.id.tv_evaluation_content);
			holder.im_icon=(ImageView)convertView.findViewById(R.id.im_icon);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if(state){
			holder.lla_my_evaluation.setVisibility(View.GONE);
			holder.lla_evaluation.setVisibility(View.VISIBLE);
		}else{
			holder.lla_my_evaluation.setVisibility(View.VISIBLE);
			holder.tv_evaluation_content.setText(content.replace("\n", ""));
			// The shop logo comes from the shop base info held by UserSerivce and is drawn with
			// the round display option.
			BridevioImageLoader.getLoaer(context).displayImage(UserSerivce.getInstance().getShopBase(context).mshop_info.shop_logo, holder.im_icon, BridevioImageLoader.round(context));
			holder.lla_evaluation.setVisibility(View.GONE);
		}
		
		BridevioImageLoader.getLoaer(context.getApplicationContext()).displayImage(product.goods_img, holder.img_product);
		holder.tv_product_desc.setText(product.product_name);
		// With no photos the whole photo strip is hidden. Otherwise slots two to five are made
		// visible again first, because a recycled row may have hidden them, and each branch then
		// hides the slots it does not fill.
		if(product.pics.size()==0){   
			holder.ll_photo.setVisibility(View.GONE);
		}else{
			holder.ll_photo.setVisibility(View.VISIBLE);
			holder.img_product2.setVisibility(View.VISIBLE);
			holder.img_product3.setVisibility(View.VISIBLE);
			holder.img_product4.setVisibility(View.VISIBLE);
			holder.img_product5.setVisibility(View.VISIBLE);

			// For example, three photos fill slots one to three and hide four and five.
			if(product.pics.size()==1){  
				BridevioImageLoader.getLoaer(context.getApplicationContext()).displayImage(product.pics.get(0).toString(), holder.img_product1);
				holder.img_product2.setVisibility(View.GONE);
				holder.img_product3.setVisibility(View.GONE);
				holder.img_product4.setVisibility(View.GONE);
				holder.img_product5.setVisibility(View.GONE);
			}else if(product.pics.size()==2){
				BridevioImageLoader.getLoaer(context.getApplicationContext()).displayImage(product.pics.get(0).toString(), holder.img_product1);
				BridevioImageLoader.getLoaer(context.getApplicationContext()).displayImage(product.pics.get(1).toString(), holder.img_product2);
				holder.img_product3.setVisibility(View.GONE);
				holder.img_product4.setVisibility(View.GONE);
				holder.img_product5.setVisibility(View.GONE);
			}else if(product.pics.size()==3){
				BridevioImageLoader.getLoaer(context.getApplicationContext()).displayImage(product.pics.get(0).toString(), holder.img_product1);
				BridevioImageLoader.getLoaer(context.getApplicationContext()).displayImage(product.pics.get(1).toString(), holder.img_product2);
				BridevioImageLoader.getLoaer(context.getApplicationContext()).displayImage(product.pics.get(2).toString(), holder.img_product3);
				holder.img_product4.setVisibility(View.GONE);
				holder.img_product5.setVisibility(View.GONE);
			}else if(product.pics.size()==4){
				BridevioImageLoader.getLoaer(context.getApplicationContext()).displayImage(product.pics.get(0).toString(), holder.img_product1);
				BridevioImageLoader.getLoaer(context.getApplicationContext()).displayImage(product.pics.get(1).toString(), holder.img_product2);
				BridevioImageLoader.getLoaer(context.getApplicationContext()).displayImage(product.pics.get(2).toString(), holder.img_product3);
				BridevioImageLoader.getLoaer(context.getApplicationContext()).displayImage(product.pics.get(3).toString(), holder.img_product4);
				holder.img_product5.setVisibility(View.GONE);
			}else if(product.pics.size()==5){
				BridevioImageLoader.getLoaer(context.getApplicationContext()).displayImage(product.pics.get(0).toString(), holder.img_product1);
				BridevioImageLoader.getLoaer(context.getApplicationContext()).displayImage(product.pics.get(1).toString(), holder.img_product2);
				BridevioImageLoader.getLoaer(context.getApplicationContext()).displayImage(product.pics.get(2).toString(), holder.img_product3);
				BridevioImageLoader.getLoaer(context.getApplicationContext()).displayImage(product.pics.get(3).toString(), holder.img_product4);
				BridevioImageLoader.getLoaer(context.getApplicationContext()).displayImage(product.pics.get(4).toString(), holder.img_product5);
			}else if(product.pics.size()>5){
				BridevioImageLoader.getLoaer(context.getApplicationContext()).displayImage(product.pics.get(0).toString(), holder.img_product1);
				BridevioImageLoader.getLoaer(context.getApplicationContext()).displayImage(product.pics.get(1).toString(), holder.img_product2);
				BridevioImageLoader.getLoaer(context.getApplicationContext()).displayImage(product.pics.get(2).toString(), holder.img_product3);
				BridevioImageLoader.getLoaer(context.getApplicationContext()).displayImage(product.pics.get(3).toString(), holder.img_product4);
				BridevioImageLoader.getLoaer(context.getApplicationContext()).displayImage(product.pics.get(4).toString(), holder.img_product5);
			}
		}
		
		// The old watcher is removed before setText; otherwise setText on a recycled row would
		// report the text under the previous row's position and overwrite inputData.
		if(holder.watcher!=null){
			holder.et_comment.removeTextChangedListener(holder.watcher);
		}
		holder.et_comment.setText(inputData);
		// Rating codes are "3" good, "2" medium and "1" poor. Any other value leaves the label and
		// background from the row's previous bind.
		if(product.evaluation.equals("3")){
			holder.tv_appraise.setText("好评");
			holder.btn_appraise.setBackgroundResource(R.drawable.haoping);
		}else if(product.evaluation.equals("2")){
			holder.tv_appraise.setText("中评");
			holder.btn_appraise.setBackgroundResource(R.drawable.zhongping);
		}else if(product.evaluation.equals("1")){
			holder.tv_appraise.setText("差评");
			holder.btn_appraise.setBackgroundResource(R.drawable.chaping);
		}
		// An empty comment shows the default good-rating text, and a non-empty one is shown on a
		// single line with its newlines removed.
		if("".equals(product.comment)){
			holder.tv_comment.setText("默认好评");
		}else{
			holder.tv_comment.setText(product.comment.replace("\n", ""));
		}
		// The same three codes decide which button gets the select_pre background. Other values
		// leave the backgrounds as the recycled row had them.
		if(product.p_evaluation.equals("3")){
			holder.btn_hao.setBackgroundResource(R.drawable.select_pre);
			holder.btn_zhong.setBackgroundResource(R.drawable.select_nol);
			holder.btn_cha.setBackgroundResource(R.drawable.select_nol);
		}else if(product.p_evaluation.equals("2")){
			holder.btn_hao.setBackgroundResource(R.drawable.select_nol);
			holder.btn_zhong.setBackgroundResource(R.drawable.select_pre);
			holder.btn_cha.setBackgroundResource(R.drawable.select_nol);
		}else if(product.p_evaluation.equals("1")){
			holder.btn_hao.setBackgroundResource(R.drawable.select_nol);
			holder.btn_zhong.setBackgroundResource(R.drawable.select_nol);
			holder.btn_cha.setBackgroundResource(R.drawable.select_pre);
		}
		// The listeners are replaced on every bind so they report this row's position; the values
		// 3, 2 and 1 match the codes above.
		holder.btn_hao.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mCallback.setEvaluation(position,3);
			}
		});
		holder.btn_zhong.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mCallback.setEvaluation(position,2);
			}
		});
		holder.btn_cha.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mCallback.setEvaluation(position,1);
			}
		});
		// The new watcher is kept in the holder so the next bind can detach it. It is attached
		// after setText, so it fires only on edits, and each edit updates inputData and then calls
		// setComment.
		holder.et_comment.addTextChangedListener(holder.watcher = new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				inputData = s.toString();
				mCallback.setComment(position,s.toString());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
		    }
		});
		return convertView;
	}
    /**
     * Caches the row's views plus the comment watcher currently attached, which must be removed
     * before the row is rebound.
     */
    private class ViewHolder{
    	TextView tv_product_desc,tv_appraise,tv_comment,tv_evaluation_content;
    	ImageView img_product,img_product1,img_product2,img_product3,img_product4,img_product5,im_icon;
    	Button btn_appraise,btn_hao,btn_zhong,btn_cha;
    	EditText  et_comment;
    	TextWatcher watcher;
    	LinearLayout ll_photo,lla_evaluation,lla_my_evaluation;
    }
}
