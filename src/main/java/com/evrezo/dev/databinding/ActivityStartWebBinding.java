/*
 * Turns the activity_start_web layout into typed references to its two buttons, its image button,
 * its bottom navigation bar and its WebView. The inflate overloads and bind follow the same path:
 * inflate without attaching, attach by hand if asked, then bind looks up each view. Lookups stop
 * at the first missing view and throw with that view's resource name, so no field of a returned
 * binding is null.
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

public final class ActivityStartWebBinding implements ViewBinding {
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

  @NonNull
  public final WebView startWeb;

  /**
   * Only bind calls this, after all five lookups have succeeded.
   */
  private ActivityStartWebBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnPointsTop,
      @NonNull Button btnPushnews, @NonNull ImageButton ibStart,
      @NonNull BottomNavigationView navView, @NonNull WebView startWeb) {
    this.rootView = rootView;
    this.btnPointsTop = btnPointsTop;
    this.btnPushnews = btnPushnews;
    this.ibStart = ibStart;
    this.navView = navView;
    this.startWeb = startWeb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the layout root rather than the parent;
    // the parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_start_web, parent, false);
    // A true flag with a null parent cannot work here, because the addView call needs the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout that contains all five required views below it.
   */
  @NonNull
  public static ActivityStartWebBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup leaves its id in id and jumps past the return to the error path. For
    // example, a layout without start_web passes four lookups and then reports start_web.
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

      id = R.id.start_web;
      WebView startWeb = ViewBindings.findChildViewById(rootView, id);
      if (startWeb == null) {
        break missingId;
      }

      return new ActivityStartWebBinding((ConstraintLayout) rootView, btnPointsTop, btnPushnews,
          ibStart, navView, startWeb);
    }
    // The resource name makes the exception message point at the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
