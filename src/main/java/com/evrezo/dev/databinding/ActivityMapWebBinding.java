/*
 * Binds the activity_map_web layout by locating five required child views, including the WebView
 * mapview_web and the BottomNavigationView nav_view, and exposes them as final public fields.
 * Callers go through inflate, which builds the layout and delegates to bind, or call bind on a
 * root they inflated themselves. Both paths end in the same checks and either yield a complete
 * binding or throw.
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

public final class ActivityMapWebBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, the method the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnPointsTop;

  @NonNull
  public final Button btnPushnews;

  @NonNull
  public final ImageButton ibStart;

  @NonNull
  public final WebView mapviewWeb;

  @NonNull
  public final BottomNavigationView navView;

  private ActivityMapWebBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnPointsTop,
      @NonNull Button btnPushnews, @NonNull ImageButton ibStart, @NonNull WebView mapviewWeb,
      @NonNull BottomNavigationView navView) {
    this.rootView = rootView;
    this.btnPointsTop = btnPointsTop;
    this.btnPushnews = btnPushnews;
    this.ibStart = ibStart;
    this.mapviewWeb = mapviewWeb;
    this.navView = navView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root. When parent is
    // non-null it still shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_map_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapWebBinding bind(@NonNull View rootView) {
    int id;
    // Worked case: if mapview_web is the only missing id, the three earlier lookups succeed and
    // the fourth returns null. The break then skips the nav_view lookup and the constructor, and
    // the exception names mapview_web.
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

      id = R.id.mapview_web;
      WebView mapviewWeb = ViewBindings.findChildViewById(rootView, id);
      if (mapviewWeb == null) {
        break missingId;
      }

      id = R.id.nav_view;
      BottomNavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      // Cast precondition: the root element of activity_map_web must be a ConstraintLayout.
      return new ActivityMapWebBinding((ConstraintLayout) rootView, btnPointsTop, btnPushnews,
          ibStart, mapviewWeb, navView);
    }
    // getResourceName turns the integer id into a readable name for the message, such as
    // "com.evrezo.dev:id/mapview_web".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
