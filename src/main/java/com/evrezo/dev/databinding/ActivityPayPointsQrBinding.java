/*
 * Gives typed, non-null references to the views of the activity_pay_points_qr layout so callers
 * skip repeated lookups. Either inflate method builds the layout tree and passes its root to bind.
 * bind looks up six required children in a fixed order, casts the root to ConstraintLayout and
 * hands all of them to the private constructor. A missing child makes bind throw rather than
 * return, so a returned instance always has every field set, and the references never change after
 * construction.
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

public final class ActivityPayPointsQrBinding implements ViewBinding {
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
   * Private, so every instance comes from bind after each view has passed its null check.
   */
  private ActivityPayPointsQrBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnGetPoints, @NonNull Button btnPointsTop, @NonNull Button btnPushnews,
      @NonNull ImageView getPointsQr, @NonNull ImageButton ibStart,
      @NonNull BottomNavigationView navView) {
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
  public static ActivityPayPointsQrBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached, so the root gets no parent-derived
    // layout params and the caller must place it in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayPointsQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching; passing parent still lets the inflater build
    // layout params suited to it, and the attach is done by hand on the next lines.
    View root = inflater.inflate(R.layout.activity_pay_points_qr, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayPointsQrBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by resource name.
    int id;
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

      // The cast assumes the layout's root is a ConstraintLayout; it is reached only after all six
      // lookups succeed.
      return new ActivityPayPointsQrBinding((ConstraintLayout) rootView, btnGetPoints,
          btnPointsTop, btnPushnews, getPointsQr, ibStart, navView);
    }
    // Reached only by a break, when id still holds the failed lookup; if btn_get_points is absent,
    // the message ends with the resource name for id/btn_get_points.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
