/*
 * Binds the views of the activity_bonus layout to typed fields: three controls, seven numbered
 * ImageViews and the bottom navigation view. Both inflate overloads create the layout and pass its
 * root to bind. bind resolves all eleven children in a fixed order and builds an instance only if
 * each exists; otherwise it throws, naming the first absent id. The fields are public and final,
 * so callers use the views directly for the binding's lifetime.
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

public final class ActivityBonusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnPointsTop;

  @NonNull
  public final Button btnPushnews;

  @NonNull
  public final ImageButton ibStart;

  /**
   * The seven ImageViews are separate fields rather than an array, so code that treats them as a
   * sequence must address each field by name.
   */
  @NonNull
  public final ImageView ivBonus1;

  @NonNull
  public final ImageView ivBonus2;

  @NonNull
  public final ImageView ivBonus3;

  @NonNull
  public final ImageView ivBonus4;

  @NonNull
  public final ImageView ivBonus5;

  @NonNull
  public final ImageView ivBonus6;

  @NonNull
  public final ImageView ivBonus7;

  @NonNull
  public final BottomNavigationView navView;

  private ActivityBonusBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnPointsTop,
      @NonNull Button btnPushnews, @NonNull ImageButton ibStart, @NonNull ImageView ivBonus1,
      @NonNull ImageView ivBonus2, @NonNull ImageView ivBonus3, @NonNull ImageView ivBonus4,
      @NonNull ImageView ivBonus5, @NonNull ImageView ivBonus6, @NonNull ImageView ivBonus7,
      @NonNull BottomNavigationView navView) {
    this.rootView = rootView;
    this.btnPointsTop = btnPointsTop;
    this.btnPushnews = btnPushnews;
    this.ibStart = ibStart;
    this.ivBonus1 = ivBonus1;
    this.ivBonus2 = ivBonus2;
    this.ivBonus3 = ivBonus3;
    this.ivBonus4 = ivBonus4;
    this.ivBonus5 = ivBonus5;
    this.ivBonus6 = ivBonus6;
    this.ivBonus7 = ivBonus7;
    this.navView = navView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBonusBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no container layout params and leaves it unattached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBonusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself for bind. Attaching is a
    // separate step, so attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_bonus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBonusBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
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

      // The numbered ImageViews are checked in ascending order: a layout without iv_bonus_3 and
      // iv_bonus_6 fails at the sixth lookup and reports only iv_bonus_3.
      id = R.id.iv_bonus_1;
      ImageView ivBonus1 = ViewBindings.findChildViewById(rootView, id);
      if (ivBonus1 == null) {
        break missingId;
      }

      id = R.id.iv_bonus_2;
      ImageView ivBonus2 = ViewBindings.findChildViewById(rootView, id);
      if (ivBonus2 == null) {
        break missingId;
      }

      id = R.id.iv_bonus_3;
      ImageView ivBonus3 = ViewBindings.findChildViewById(rootView, id);
      if (ivBonus3 == null) {
        break missingId;
      }

      id = R.id.iv_bonus_4;
      ImageView ivBonus4 = ViewBindings.findChildViewById(rootView, id);
      if (ivBonus4 == null) {
        break missingId;
      }

      id = R.id.iv_bonus_5;
      ImageView ivBonus5 = ViewBindings.findChildViewById(rootView, id);
      if (ivBonus5 == null) {
        break missingId;
      }

      id = R.id.iv_bonus_6;
      ImageView ivBonus6 = ViewBindings.findChildViewById(rootView, id);
      if (ivBonus6 == null) {
        break missingId;
      }

      id = R.id.iv_bonus_7;
      ImageView ivBonus7 = ViewBindings.findChildViewById(rootView, id);
      if (ivBonus7 == null) {
        break missingId;
      }

      id = R.id.nav_view;
      BottomNavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ActivityBonusBinding((ConstraintLayout) rootView, btnPointsTop, btnPushnews,
          ibStart, ivBonus1, ivBonus2, ivBonus3, ivBonus4, ivBonus5, ivBonus6, ivBonus7, navView);
    }
    // Each found view is cast to its field type on assignment, so a wrong view class throws
    // ClassCastException before this point; only a view that is truly absent reaches this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
