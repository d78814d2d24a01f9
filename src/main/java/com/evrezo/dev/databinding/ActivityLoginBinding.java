/*
 * Binds the activity_login layout by locating two buttons, btn_login_reg and btn_restore_login,
 * under the root. inflate builds the tree and calls bind. bind returns a binding only when both
 * buttons are present, and otherwise throws a NullPointerException naming the first one missing.
 */
package com.evrezo.dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrezo.dev.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLoginReg;

  @NonNull
  public final Button btnRestoreLogin;

  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnLoginReg,
      @NonNull Button btnRestoreLogin) {
    this.rootView = rootView;
    this.btnLoginReg = btnLoginReg;
    this.btnRestoreLogin = btnRestoreLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_ attributes on the layout's root element are not turned into layout
    // params, and the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If btn_login_reg is missing, btn_restore_login is never looked up, so a layout lacking
      // both reports only btn_login_reg.
      id = R.id.btn_login_reg;
      Button btnLoginReg = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginReg == null) {
        break missingId;
      }

      id = R.id.btn_restore_login;
      Button btnRestoreLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnRestoreLogin == null) {
        break missingId;
      }

      // Fields are final and assigned once here, so a binding always refers to the view objects it
      // was built with.
      return new ActivityLoginBinding((ConstraintLayout) rootView, btnLoginReg, btnRestoreLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
