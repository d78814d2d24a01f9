/*
 * Binds the activity_pay_points layout and gives typed access to eight required child views, among
 * them the EditText et_pay_points, the LinearLayout ll_et_pay_points and a ProgressBar. inflate
 * builds the tree and hands its root to bind, which finds each view by id. bind either returns a
 * complete binding or throws, naming the first id it could not find. The binding holds no state
 * beyond these final references.
 */
package com.evrezo.dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrezo.dev.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityPayPointsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnPayPoints;

  @NonNull
  public final Button btnPointsTop;

  @NonNull
  public final Button btnPushnews;

  @NonNull
  public final EditText etPayPoints;

  @NonNull
  public final ImageButton ibStart;

  @NonNull
  public final LinearLayout llEtPayPoints;

  @NonNull
  public final BottomNavigationView navView;

  @NonNull
  public final ProgressBar pbLoadingIndicator;

  /**
   * Parameter order must match the argument list in bind. Three parameters are Buttons, so a
   * swapped pair would compile yet bind the wrong views.
   */
  private ActivityPayPointsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnPayPoints, @NonNull Button btnPointsTop, @NonNull Button btnPushnews,
      @NonNull EditText etPayPoints, @NonNull ImageButton ibStart,
      @NonNull LinearLayout llEtPayPoints, @NonNull BottomNavigationView navView,
      @NonNull ProgressBar pbLoadingIndicator) {
    this.rootView = rootView;
    this.btnPayPoints = btnPayPoints;
    this.btnPointsTop = btnPointsTop;
    this.btnPushnews = btnPushnews;
    this.etPayPoints = etPayPoints;
    this.ibStart = ibStart;
    this.llEtPayPoints = llEtPayPoints;
    this.navView = navView;
    this.pbLoadingIndicator = pbLoadingIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayPointsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): nothing is attached, and the caller places the
    // returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent for layout params but attachToRoot false keeps the return value the inflated
    // root. bind needs that, since it casts the view to ConstraintLayout; with attachToRoot true
    // it would receive parent instead.
    View root = inflater.inflate(R.layout.activity_pay_points, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayPointsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_pay_points;
      Button btnPayPoints = ViewBindings.findChildViewById(rootView, id);
      if (btnPayPoints == null) {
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

      id = R.id.et_pay_points;
      EditText etPayPoints = ViewBindings.findChildViewById(rootView, id);
      if (etPayPoints == null) {
        break missingId;
      }

      id = R.id.ib_start;
      ImageButton ibStart = ViewBindings.findChildViewById(rootView, id);
      if (ibStart == null) {
        break missingId;
      }

      // Lookup order follows the field order. If both ll_et_pay_points and pb_loading_indicator
      // are missing, the error names ll_et_pay_points, the sixth id, and the eighth is never
      // searched.
      id = R.id.ll_et_pay_points;
      LinearLayout llEtPayPoints = ViewBindings.findChildViewById(rootView, id);
      if (llEtPayPoints == null) {
        break missingId;
      }

      id = R.id.nav_view;
      BottomNavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.pb_loading_indicator;
      ProgressBar pbLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadingIndicator == null) {
        break missingId;
      }

      return new ActivityPayPointsBinding((ConstraintLayout) rootView, btnPayPoints, btnPointsTop,
          btnPushnews, etPayPoints, ibStart, llEtPayPoints, navView, pbLoadingIndicator);
    }
    // Reached only through a break, with id holding the failed lookup's id, so the exception names
    // exactly the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
