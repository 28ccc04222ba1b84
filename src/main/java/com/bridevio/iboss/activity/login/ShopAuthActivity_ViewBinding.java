/*
 * Connects ShopAuthActivity to its layout. The constructor finds each view by id, stores it in the
 * activity's matching field, and gives ten clickable views debounced listeners that forward to the
 * activity's handler methods. The views that carry listeners are also kept here, so unbind can
 * detach those listeners after nulling the activity's fields. Construct it once the activity's
 * content view is set, and call unbind exactly once, since a second call throws
 * IllegalStateException.
 */
package com.bridevio.iboss.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridevio.iboss.activity.R;

public class ShopAuthActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private ShopAuthActivity target;

  /**
   * Each of these view fields holds a view that received a click listener, kept only so unbind can
   * clear that listener; views bound without a listener are not tracked here.
   */
  private View btnBackView;

  private View btnLView;

  private View btnRView;

  private View imgIdentify1View;

  private View imgZhizhao1View;

  private View btnCommit1View;

  private View btnCommit2View;

  private View imgZhizhao2View;

  private View imgIdentify2View;

  private View imgIdentify3View;

  /**
   * Uses the window's decor view as the search root, so every id below must be findable somewhere
   * in the activity's current view tree.
   */
  public ShopAuthActivity_ViewBinding(ShopAuthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopAuthActivity_ViewBinding(final ShopAuthActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws, naming the quoted field, if the id is absent or the view has
    // the wrong type. A layout change that drops or retypes one of these views therefore fails
    // here at once instead of leaving a null field.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'back'");
    target.btn_back = Utils.castView(view, R.id.btn_back, "field 'btn_back'", Button.class);
    btnBackView = view;
    // The debouncing listener drops a click that arrives before the re-enable posted by the
    // previous click has run on the main thread. That flag is shared by all such listeners, so a
    // fast tap on a second button right after the first is dropped as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_l, "field 'btn_l' and method 'showPerson'");
    target.btn_l = Utils.castView(view, R.id.btn_l, "field 'btn_l'", Button.class);
    btnLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showPerson(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_r, "field 'btn_r' and method 'showCompany'");
    target.btn_r = Utils.castView(view, R.id.btn_r, "field 'btn_r'", Button.class);
    btnRView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showCompany(v);
      }
    });
    // Views bound only as fields get no listener and are not tracked for unbind; unbind still
    // nulls them on the activity.
    target.layout_person = Utils.findRequiredViewAsType(source, R.id.layout_person, "field 'layout_person'", LinearLayout.class);
    target.layout_company = Utils.findRequiredViewAsType(source, R.id.layout_company, "field 'layout_company'", LinearLayout.class);
    target.et_name_1 = Utils.findRequiredViewAsType(source, R.id.et_name_1, "field 'et_name_1'", EditText.class);
    target.et_identify_1 = Utils.findRequiredViewAsType(source, R.id.et_identify_1, "field 'et_identify_1'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_identify1, "field 'img_identify1' and method 'img_identify1'");
    target.img_identify1 = Utils.castView(view, R.id.img_identify1, "field 'img_identify1'", ImageView.class);
    imgIdentify1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.img_identify1(v);
      }
    });
    target.et_faren_num_1 = Utils.findRequiredViewAsType(source, R.id.et_faren_num_1, "field 'et_faren_num_1'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_zhizhao1, "field 'img_zhizhao1' and method 'img_zhizhao1'");
    target.img_zhizhao1 = Utils.castView(view, R.id.img_zhizhao1, "field 'img_zhizhao1'", ImageView.class);
    imgZhizhao1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.img_zhizhao1(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit1, "field 'btn_commit1' and method 'btn_commit1'");
    target.btn_commit1 = Utils.castView(view, R.id.btn_commit1, "field 'btn_commit1'", Button.class);
    btnCommit1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_commit1(v);
      }
    });
    target.et_name_2 = Utils.findRequiredViewAsType(source, R.id.et_name_2, "field 'et_name_2'", EditText.class);
    // The field et_identify_2 is filled from the id et_identify2, without the underscore the
    // neighbouring ids use; renaming either side must keep this pairing.
    target.et_identify_2 = Utils.findRequiredViewAsType(source, R.id.et_identify2, "field 'et_identify_2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_zhizhao2, "field 'img_zhizhao2' and method 'img_zhizhao2'");
    target.img_zhizhao2 = Utils.castView(view, R.id.img_zhizhao2, "field 'img_zhizhao2'", ImageView.class);
    imgZhizhao2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.img_zhizhao2(v);
      }
    });
    target.et_license_2 = Utils.findRequiredViewAsType(source, R.id.et_license_2, "field 'et_license_2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_identify2, "field 'img_identify2' and method 'img_identify2'");
    target.img_identify2 = Utils.castView(view, R.id.img_identify2, "field 'img_identify2'", ImageView.class);
    imgIdentify2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.img_identify2(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_identify3, "field 'img_identify3' and method 'img_identify3'");
    target.img_identify3 = Utils.castView(view, R.id.img_identify3, "field 'img_identify3'", ImageView.class);
    imgIdentify3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.img_identify3(v);
      }
    });
    // These three text views are plain fields with no handler, unlike the image views bound just
    // above them.
    target.tv_temp_zhizhao2 = Utils.findRequiredViewAsType(source, R.id.tv_temp_zhizhao2, "field 'tv_temp_zhizhao2'", TextView.class);
    target.tv_temp_identify2 = Utils.findRequiredViewAsType(source, R.id.tv_temp_identify2, "field 'tv_temp_identify2'", TextView.class);
    target.tv_temp_identify3 = Utils.findRequiredViewAsType(source, R.id.tv_temp_identify3, "field 'tv_temp_identify3'", TextView.class);
    target.et_faren_name = Utils.findRequiredViewAsType(source, R.id.et_faren_name, "field 'et_faren_name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_commit2, "field 'btn_commit2' and method 'btn_commit2'");
    target.btn_commit2 = Utils.castView(view, R.id.btn_commit2, "field 'btn_commit2'", Button.class);
    btnCommit2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_commit2(v);
      }
    });
  }

  /**
   * Nulls every bound field on the activity first, then removes each tracked listener and releases
   * the view reference.
   */
  @Override
  public void unbind() {
    ShopAuthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields are nulled makes any later unbind hit the check above
    // instead of nulling twice.
    this.target = null;

    target.tv_title = null;
    target.btn_back = null;
    target.btn_l = null;
    target.btn_r = null;
    target.layout_person = null;
    target.layout_company = null;
    target.et_name_1 = null;
    target.et_identify_1 = null;
    target.img_identify1 = null;
    target.et_faren_num_1 = null;
    target.img_zhizhao1 = null;
    target.btn_commit1 = null;
    target.et_name_2 = null;
    target.et_identify_2 = null;
    target.img_zhizhao2 = null;
    target.et_license_2 = null;
    target.img_identify2 = null;
    target.img_identify3 = null;
    target.tv_temp_zhizhao2 = null;
    target.tv_temp_identify2 = null;
    target.tv_temp_identify3 = null;
    target.et_faren_name = null;
    target.btn_commit2 = null;

    // Listeners are removed from the views themselves because each listener captures target, and a
    // view that outlives this binding would otherwise keep the activity reachable.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnLView.setOnClickListener(null);
    btnLView = null;
    btnRView.setOnClickListener(null);
    btnRView = null;
    imgIdentify1View.setOnClickListener(null);
    imgIdentify1View = null;
    imgZhizhao1View.setOnClickListener(null);
    imgZhizhao1View = null;
    btnCommit1View.setOnClickListener(null);
    btnCommit1View = null;
    imgZhizhao2View.setOnClickListener(null);
    imgZhizhao2View = null;
    imgIdentify2View.setOnClickListener(null);
    imgIdentify2View = null;
    imgIdentify3View.setOnClickListener(null);
    imgIdentify3View = null;
    btnCommit2View.setOnClickListener(null);
    btnCommit2View = null;
  }
}
