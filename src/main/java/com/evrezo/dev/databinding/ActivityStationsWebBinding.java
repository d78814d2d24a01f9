/*
 * Binds the views of the activity_stations_web layout, four controls and a WebView, to typed final
 * fields. inflate builds the layout and hands its root to bind, which looks up each id in turn and
 * throws at the first absent one, naming it, or else constructs the binding with every view found.
 */
package com.evrezo.dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrezo.dev.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityStationsWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnPointsTop;

  @NonNull
  public final Button btnPushnews;

  @NonNull
  public final ImageButton ibStart;

  @NonNull
  public final BottomNavigationView navView;

  /**
   * A WebView under id stations_web; it is looked up last, so a layout lacking only this view gets
   * past the four controls and fails here.
   */
  @NonNull
  public final WebView stationsWeb;

  private ActivityStationsWebBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnPointsTop, @NonNull Button btnPushnews, @NonNull ImageButton ibStart,
      @NonNull BottomNavigationView navView, @NonNull WebView stationsWeb) {
    this.rootView = rootView;
    this.btnPointsTop = btnPointsTop;
    this.btnPushnews = btnPushnews;
    this.ibStart = ibStart;
    this.navView = navView;
    this.stationsWeb = stationsWeb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStationsWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStationsWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but the root is added to it only through the explicit
    // check below, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_stations_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStationsWebBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    missingId: {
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

      // The assignment casts to WebView, so a view of another class under this id throws
      // ClassCastException rather than the missing-view exception.
      id = R.id.stations_web;
      WebView stationsWeb = ViewBindings.findChildViewById(rootView, id);
      if (stationsWeb == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so the layout's root element must be one; the
      // argument order must match the constructor's parameters exactly.
      return new ActivityStationsWebBinding((ConstraintLayout) rootView, btnPointsTop, btnPushnews,
          ibStart, navView, stationsWeb);
    }
    // id still holds the failed lookup, so the message names the first missing view in the order
    // btn_points_top, btn_pushnews, ib_start, nav_view, stations_web.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
