/*
 * Assigns WithdrawalPasswordActivity's eight view fields from views found under a root view. No
 * listeners are attached, so unbind only nulls the fields and clears the target, throwing
 * IllegalStateException if called a second time. The one-argument constructor searches the
 * window's decor view, so the activity's layout must be set before binding.
 */
package com.bridevio.iboss.activity.shop;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridevio.iboss.activity.R;

/**
 * Binds WithdrawalPasswordActivity's views to its fields; the clicks are set by the activity itself.
 */
public class WithdrawalPasswordActivity_ViewBinding implements Unbinder {
    private WithdrawalPasswordActivity target;

    public WithdrawalPasswordActivity_ViewBinding(WithdrawalPasswordActivity target) {
        // Uses the whole window as the search root.
        this(target, target.getWindow().getDecorView());
    }

    public WithdrawalPasswordActivity_ViewBinding(WithdrawalPasswordActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the given class. btn_back
        // and btn_save are typed as Button, so the layout must use Buttons for those ids.
        target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", Button.class);
        target.btn_save = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btn_save'", Button.class);
        target.tv_verify = Utils.findRequiredViewAsType(source, R.id.tv_verify, "field 'tv_verify'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.det_password = Utils.findRequiredViewAsType(source, R.id.det_password, "field 'det_password'", EditText.class);
        target.det_confirm_password = Utils.findRequiredViewAsType(source, R.id.det_confirm_password, "field 'det_confirm_password'", EditText.class);
        target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
        target.det_Verification = Utils.findRequiredViewAsType(source, R.id.det_Verification, "field 'det_Verification'", EditText.class);
    }

    @Override
    public void unbind() {
        WithdrawalPasswordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields lets the check above reject a repeated call.
        this.target = null;

        target.btn_back = null;
        target.btn_save = null;
        target.tv_verify = null;
        target.tv_title = null;
        target.det_password = null;
        target.det_confirm_password = null;
        target.tv_right = null;
        target.det_Verification = null;
    }
}
