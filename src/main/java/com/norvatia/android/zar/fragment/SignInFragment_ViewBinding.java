/*
 * Binds SignInFragment's five view fields: the constructor looks up each view by id in the
 * inflated source and casts it to the field's type, and unbind sets them all back to null.
 */
package com.norvatia.android.zar.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvatia.android.zar.R;

public class SignInFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind. A null value means the bindings were already cleared.
   */
  private SignInFragment target;

  @UiThread
  public SignInFragment_ViewBinding(SignInFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing from the
    // layout or the view is of another type.
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.user_phoneNumber, "field 'phoneNumber'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.userPassword, "field 'password'", EditText.class);
    target.loginBtn = Utils.findRequiredViewAsType(source, R.id.loginBtn, "field 'loginBtn'", Button.class);
    target.phoneInput = Utils.findRequiredViewAsType(source, R.id.phoneWrapper, "field 'phoneInput'", TextInputLayout.class);
    target.passwordInput = Utils.findRequiredViewAsType(source, R.id.passwordWrapper, "field 'passwordInput'", TextInputLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInFragment target = this.target;
    // A second call to unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, which makes unbind a one-time operation.
    this.target = null;

    target.phoneNumber = null;
    target.password = null;
    target.loginBtn = null;
    target.phoneInput = null;
    target.passwordInput = null;
  }
}
