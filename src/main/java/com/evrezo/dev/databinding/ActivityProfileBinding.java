/*
 * Gives typed, non-null references to the fifteen required views of the activity_profile layout:
 * four buttons, eight text fields, an image button, a bottom navigation view and a progress bar.
 * Both inflate overloads build the view tree and pass its root to bind. bind looks the children up
 * one by one in alphabetical order of their ids and stops with an exception at the first one
 * missing. Only when all fifteen are found does bind cast the root and call the private
 * constructor, so every field of a returned binding is set and stays fixed.
 */
package com.evrezo.dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrezo.dev.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnPointsTop;

  @NonNull
  public final Button btnProfileAction;

  @NonNull
  public final Button btnProfileExit;

  @NonNull
  public final Button btnPushnews;

  @NonNull
  public final EditText etBrandField;

  @NonNull
  public final EditText etEmailField;

  @NonNull
  public final EditText etFamilyField;

  @NonNull
  public final EditText etModelField;

  @NonNull
  public final EditText etNameField;

  @NonNull
  public final EditText etPhoneField;

  @NonNull
  public final EditText etPlateField;

  @NonNull
  public final EditText etYearField;

  @NonNull
  public final ImageButton ibStart;

  @NonNull
  public final BottomNavigationView navView;

  @NonNull
  public final ProgressBar pbLoadingIndicator;

  /**
   * Takes sixteen positional arguments, eight of them EditText; the call in bind must keep this
   * exact order, since swapping two same-typed arguments would still compile but bind the wrong
   * fields.
   */
  private ActivityProfileBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnPointsTop,
      @NonNull Button btnProfileAction, @NonNull Button btnProfileExit,
      @NonNull Button btnPushnews, @NonNull EditText etBrandField, @NonNull EditText etEmailField,
      @NonNull EditText etFamilyField, @NonNull EditText etModelField,
      @NonNull EditText etNameField, @NonNull EditText etPhoneField, @NonNull EditText etPlateField,
      @NonNull EditText etYearField, @NonNull ImageButton ibStart,
      @NonNull BottomNavigationView navView, @NonNull ProgressBar pbLoadingIndicator) {
    this.rootView = rootView;
    this.btnPointsTop = btnPointsTop;
    this.btnProfileAction = btnProfileAction;
    this.btnProfileExit = btnProfileExit;
    this.btnPushnews = btnPushnews;
    this.etBrandField = etBrandField;
    this.etEmailField = etEmailField;
    this.etFamilyField = etFamilyField;
    this.etModelField = etModelField;
    this.etNameField = etNameField;
    this.etPhoneField = etPhoneField;
    this.etPlateField = etPlateField;
    this.etYearField = etYearField;
    this.ibStart = ibStart;
    this.navView = navView;
    this.pbLoadingIndicator = pbLoadingIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root is returned detached and its layout params are not derived
    // from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching; a non-null parent is used only so the root's layout
    // attributes become params for that parent type.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by resource name.
    int id;
    // Each step assigns id before its lookup, so a break leaves id naming exactly the view that
    // failed.
    missingId: {
      id = R.id.btn_points_top;
      Button btnPointsTop = ViewBindings.findChildViewById(rootView, id);
      if (btnPointsTop == null) {
        break missingId;
      }

      id = R.id.btn_profile_action;
      Button btnProfileAction = ViewBindings.findChildViewById(rootView, id);
      if (btnProfileAction == null) {
        break missingId;
      }

      id = R.id.btn_profile_exit;
      Button btnProfileExit = ViewBindings.findChildViewById(rootView, id);
      if (btnProfileExit == null) {
        break missingId;
      }

      id = R.id.btn_pushnews;
      Button btnPushnews = ViewBindings.findChildViewById(rootView, id);
      if (btnPushnews == null) {
        break missingId;
      }

      // Text fields are looked up in alphabetical order of id, brand through year; if both
      // et_email_field and et_year_field were absent, only et_email_field would be reported,
      // because the block exits at the first null.
      id = R.id.et_brand_field;
      EditText etBrandField = ViewBindings.findChildViewById(rootView, id);
      if (etBrandField == null) {
        break missingId;
      }

      id = R.id.et_email_field;
      EditText etEmailField = ViewBindings.findChildViewById(rootView, id);
      if (etEmailField == null) {
        break missingId;
      }

      id = R.id.et_family_field;
      EditText etFamilyField = ViewBindings.findChildViewById(rootView, id);
      if (etFamilyField == null) {
        break missingId;
      }

      id = R.id.et_model_field;
      EditText etModelField = ViewBindings.findChildViewById(rootView, id);
      if (etModelField == null) {
        break missingId;
      }

      id = R.id.et_name_field;
      EditText etNameField = ViewBindings.findChildViewById(rootView, id);
      if (etNameField == null) {
        break missingId;
      }

      id = R.id.et_phone_field;
      EditText etPhoneField = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneField == null) {
        break missingId;
      }

      id = R.id.et_plate_field;
      EditText etPlateField = ViewBindings.findChildViewById(rootView, id);
      if (etPlateField == null) {
        break missingId;
      }

      id = R.id.et_year_field;
      EditText etYearField = ViewBindings.findChildViewById(rootView, id);
      if (etYearField == null) {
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

      // Last of the fifteen lookups; passing it means the constructor call below receives no null
      // argument.
      id = R.id.pb_loading_indicator;
      ProgressBar pbLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadingIndicator == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; the root cast needs a ConstraintLayout
      // at the top of the layout.
      return new ActivityProfileBinding((ConstraintLayout) rootView, btnPointsTop,
          btnProfileAction, btnProfileExit, btnPushnews, etBrandField, etEmailField, etFamilyField,
          etModelField, etNameField, etPhoneField, etPlateField, etYearField, ibStart, navView,
          pbLoadingIndicator);
    }
    // id is the failed lookup here; getResourceName turns it into a package:type/entry string,
    // such as one ending in id/et_phone_field, which the exception message appends.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
