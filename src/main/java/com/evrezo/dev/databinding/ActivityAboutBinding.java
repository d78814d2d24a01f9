/*
 * Binds the views of the activity_about layout to typed fields. The inflate overloads build the
 * layout and pass its root to bind, which resolves ten required children in a fixed order: three
 * controls, six ImageViews and the bottom navigation view. bind returns an instance only when
 * every child exists; otherwise it throws with the resource name of the first missing id. Fields
 * are final and public, so callers read views directly without further lookups.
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

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnPointsTop;

  @NonNull
  public final Button btnPushnews;

  @NonNull
  public final ImageButton ibStart;

  @NonNull
  public final ImageView icFacebook;

  @NonNull
  public final ImageView icInstagram;

  @NonNull
  public final ImageView icOk;

  @NonNull
  public final ImageView icVk;

  @NonNull
  public final ImageView icWhatsapp;

  @NonNull
  public final ImageView icYoutube;

  @NonNull
  public final BottomNavigationView navView;

  /**
   * Reachable only through bind, so every argument has already been checked for null; the argument
   * order here differs from nothing, as bind passes them in lookup order.
   */
  private ActivityAboutBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnPointsTop,
      @NonNull Button btnPushnews, @NonNull ImageButton ibStart, @NonNull ImageView icFacebook,
      @NonNull ImageView icInstagram, @NonNull ImageView icOk, @NonNull ImageView icVk,
      @NonNull ImageView icWhatsapp, @NonNull ImageView icYoutube,
      @NonNull BottomNavigationView navView) {
    this.rootView = rootView;
    this.btnPointsTop = btnPointsTop;
    this.btnPushnews = btnPushnews;
    this.ibStart = ibStart;
    this.icFacebook = icFacebook;
    this.icInstagram = icInstagram;
    this.icOk = icOk;
    this.icVk = icVk;
    this.icWhatsapp = icWhatsapp;
    this.icYoutube = icYoutube;
    this.navView = navView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no container layout params and stays unattached, leaving
    // placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind always receives the inflated root itself; when
    // attachToParent is true, parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_points_top;
      // Each assignment casts the found view to the declared type, so a view of a different class
      // under this id throws ClassCastException instead of being reported as missing.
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

      // All six ImageView lookups are required: removing any one of these views from the layout
      // makes bind throw, whether or not a caller ever reads that field.
      id = R.id.ic_facebook;
      ImageView icFacebook = ViewBindings.findChildViewById(rootView, id);
      if (icFacebook == null) {
        break missingId;
      }

      id = R.id.ic_instagram;
      ImageView icInstagram = ViewBindings.findChildViewById(rootView, id);
      if (icInstagram == null) {
        break missingId;
      }

      id = R.id.ic_ok;
      ImageView icOk = ViewBindings.findChildViewById(rootView, id);
      if (icOk == null) {
        break missingId;
      }

      id = R.id.ic_vk;
      ImageView icVk = ViewBindings.findChildViewById(rootView, id);
      if (icVk == null) {
        break missingId;
      }

      id = R.id.ic_whatsapp;
      ImageView icWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (icWhatsapp == null) {
        break missingId;
      }

      id = R.id.ic_youtube;
      ImageView icYoutube = ViewBindings.findChildViewById(rootView, id);
      if (icYoutube == null) {
        break missingId;
      }

      id = R.id.nav_view;
      BottomNavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the root itself must be a ConstraintLayout or
      // this cast throws ClassCastException.
      return new ActivityAboutBinding((ConstraintLayout) rootView, btnPointsTop, btnPushnews,
          ibStart, icFacebook, icInstagram, icOk, icVk, icWhatsapp, icYoutube, navView);
    }
    // getResourceName turns the numeric id into its full resource name for the message, e.g. a
    // layout lacking ic_vk and nav_view stops at the seventh lookup and reports only ic_vk.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
