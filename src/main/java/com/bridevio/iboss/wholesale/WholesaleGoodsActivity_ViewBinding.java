/*
 * Binds the views of the WholesaleGoodsActivity layout onto the activity's fields and clears them
 * again. The constructor looks up sixteen view ids under a source view and assigns each one, cast
 * to the declared widget type, to its matching field. unbind nulls the same fields and can run
 * only once per binding. No click listeners are set here, so the field references are all there is
 * to release.
 */
package com.bridevio.iboss.wholesale;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ajguan.library.PullToRefreshView;
import com.bridevio.iboss.activity.R;

public class WholesaleGoodsActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It is set to null by unbind, which is how a second unbind
   * call is detected.
   */
  private WholesaleGoodsActivity target;

  public WholesaleGoodsActivity_ViewBinding(WholesaleGoodsActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public WholesaleGoodsActivity_ViewBinding(WholesaleGoodsActivity target, View source) {
    this.target = target;

    // Each lookup is required: ButterKnife throws if the id is absent or the view is not of the
    // given class, and the quoted text names the field in that error.
    target.header_ib_imagebutton = Utils.findRequiredViewAsType(source, R.id.header_ib_imagebutton, "field 'header_ib_imagebutton'", ImageButton.class);
    target.btn_add = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btn_add'", ImageView.class);
    target.btn_l = Utils.findRequiredViewAsType(source, R.id.btn_l, "field 'btn_l'", Button.class);
    target.btn_r = Utils.findRequiredViewAsType(source, R.id.btn_r, "field 'btn_r'", Button.class);
    target.layout_refresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layout_refresh'", PullToRefreshView.class);
    target.lv_income = Utils.findRequiredViewAsType(source, R.id.lv_income, "field 'lv_income'", ListView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.tvAdministrate = Utils.findRequiredViewAsType(source, R.id.tv_administrate, "field 'tvAdministrate'", TextView.class);
    target.imChoice = Utils.findRequiredViewAsType(source, R.id.im_choice, "field 'imChoice'", ImageView.class);
    target.tvChoice = Utils.findRequiredViewAsType(source, R.id.tv_choice, "field 'tvChoice'", TextView.class);
    target.llaChoice = Utils.findRequiredViewAsType(source, R.id.lla_choice, "field 'llaChoice'", LinearLayout.class);
    target.tvFrame = Utils.findRequiredViewAsType(source, R.id.tv_frame, "field 'tvFrame'", TextView.class);
    target.rlaChoice = Utils.findRequiredViewAsType(source, R.id.rla_choice, "field 'rlaChoice'", RelativeLayout.class);
    target.la_copy = Utils.findRequiredViewAsType(source, R.id.la_copy, "field 'la_copy'", LinearLayout.class);
    target.btn_copy = Utils.findRequiredViewAsType(source, R.id.btn_copy, "field 'btn_copy'", Button.class);
  }

  @Override
  public void unbind() {
    WholesaleGoodsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field resets means a repeated unbind throws at the check above
    // instead of running again.
    this.target = null;

    // Dropping these references lets the view tree be collected even while the activity object is
    // still referenced.
    target.header_ib_imagebutton = null;
    target.btn_add = null;
    target.btn_l = null;
    target.btn_r = null;
    target.layout_refresh = null;
    target.lv_income = null;
    target.etSearch = null;
    target.tvSearch = null;
    target.tvAdministrate = null;
    target.imChoice = null;
    target.tvChoice = null;
    target.llaChoice = null;
    target.tvFrame = null;
    target.rlaChoice = null;
    target.la_copy = null;
    target.btn_copy = null;
  }
}
