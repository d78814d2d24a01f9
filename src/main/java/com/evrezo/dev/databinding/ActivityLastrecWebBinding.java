/*
 * Binds the activity_lastrec_web layout: inflate builds the view tree and hands its root to bind.
 * bind finds five required child views by id, a WebView among them, and returns an instance only
 * when all five exist. The fields are final and set once in the private constructor.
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

public final class ActivityLastrecWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnPointsTop;

  @NonNull
  public final Button btnPushnews;

  @NonNull
  public final ImageButton ibStart;

  @NonNull
  public final WebView lastrecWeb;

  @NonNull
  public final BottomNavigationView navView;

  private ActivityLastrecWebBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnPointsTop, @NonNull Button btnPushnews, @NonNull ImageButton ibStart,
      @NonNull WebView lastrecWeb, @NonNull BottomNavigationView navView) {
    this.rootView = rootView;
    this.btnPointsTop = btnPointsTop;
    this.btnPushnews = btnPushnews;
    this.ibStart = ibStart;
    this.lastrecWeb = lastrecWeb;
    this.navView = navView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLastrecWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root stays detached and the caller must place it
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLastrecWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_lastrec_web, parent, false);
    if (attachToParent) {
      // Attaching happens here rather than inside the inflater so that the returned root is the
      // inflated layout. Inflating with attachToRoot true would return parent instead.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLastrecWebBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in field order. The first id whose lookup returns null ends the block, and id is
    // left holding that id for the message.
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

      id = R.id.lastrec_web;
      WebView lastrecWeb = ViewBindings.findChildViewById(rootView, id);
      if (lastrecWeb == null) {
        break missingId;
      }

      id = R.id.nav_view;
      BottomNavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      // An instance is built only after all five checks pass, which is what backs the @NonNull on
      // each public field.
      return new ActivityLastrecWebBinding((ConstraintLayout) rootView, btnPointsTop, btnPushnews,
          ibStart, lastrecWeb, navView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
