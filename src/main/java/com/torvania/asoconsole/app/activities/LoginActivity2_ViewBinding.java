/*
 * Binds LoginActivity2's two EditText fields to the views with matching ids under a given root
 * view, and clears them again on unbind. The constructor fails if a required view is missing or is
 * of another type.
 */
package com.torvania.asoconsole.app.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvania.asoconsole.R;

public class LoginActivity2_ViewBinding<T extends LoginActivity2> implements Unbinder {
  protected T target;

  @UiThread
  public LoginActivity2_ViewBinding(T target, View source) {
    this.target = target;

    target.editMail = Utils.findRequiredViewAsType(source, R.id.editMail, "field 'editMail'", EditText.class);
    target.editPass = Utils.findRequiredViewAsType(source, R.id.editPass, "field 'editPass'", EditText.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editMail = null;
    target.editPass = null;

    this.target = null;
  }
}
