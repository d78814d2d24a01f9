/*
 * Binds the record-new-VIP layout to eight typed, non-null view fields, using the same eight view
 * IDs and field types as the abonement binding. Construction runs inflate, then bind, then the
 * private constructor. Inflate turns the layout resource into a view tree, bind resolves each
 * child by ID in a fixed order, and the constructor stores the results. A missing ID stops binding
 * with an exception that names it; otherwise the instance is just a fixed set of view references.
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

public final class ActivityRecordNewVipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLoginReg;

  @NonNull
  public final Button btnPointsTop;

  @NonNull
  public final Button btnPushnews;

  @NonNull
  public final EditText etRecordPhone;

  @NonNull
  public final ImageButton ibStart;

  @NonNull
  public final BottomNavigationView navView;

  @NonNull
  public final ProgressBar pbLoadingIndicator;

  @NonNull
  public final TextView tvRecordTitle;

  private ActivityRecordNewVipBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnLoginReg, @NonNull Button btnPointsTop, @NonNull Button btnPushnews,
      @NonNull EditText etRecordPhone, @NonNull ImageButton ibStart,
      @NonNull BottomNavigationView navView, @NonNull ProgressBar pbLoadingIndicator,
      @NonNull TextView tvRecordTitle) {
    // Assignment only; there is no validation here because bind is the only caller and has already
    // done it.
    this.rootView = rootView;
    this.btnLoginReg = btnLoginReg;
    this.btnPointsTop = btnPointsTop;
    this.btnPushnews = btnPushnews;
    this.etRecordPhone = etRecordPhone;
    this.ibStart = ibStart;
    this.navView = navView;
    this.pbLoadingIndicator = pbLoadingIndicator;
    this.tvRecordTitle = tvRecordTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecordNewVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment, which leaves the root without layout
    // params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordNewVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches; the parent only shapes layout params, and the explicit
    // addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_record_new_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecordNewVipBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id holding that view's ID.
    int id;
    missingId: {
      id = R.id.btn_login_reg;
      // Order matters only for error reporting: when several views are missing, the exception
      // names the first one in this sequence.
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

      id = R.id.et_record_phone;
      EditText etRecordPhone = ViewBindings.findChildViewById(rootView, id);
      if (etRecordPhone == null) {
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

      id = R.id.pb_loading_indicator;
      ProgressBar pbLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadingIndicator == null) {
        break missingId;
      }

      id = R.id.tv_record_title;
      TextView tvRecordTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; a different root type
      // makes it throw a ClassCastException.
      return new ActivityRecordNewVipBinding((ConstraintLayout) rootView, btnLoginReg, btnPointsTop,
          btnPushnews, etRecordPhone, ibStart, navView, pbLoadingIndicator, tvRecordTitle);
    }
    // Turns the failing integer ID back into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
