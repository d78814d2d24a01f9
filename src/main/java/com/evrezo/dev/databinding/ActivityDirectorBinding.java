/*
 * Binds the activity_director layout: three buttons, a text field, an image button, a bottom
 * navigation view and a title text, each exposed as a final field. inflate creates the tree
 * detached, attaches it to a parent only on request, then calls bind. bind resolves the seven
 * children in a fixed order and either returns a complete binding or throws, naming the first
 * child it could not find.
 */
package com.evrezo.dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrezo.dev.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityDirectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLoginReg;

  @NonNull
  public final Button btnPointsTop;

  @NonNull
  public final Button btnPushnews;

  @NonNull
  public final EditText etDirector;

  @NonNull
  public final ImageButton ibStart;

  @NonNull
  public final BottomNavigationView navView;

  @NonNull
  public final TextView tvRecordTitle;

  /**
   * Private; bind is the only caller and supplies views that have passed its null checks.
   */
  private ActivityDirectorBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnLoginReg,
      @NonNull Button btnPointsTop, @NonNull Button btnPushnews, @NonNull EditText etDirector,
      @NonNull ImageButton ibStart, @NonNull BottomNavigationView navView,
      @NonNull TextView tvRecordTitle) {
    this.rootView = rootView;
    this.btnLoginReg = btnLoginReg;
    this.btnPointsTop = btnPointsTop;
    this.btnPushnews = btnPushnews;
    this.etDirector = etDirector;
    this.ibStart = ibStart;
    this.navView = navView;
    this.tvRecordTitle = tvRecordTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDirectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDirectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Any parent only shapes the root's layout params here, because attachToRoot is false.
    View root = inflater.inflate(R.layout.activity_director, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDirectorBinding bind(@NonNull View rootView) {
    int id;
    // Each null result jumps past the constructor call to the throw; at that point id still holds
    // the failing lookup's id.
    missingId: {
      id = R.id.btn_login_reg;
      // Checked first, so a missing btn_login_reg is reported ahead of any other absent view.
      Button btnLoginReg = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginReg == null) {
        break missingId;
      }

      id = R.id.btn_points_top;
      Button btnPointsTop = ViewBindings.findChildViewById(rootView, id);
      if (btnPointsTop == null) {
        break missingId;
      }

      id = R.id.btn_pushnews;
      Button btnPushnews = ViewBindings.findChildViewById(rootView, id);
      if (btnPushnews == null) {
        break missingId;
      }

      id = R.id.et_director;
      EditText etDirector = ViewBindings.findChildViewById(rootView, id);
      if (etDirector == null) {
        break missingId;
      }

      id = R.id.ib_start;
      ImageButton ibStart = ViewBindings.findChildViewById(rootView, id);
      if (ibStart == null) {
        break missingId;
      }

      id = R.id.nav_view;
      BottomNavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.tv_record_title;
      TextView tvRecordTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTitle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException for any other root type.
      return new ActivityDirectorBinding((ConstraintLayout) rootView, btnLoginReg, btnPointsTop,
          btnPushnews, etDirector, ibStart, navView, tvRecordTitle);
    }
    // A missing et_director gives "Missing required view with ID:
    // com.evrezo.dev:id/et_director".
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name looked up from id becomes the message suffix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
