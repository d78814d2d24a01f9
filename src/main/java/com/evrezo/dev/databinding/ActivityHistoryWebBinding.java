/*
 * Binds the activity_history_web layout, whose children are a WebView, two buttons, an image
 * button and a bottom navigation view. inflate builds the tree detached, attaches it only on
 * request, and passes the root to bind. bind resolves the five children in order and throws naming
 * the first one missing, so a returned binding has every field set.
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

public final class ActivityHistoryWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnPointsTop;

  @NonNull
  public final Button btnPushnews;

  /**
   * Obtained by id only; this binding does no WebView setup such as loading content.
   */
  @NonNull
  public final WebView historyWeb;

  @NonNull
  public final ImageButton ibStart;

  @NonNull
  public final BottomNavigationView navView;

  /**
   * Reached only through bind once every lookup has succeeded.
   */
  private ActivityHistoryWebBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnPointsTop, @NonNull Button btnPushnews, @NonNull WebView historyWeb,
      @NonNull ImageButton ibStart, @NonNull BottomNavigationView navView) {
    this.rootView = rootView;
    this.btnPointsTop = btnPointsTop;
    this.btnPushnews = btnPushnews;
    this.historyWeb = historyWeb;
    this.ibStart = ibStart;
    this.navView = navView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: null parent, no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout's root; attaching, if any, happens
    // just below.
    View root = inflater.inflate(R.layout.activity_history_web, parent, false);
    // A non-null parent is required when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryWebBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks here with id set to that view's id.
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

      id = R.id.history_web;
      WebView historyWeb = ViewBindings.findChildViewById(rootView, id);
      if (historyWeb == null) {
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

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ActivityHistoryWebBinding((ConstraintLayout) rootView, btnPointsTop, btnPushnews,
          historyWeb, ibStart, navView);
    }
    // Gives "Missing required view with ID: com.evrezo.dev:id/history_web" when the WebView is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Resource name of id appended to a fixed prefix forms the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
