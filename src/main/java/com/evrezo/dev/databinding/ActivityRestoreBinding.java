/*
 * Binds the restore layout to eight typed, non-null view fields: two buttons, phone and code entry
 * fields, a progress bar and three labels. Inflate builds the view tree from the layout resource
 * and passes its root to bind. Bind resolves each child ID in a fixed sequence, then either
 * constructs the binding or throws an exception naming the first missing ID. The IDs
 * et_phone_field, et_code_field, pb_loading_indicator and tv_restore_code_label also appear in the
 * registration binding; each lookup searches only beneath the root it is given, so each binding
 * finds its own copies.
 */
package com.evrezo.dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrezo.dev.R;

public final class ActivityRestoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnRestoreAccess;

  @NonNull
  public final Button btnRestoreAction;

  @NonNull
  public final EditText etCodeField;

  @NonNull
  public final EditText etPhoneField;

  @NonNull
  public final ProgressBar pbLoadingIndicator;

  @NonNull
  public final TextView tvRegPhoneLabel;

  @NonNull
  public final TextView tvRestoreCodeLabel;

  @NonNull
  public final TextView tvRestoreTitle;

  private ActivityRestoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnRestoreAccess, @NonNull Button btnRestoreAction,
      @NonNull EditText etCodeField, @NonNull EditText etPhoneField,
      @NonNull ProgressBar pbLoadingIndicator, @NonNull TextView tvRegPhoneLabel,
      @NonNull TextView tvRestoreCodeLabel, @NonNull TextView tvRestoreTitle) {
    // Stores the references in parameter order; the three TextView parameters share one type, so
    // their order in the call from bind must match this list.
    this.rootView = rootView;
    this.btnRestoreAccess = btnRestoreAccess;
    this.btnRestoreAction = btnRestoreAction;
    this.etCodeField = etCodeField;
    this.etPhoneField = etPhoneField;
    this.pbLoadingIndicator = pbLoadingIndicator;
    this.tvRegPhoneLabel = tvRegPhoneLabel;
    this.tvRestoreCodeLabel = tvRestoreCodeLabel;
    this.tvRestoreTitle = tvRestoreTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRestoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root carries no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRestoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the code below; the parent only shapes layout params, and it must be
    // non-null when attachToParent is true because addView is called on it.
    View root = inflater.inflate(R.layout.activity_restore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRestoreBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id holding that view's ID.
    int id;
    missingId: {
      id = R.id.btn_restore_access;
      // Checks run in this order; for example, with both buttons present but et_code_field absent,
      // the block is left at the third lookup and the message names et_code_field.
      Button btnRestoreAccess = ViewBindings.findChildViewById(rootView, id);
      if (btnRestoreAccess == null) {
        break missingId;
      }

      id = R.id.btn_restore_action;
      Button btnRestoreAction = ViewBindings.findChildViewById(rootView, id);
      if (btnRestoreAction == null) {
        break missingId;
      }

      id = R.id.et_code_field;
      EditText etCodeField = ViewBindings.findChildViewById(rootView, id);
      if (etCodeField == null) {
        break missingId;
      }

      id = R.id.et_phone_field;
      EditText etPhoneField = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneField == null) {
        break missingId;
      }

      id = R.id.pb_loading_indicator;
      ProgressBar pbLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadingIndicator == null) {
        break missingId;
      }

      id = R.id.tv_reg_phone_label;
      TextView tvRegPhoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRegPhoneLabel == null) {
        break missingId;
      }

      id = R.id.tv_restore_code_label;
      TextView tvRestoreCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRestoreCodeLabel == null) {
        break missingId;
      }

      id = R.id.tv_restore_title;
      TextView tvRestoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRestoreTitle == null) {
        break missingId;
      }

      // Requires the root element to be a ConstraintLayout; otherwise this cast throws a
      // ClassCastException.
      return new ActivityRestoreBinding((ConstraintLayout) rootView, btnRestoreAccess,
          btnRestoreAction, etCodeField, etPhoneField, pbLoadingIndicator, tvRegPhoneLabel,
          tvRestoreCodeLabel, tvRestoreTitle);
    }
    // Looks up the readable resource name of the failing ID for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
