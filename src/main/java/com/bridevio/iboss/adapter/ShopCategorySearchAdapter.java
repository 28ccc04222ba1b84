/*
 * Lists category search results and highlights the search term inside each category name. The
 * constructor takes the list from the search result and keeps the search title. getView sets each
 * row's plain name, then changeColor replaces it with a styled copy when the title occurs in the
 * name.
 */
package com.bridevio.iboss.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.entity.CategorySearchInfo;

public class ShopCategorySearchAdapter extends BaseListAdapter<CategorySearchInfo.Entity> {
	private String title;
	private Context context;
	public ShopCategorySearchAdapter(Context context,CategorySearchInfo searchInfo,String title) {
		this.title = title;
		this.context = context;
		this.data = searchInfo.list;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView==null){
			convertView = View.inflate(context, R.layout.item_shop_addproduct_left, null);
			holder = new ViewHolder();
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		CategorySearchInfo.Entity entity = data.get(position);
		// Plain text is set first so that a recycled row never keeps an earlier name's highlight
		// when this name has no match.
		holder.tv_title.setText(entity.cate_name);
		changeColor(title, entity.cate_name, holder.tv_title);
		return convertView;
	}
	
	private class ViewHolder{
		TextView tv_title;
	}
	
	void changeColor(String key,String string,TextView textView){
		if (!TextUtils.isEmpty(string)) {
			if (!TextUtils.isEmpty(key)) {
				if (string.contains(key)) {
					// Only the first match is styled: for key "ab" in "xabyab", indexOf gives 1
					// and the span covers 1 to 3. An empty key or name leaves the text unchanged.
					int brandEnd = string.indexOf(key);
					ColorStateList blueColor = ColorStateList.valueOf(0xffff0000);
					SpannableStringBuilder style = new SpannableStringBuilder(string);
					style.setSpan(new TextAppearanceSpan(null, 0, 0, blueColor, null), brandEnd, brandEnd + key.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
					textView.setText(style);				
				}
			}			
		}
	}
}
