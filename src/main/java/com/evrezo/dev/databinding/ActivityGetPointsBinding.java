/*
 * Holds typed references to six children of the activity_get_points layout: three buttons, an
 * image view, an image button and a bottom navigation view. Instances come only from bind, called
 * directly or through inflate after it builds the tree and optionally attaches it. bind checks
 * each child in turn and throws, naming the first one that is missing.
 */
package com.evrezo.dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrezo.dev.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityGetPointsBinding implements ViewBinding {
  /**
   * Root view passed to bind, returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnGetPoints;

  @NonNull
  public final Button btnPointsTop;

  @NonNull
  public final Button btnPushnews;

  @NonNull
  public final ImageView getPointsQr;

  @NonNull
  public final ImageButton ibStart;

  @NonNull
  public final BottomNavigationView navView;

  /**
   * Called only by bind once all six lookups returned non-null.
   */
  private ActivityGetPointsBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnGetPoints,
      @NonNull Button btnPointsTop, @NonNull Button btnPushnews, @NonNull ImageView getPointsQr,
      @NonNull ImageButton ibStart, @NonNull BottomNavigationView navView) {
    this.rootView = rootView;
    this.btnGetPoints = btnGetPoints;
    this.btnPointsTop = btnPointsTop;
    this.btnPushnews = btnPushnews;
    this.getPointsQr = getPointsQr;
    this.ibStart = ibStart;
    this.navView = navView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGetPointsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach false, giving a detached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGetPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false; the explicit addView below does any attaching.
    View root = inflater.inflate(R.layout.activity_get_points, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent for this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGetPointsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null, so with get_points_qr and nav_view both missing only
    // get_points_qr is reported.
    missingId: {
      id = R.id.btn_get_points;
      Button btnGetPoints = ViewBindings.findChildViewById(rootView, id);
      if (btnGetPoints == null) {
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

      id = R.id.get_points_qr;
      ImageView getPointsQr = ViewBindings.findChildViewById(rootView, id);
      if (getPointsQr == null) {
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

      // Root cast to ConstraintLayout; any other root type makes this throw ClassCastException.
      return new ActivityGetPointsBinding((ConstraintLayout) rootView, btnGetPoints, btnPointsTop,
          btnPushnews, getPointsQr, ibStart, navView);
    }
    // Names the missing view, as in "Missing required view with ID:
    // com.evrezo.dev:id/get_points_qr".
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException names id by its resource name, not by the raw integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
