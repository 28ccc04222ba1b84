/*
 * Wraps one root view and caches its child views by id, so each id is looked up with findViewById
 * at most once per holder while the lookup keeps finding a view. The root can be an activity's
 * decor view, a freshly inflated layout, or a view passed in. Each setter fetches the child
 * through the cache, changes one property and returns the holder so calls can be chained.
 */
package com.bridevio.iboss.adapter.basic;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class BasicVHolder {

    private SparseArray<View> views = new SparseArray<View>();

    private View rootView;

    public BasicVHolder(Activity activity) {

        this.rootView = activity.getWindow().getDecorView();
    }

    public BasicVHolder(Context context, int resId){
        // Inflates with no parent, so the holder owns a detached view tree that someone else must
        // attach.
        this.rootView = LayoutInflater.from(context).inflate(resId, null);
    }

    public BasicVHolder(View itemView) {
        this.rootView = itemView;
    }

    /**
     * The cast is unchecked: asking for the wrong view type only fails with ClassCastException
     * where the result is assigned. When findViewById finds nothing, null is stored, and the null
     * check then repeats the lookup on the next call.
     */
    @SuppressWarnings("unchecked")
	public <T extends View> T getChildeView(int viewId) {
        View childeView = views.get(viewId);
        if (childeView == null) {
            childeView = rootView.findViewById(viewId);
            views.put(viewId, childeView);
        }
        return (T) childeView;
    }

    public BasicVHolder setText(int viewId, CharSequence value) {
        TextView textView = getChildeView(viewId);
        textView.setText(value);
        return this;
    }
    public BasicVHolder setTextColor(int viewId, int colorId){
        TextView textView = getChildeView(viewId);
        // colorId is treated as a color resource id and resolved to a ColorStateList, unlike
        // setBackgroundColor, which passes its argument straight through as a color value.
        textView.setTextColor(rootView.getContext().getResources().getColorStateList(colorId));
        return this;
    }
    /**
     * An int argument picks this overload and is treated as a string resource id, not as a number
     * to display.
     */
    public BasicVHolder setText(int viewId, int strId) {
        TextView textView = getChildeView(viewId);
        textView.setText(strId);
        return this;
    }

    public BasicVHolder setBackground(int viewId, Drawable bg) {
        getChildeView(viewId).setBackground(bg);
        return this;
    }

    public BasicVHolder setBackground(int viewId, int resId) {
        getChildeView(viewId).setBackgroundResource(resId);
        return this;
    }

    public BasicVHolder setBackgroundColor(int viewId, int colorId) {
        getChildeView(viewId).setBackgroundColor(colorId);
        return this;
    }

    public BasicVHolder setImageResource(int viewId, int imgRes) {
        ImageView imageView = getChildeView(viewId);
        imageView.setImageResource(imgRes);
        return this;
    }

    public BasicVHolder setEnabled(int viewId, boolean enable) {
        getChildeView(viewId).setEnabled(enable);
        return this;
    }

    public BasicVHolder setVisibility(int viewId, int visibility) {
        getChildeView(viewId).setVisibility(visibility);
        return this;
    }

    public BasicVHolder setOnClickListener(int viewId, View.OnClickListener onClickListener) {
        getChildeView(viewId).setOnClickListener(onClickListener);
        return this;
    }
    
    public BasicVHolder setTag(int viewId, Object obj){
    	getChildeView(viewId).setTag(obj);
    	return this;
    }
    
    /**
     * Returns the child view's own tag, not the tag of the root view.
     */
    public Object getTag(int viewId){
    	View view = getChildeView(viewId);
    	return view.getTag();
    }

}
