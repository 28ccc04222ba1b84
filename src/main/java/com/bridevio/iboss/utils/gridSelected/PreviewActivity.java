/*
 * Full-screen image viewer built entirely in code. start packs the URL list and the starting index
 * into the Intent; onCreate reads them back and builds a ViewPager on a black background whose
 * pages are ImageViews loaded with Glide. Tapping any page finishes the activity. Pages are
 * created and removed by the PagerAdapter as the user swipes, so only pages near the current one
 * exist at a time.
 */
package com.bridevio.iboss.utils.gridSelected;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bridevio.iboss.utils.glide.GlideImgManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片预览：左右滑动查看，点击关闭
 */
public class PreviewActivity extends Activity {

    private static final String EXTRA_IMGS = "imgs";
    private static final String EXTRA_POSITION = "position";

    public static void start(Context context, List<String> imgs, int position) {
        Intent intent = new Intent(context, PreviewActivity.class);
        // Copies into an ArrayList because the Intent extra needs that type; imgs must not be
        // null.
        intent.putStringArrayListExtra(EXTRA_IMGS, new ArrayList<>(imgs));
        intent.putExtra(EXTRA_POSITION, position);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read from the Intent, which is kept when the activity is recreated, so the list survives
        // a rotation.
        final List<String> imgs = getIntent().getStringArrayListExtra(EXTRA_IMGS);
        ViewPager viewPager = new ViewPager(this);
        // A ViewPager needs an id to save and restore its state; generateViewId gives a unique one
        // since no layout file supplies it.
        viewPager.setId(View.generateViewId());
        viewPager.setBackgroundColor(Color.BLACK);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imgs.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page is its own key object, because instantiateItem returns the view
                // itself.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(PreviewActivity.this);
                // FIT_CENTER shows the whole image inside the page without cropping.
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                GlideImgManager.glideLoader(PreviewActivity.this, imgs.get(position), imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // The page must be added to the container here; ViewPager only keeps the returned
                // object.
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes a page that has left the range ViewPager keeps around the current one.
                container.removeView((View) object);
            }
        });
        // ViewPager clamps the index, so a position past the end opens the last page.
        viewPager.setCurrentItem(getIntent().getIntExtra(EXTRA_POSITION, 0));
        setContentView(viewPager);
    }
}
