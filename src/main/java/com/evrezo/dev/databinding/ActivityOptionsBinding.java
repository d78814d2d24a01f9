/*
 * Binds the activity_options layout, which has twelve required child views: eight btn_options_
 * buttons plus btn_points_top, btn_pushnews, ib_start and nav_view. inflate creates the layout and
 * calls bind, which looks the twelve ids up one after another. It then passes the results, with
 * the root, to the private constructor. An instance therefore exists only when every id was found,
 * and its fields never change afterwards.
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

public final class ActivityOptionsBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot as the ConstraintLayout it was cast to in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOptionsAbout;

  @NonNull
  public final Button btnOptionsBonus;

  @NonNull
  public final Button btnOptionsHistory;

  @NonNull
  public final Button btnOptionsPersonal;

  @NonNull
  public final Button btnOptionsPrivacy;

  @NonNull
  public final Button btnOptionsProfile;

  @NonNull
  public final Button btnOptionsPromo;

  @NonNull
  public final Button btnOptionsWarranty;

  @NonNull
  public final Button btnPointsTop;

  @NonNull
  public final Button btnPushnews;

  @NonNull
  public final ImageButton ibStart;

  @NonNull
  public final BottomNavigationView navView;

  /**
   * Takes the root and twelve views in the exact order bind passes them. Ten of them share the
   * type Button, so swapping two of those arguments would still compile but bind the wrong buttons
   * to the fields.
   */
  private ActivityOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnOptionsAbout, @NonNull Button btnOptionsBonus,
      @NonNull Button btnOptionsHistory, @NonNull Button btnOptionsPersonal,
      @NonNull Button btnOptionsPrivacy, @NonNull Button btnOptionsProfile,
      @NonNull Button btnOptionsPromo, @NonNull Button btnOptionsWarranty,
      @NonNull Button btnPointsTop, @NonNull Button btnPushnews, @NonNull ImageButton ibStart,
      @NonNull BottomNavigationView navView) {
    this.rootView = rootView;
    this.btnOptionsAbout = btnOptionsAbout;
    this.btnOptionsBonus = btnOptionsBonus;
    this.btnOptionsHistory = btnOptionsHistory;
    this.btnOptionsPersonal = btnOptionsPersonal;
    this.btnOptionsPrivacy = btnOptionsPrivacy;
    this.btnOptionsProfile = btnOptionsProfile;
    this.btnOptionsPromo = btnOptionsPromo;
    this.btnOptionsWarranty = btnOptionsWarranty;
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
  public static ActivityOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the layout's root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so the inflater returns the options
    // layout's root and not parent. The addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOptionsBinding bind(@NonNull View rootView) {
    int id;
    // The twelve lookups run in a fixed order and the first null breaks out. So at most one
    // missing view is reported per call, and the ones after it are not checked.
    missingId: {
      id = R.id.btn_options_about;
      Button btnOptionsAbout = ViewBindings.findChildViewById(rootView, id);
      if (btnOptionsAbout == null) {
        break missingId;
      }

      id = R.id.btn_options_bonus;
      Button btnOptionsBonus = ViewBindings.findChildViewById(rootView, id);
      if (btnOptionsBonus == null) {
        break missingId;
      }

      id = R.id.btn_options_history;
      Button btnOptionsHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnOptionsHistory == null) {
        break missingId;
      }

      id = R.id.btn_options_personal;
      Button btnOptionsPersonal = ViewBindings.findChildViewById(rootView, id);
      if (btnOptionsPersonal == null) {
        break missingId;
      }

      id = R.id.btn_options_privacy;
      Button btnOptionsPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (btnOptionsPrivacy == null) {
        break missingId;
      }

      id = R.id.btn_options_profile;
      Button btnOptionsProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnOptionsProfile == null) {
        break missingId;
      }

      id = R.id.btn_options_promo;
      Button btnOptionsPromo = ViewBindings.findChildViewById(rootView, id);
      if (btnOptionsPromo == null) {
        break missingId;
      }

      id = R.id.btn_options_warranty;
      Button btnOptionsWarranty = ViewBindings.findChildViewById(rootView, id);
      if (btnOptionsWarranty == null) {
        break missingId;
      }

      // The lookups from here on cover ids that the other layouts in this package also bind, such
      // as btn_points_top and nav_view.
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

      // Reached only when all twelve lookups returned non-null. The cast needs the root to be a
      // ConstraintLayout, otherwise ClassCastException is thrown instead.
      return new ActivityOptionsBinding((ConstraintLayout) rootView, btnOptionsAbout, btnOptionsBonus,
          btnOptionsHistory, btnOptionsPersonal, btnOptionsPrivacy, btnOptionsProfile,
          btnOptionsPromo, btnOptionsWarranty, btnPointsTop, btnPushnews, ibStart, navView);
    }
    // For example, a layout without btn_options_promo fails with "Missing required view with ID:
    // com.evrezo.dev:id/btn_options_promo".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
