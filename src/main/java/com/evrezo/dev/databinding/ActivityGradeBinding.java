/*
 * Exposes seven children of the activity_grade layout as final typed fields: the buttons
 * btn_badgrade, btn_goodgrade and btn_greatgrade, two more buttons, an image button and a bottom
 * navigation view. inflate builds the tree without attaching it, attaches it by hand only when
 * asked, and then calls bind. bind finds the children in a fixed order and returns a binding only
 * when every one exists, otherwise it throws naming the first one absent.
 */
package com.evrezo.dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrezo.dev.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityGradeBinding implements ViewBinding {
  /**
   * Root passed to bind; exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBadgrade;

  @NonNull
  public final Button btnGoodgrade;

  @NonNull
  public final Button btnGreatgrade;

  @NonNull
  public final Button btnPointsTop;

  @NonNull
  public final Button btnPushnews;

  @NonNull
  public final ImageButton ibStart;

  @NonNull
  public final BottomNavigationView navView;

  /**
   * Private; bind passes only views that survived its null checks.
   */
  private ActivityGradeBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnBadgrade,
      @NonNull Button btnGoodgrade, @NonNull Button btnGreatgrade, @NonNull Button btnPointsTop,
      @NonNull Button btnPushnews, @NonNull ImageButton ibStart,
      @NonNull BottomNavigationView navView) {
    this.rootView = rootView;
    this.btnBadgrade = btnBadgrade;
    this.btnGoodgrade = btnGoodgrade;
    this.btnGreatgrade = btnGreatgrade;
    this.btnPointsTop = btnPointsTop;
    this.btnPushnews = btnPushnews;
    this.ibStart = ibStart;
    this.navView = navView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGradeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: a standalone tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a supplied parent only provides layout params until the addView
    // below.
    View root = inflater.inflate(R.layout.activity_grade, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGradeBinding bind(@NonNull View rootView) {
    // Left holding the id of the failing lookup when the block breaks, which the error message
    // then names.
    int id;
    missingId: {
      // The three grade buttons are checked first, in the order bad, good and great, before the
      // shared top buttons and navigation.
      id = R.id.btn_badgrade;
      Button btnBadgrade = ViewBindings.findChildViewById(rootView, id);
      if (btnBadgrade == null) {
        break missingId;
      }

      id = R.id.btn_goodgrade;
      Button btnGoodgrade = ViewBindings.findChildViewById(rootView, id);
      if (btnGoodgrade == null) {
        break missingId;
      }

      id = R.id.btn_greatgrade;
      Button btnGreatgrade = ViewBindings.findChildViewById(rootView, id);
      if (btnGreatgrade == null) {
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

      // Reached only with all seven views found; a root that is not a ConstraintLayout makes this
      // cast throw ClassCastException.
      return new ActivityGradeBinding((ConstraintLayout) rootView, btnBadgrade, btnGoodgrade,
          btnGreatgrade, btnPointsTop, btnPushnews, ibStart, navView);
    }
    // A missing btn_goodgrade reads "Missing required view with ID:
    // com.evrezo.dev:id/btn_goodgrade".
    String missingId = rootView.getResources().getResourceName(id);
    // The message suffix is the resource name resolved from id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
