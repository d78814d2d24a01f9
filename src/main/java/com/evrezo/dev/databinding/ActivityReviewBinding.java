/*
 * Binds the review layout to eight typed, non-null view fields: two buttons, a text entry field,
 * three image buttons, a bottom navigation view and a label. Inflate builds the view tree from the
 * layout resource and hands its root to bind. Bind looks up each child by ID in a fixed order,
 * then either builds the instance or throws an exception naming the first missing ID. Unlike the
 * two record bindings, it looks up no progress bar and no btn_login_reg, but it shares their
 * btn_points_top, btn_pushnews, ib_start and nav_view IDs.
 */
package com.evrezo.dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrezo.dev.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityReviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnPointsTop;

  @NonNull
  public final Button btnPushnews;

  @NonNull
  public final EditText etReviewField;

  @NonNull
  public final ImageButton ibReviewBad;

  @NonNull
  public final ImageButton ibReviewGood;

  @NonNull
  public final ImageButton ibStart;

  @NonNull
  public final BottomNavigationView navView;

  @NonNull
  public final TextView tvRegPhoneLabel;

  private ActivityReviewBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnPointsTop,
      @NonNull Button btnPushnews, @NonNull EditText etReviewField, @NonNull ImageButton ibReviewBad,
      @NonNull ImageButton ibReviewGood, @NonNull ImageButton ibStart,
      @NonNull BottomNavigationView navView, @NonNull TextView tvRegPhoneLabel) {
    // Only stores references; the three ImageButton parameters share a type, so their order in the
    // call from bind must match this list.
    this.rootView = rootView;
    this.btnPointsTop = btnPointsTop;
    this.btnPushnews = btnPushnews;
    this.etReviewField = etReviewField;
    this.ibReviewBad = ibReviewBad;
    this.ibReviewGood = ibReviewGood;
    this.ibStart = ibStart;
    this.navView = navView;
    this.tvRegPhoneLabel = tvRegPhoneLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates on its own, with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so attachment happens only in the addView call below,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReviewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id holding that view's ID.
    int id;
    missingId: {
      id = R.id.btn_points_top;
      // Lookups follow this order; if btn_pushnews and nav_view are both missing, the block is
      // left at btn_pushnews and only that ID is reported.
      Button btnPointsTop = ViewBindings.findChildViewById(rootView, id);
      if (btnPointsTop == null) {
        break missingId;
      }

      id = R.id.btn_pushnews;
      Button btnPushnews = ViewBindings.findChildViewById(rootView, id);
      if (btnPushnews == null) {
        break missingId;
      }

      id = R.id.et_review_field;
      EditText etReviewField = ViewBindings.findChildViewById(rootView, id);
      if (etReviewField == null) {
        break missingId;
      }

      id = R.id.ib_review_bad;
      ImageButton ibReviewBad = ViewBindings.findChildViewById(rootView, id);
      if (ibReviewBad == null) {
        break missingId;
      }

      id = R.id.ib_review_good;
      ImageButton ibReviewGood = ViewBindings.findChildViewById(rootView, id);
      if (ibReviewGood == null) {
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

      id = R.id.tv_reg_phone_label;
      TextView tvRegPhoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRegPhoneLabel == null) {
        break missingId;
      }

      // The root element must be a ConstraintLayout for this cast to succeed.
      return new ActivityReviewBinding((ConstraintLayout) rootView, btnPointsTop, btnPushnews,
          etReviewField, ibReviewBad, ibReviewGood, ibStart, navView, tvRegPhoneLabel);
    }
    // Maps the failing integer ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
