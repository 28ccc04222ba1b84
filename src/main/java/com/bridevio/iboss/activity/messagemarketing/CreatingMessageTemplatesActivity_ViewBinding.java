/*
 * Looks up the activity's message EditText by id under the window's decor view, or under a given
 * root, and stores it in etMessage, failing if it is missing or not an EditText. unbind clears the
 * field and throws IllegalStateException if called a second time.
 */
package com.bridevio.iboss.activity.messagemarketing;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridevio.iboss.activity.R;

public class CreatingMessageTemplatesActivity_ViewBinding implements Unbinder {
  private CreatingMessageTemplatesActivity target;

  public CreatingMessageTemplatesActivity_ViewBinding(CreatingMessageTemplatesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreatingMessageTemplatesActivity_ViewBinding(CreatingMessageTemplatesActivity target, View source) {
    this.target = target;

    target.etMessage = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'etMessage'", EditText.class);
  }

  @Override
  public void unbind() {
    CreatingMessageTemplatesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMessage = null;
  }
}
