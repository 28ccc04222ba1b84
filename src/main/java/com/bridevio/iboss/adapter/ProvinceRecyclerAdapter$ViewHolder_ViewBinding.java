/*
 * Connects ProvinceRecyclerAdapter.ViewHolder to its row for ButterKnife. The constructor fills
 * tv_province, and unbind releases it.
 */
package com.bridevio.iboss.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridevio.iboss.activity.R;

public class ProvinceRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProvinceRecyclerAdapter.ViewHolder target;

  public ProvinceRecyclerAdapter$ViewHolder_ViewBinding(ProvinceRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if R.id.tv_province is missing or is not a TextView, naming the field in the message.
    target.tv_province = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'tv_province'", TextView.class);
  }

  @Override
  public void unbind() {
    ProvinceRecyclerAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_province = null;
  }
}
