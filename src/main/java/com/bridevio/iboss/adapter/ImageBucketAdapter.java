/*
 * Shows a grid of local images, each cell loaded through Universal Image Loader from the image's
 * file path. The adapter keeps its own copy of the image list made at construction, and each
 * position maps straight to one ImageItem. Cells are reused through a tag holder.
 */
package com.bridevio.iboss.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.entity.ImageBucket;
import com.bridevio.iboss.entity.ImageItem;
import com.bridevio.iboss.universial.BridevioImageLoader;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ImageBucketAdapter extends BaseAdapter {
	final String TAG = getClass().getSimpleName();
	Activity act;
	ArrayList<ImageItem> allImages; //用于展示的集合
	private ImageLoader loader;

	public ImageBucketAdapter(Activity a,List<ImageBucket> list
			,ArrayList<ImageItem> allImages) {
		act = a;
		loader = BridevioImageLoader.getLoaer(act);
		// The list is copied, so items added to or removed from the caller's list later are not
		// shown. The ImageItem objects themselves are shared.
		this.allImages = new ArrayList<>();
		this.allImages.addAll(allImages);
	}

	@Override
	public int getCount() {
		return allImages.size() ;
	}

	@Override
	public Object getItem(int arg0) {
		return allImages.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// The id is the position, so ids are not stable across data changes.
		return arg0;
	}

	/**
	 * 创建一个空条目
	 *
	 * @return
	 */
	private ImageItem addItem() {
		ImageItem item = new ImageItem();
		return item;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		// A recycled view is reused only if it carries a holder tag; otherwise a new cell is
		// inflated.
		if (convertView != null && convertView.getTag() != null) {
			holder = (Holder) convertView.getTag();
		} else {
			holder = new Holder();
			convertView = View.inflate(act, R.layout.item_image_bucket, null);
			holder.iv = (ImageView) convertView.findViewById(com.king.zxing.R.id.image);
			holder.rl_square = (RelativeLayout) convertView.findViewById(R.id.rl_square);
			convertView.setTag(holder);
		}

		ImageItem item = allImages.get(position);
		String url = "file://"+ item.imagePath;
		loader.displayImage(url,holder.iv);
		return convertView;
	}

	 class Holder {
		private ImageView iv;
		private RelativeLayout rl_square;
	}
}
