/*
 * Binds the sixteen required views of the activity_address_new layout to typed fields. The inflate
 * overloads create the layout and pass its root to bind. bind checks the children one by one in a
 * fixed order: buttons, the four EditText fields, the image button, navigation view, progress bar
 * and four TextViews. It constructs an instance only when all are present; otherwise it throws,
 * naming the first missing id. The binding holds references only; reading input from the EditText
 * fields or toggling the ProgressBar is done through these fields by callers.
 */
package com.evrezo.dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrezo.dev.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityAddressNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDialogAddress;

  @NonNull
  public final Button btnDialogPhone;

  @NonNull
  public final Button btnLoginReg;

  @NonNull
  public final Button btnPointsTop;

  @NonNull
  public final Button btnPushnews;

  /**
   * The four EditText fields are handed out as is; this class keeps no copy of their text, so
   * reads always see the live widget contents.
   */
  @NonNull
  public final EditText etRecordDate;

  @NonNull
  public final EditText etRecordMileage;

  @NonNull
  public final EditText etRecordPhone;

  @NonNull
  public final EditText etRecordTime;

  @NonNull
  public final ImageButton ibStart;

  @NonNull
  public final BottomNavigationView navView;

  @NonNull
  public final ProgressBar pbLoadingIndicator;

  @NonNull
  public final TextView tvDialogAddress;

  @NonNull
  public final TextView tvDialogPhone;

  @NonNull
  public final TextView tvRecordTitle;

  @NonNull
  public final TextView tvWorktime;

  private ActivityAddressNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnDialogAddress, @NonNull Button btnDialogPhone,
      @NonNull Button btnLoginReg, @NonNull Button btnPointsTop, @NonNull Button btnPushnews,
      @NonNull EditText etRecordDate, @NonNull EditText etRecordMileage,
      @NonNull EditText etRecordPhone, @NonNull EditText etRecordTime,
      @NonNull ImageButton ibStart, @NonNull BottomNavigationView navView,
      @NonNull ProgressBar pbLoadingIndicator, @NonNull TextView tvDialogAddress,
      @NonNull TextView tvDialogPhone, @NonNull TextView tvRecordTitle,
      @NonNull TextView tvWorktime) {
    this.rootView = rootView;
    this.btnDialogAddress = btnDialogAddress;
    this.btnDialogPhone = btnDialogPhone;
    this.btnLoginReg = btnLoginReg;
    this.btnPointsTop = btnPointsTop;
    this.btnPushnews = btnPushnews;
    this.etRecordDate = etRecordDate;
    this.etRecordMileage = etRecordMileage;
    this.etRecordPhone = etRecordPhone;
    this.etRecordTime = etRecordTime;
    this.ibStart = ibStart;
    this.navView = navView;
    this.pbLoadingIndicator = pbLoadingIndicator;
    this.tvDialogAddress = tvDialogAddress;
    this.tvDialogPhone = tvDialogPhone;
    this.tvRecordTitle = tvRecordTitle;
    this.tvWorktime = tvWorktime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddressNewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params come from a container and nothing is attached; the
    // caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddressNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout root itself rather than
    // the parent, which bind needs. Attaching is done separately, so attachToParent true requires
    // a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.activity_address_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddressNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // The labelled block lets any failed check skip the constructor with break. Because id is
    // reassigned just before each lookup, it still holds the failing id when control reaches the
    // code after the block.
    missingId: {
      id = R.id.btn_dialog_address;
      Button btnDialogAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogAddress == null) {
        break missingId;
      }

      id = R.id.btn_dialog_phone;
      Button btnDialogPhone = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogPhone == null) {
        break missingId;
      }

      id = R.id.btn_login_reg;
      Button btnLoginReg = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginReg == null) {
        break missingId;
      }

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

      id = R.id.et_record_date;
      // The generic lookup result is cast on assignment, so a non-EditText view under this id
      // throws ClassCastException rather than counting as missing.
      EditText etRecordDate = ViewBindings.findChildViewById(rootView, id);
      if (etRecordDate == null) {
        break missingId;
      }

      id = R.id.et_record_mileage;
      EditText etRecordMileage = ViewBindings.findChildViewById(rootView, id);
      if (etRecordMileage == null) {
        break missingId;
      }

      id = R.id.et_record_phone;
      EditText etRecordPhone = ViewBindings.findChildViewById(rootView, id);
      if (etRecordPhone == null) {
        break missingId;
      }

      id = R.id.et_record_time;
      EditText etRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (etRecordTime == null) {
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

      // Like every other lookup here, the progress bar is required; a layout without it fails bind
      // even if the indicator is never shown.
      id = R.id.pb_loading_indicator;
      ProgressBar pbLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadingIndicator == null) {
        break missingId;
      }

      id = R.id.tv_dialog_address;
      TextView tvDialogAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogAddress == null) {
        break missingId;
      }

      id = R.id.tv_dialog_phone;
      TextView tvDialogPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogPhone == null) {
        break missingId;
      }

      id = R.id.tv_record_title;
      TextView tvRecordTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTitle == null) {
        break missingId;
      }

      id = R.id.tv_worktime;
      TextView tvWorktime = ViewBindings.findChildViewById(rootView, id);
      if (tvWorktime == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches the lookup order; the
      // root must be a ConstraintLayout or the cast throws ClassCastException.
      return new ActivityAddressNewBinding((ConstraintLayout) rootView, btnDialogAddress,
          btnDialogPhone, btnLoginReg, btnPointsTop, btnPushnews, etRecordDate, etRecordMileage,
          etRecordPhone, etRecordTime, ibStart, navView, pbLoadingIndicator, tvDialogAddress,
          tvDialogPhone, tvRecordTitle, tvWorktime);
    }
    // Only the first absent view in lookup order is named: if et_record_phone and tv_worktime are
    // both missing, the eighth check fails and the message names et_record_phone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
