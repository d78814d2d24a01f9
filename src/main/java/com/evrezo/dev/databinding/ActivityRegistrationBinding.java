/*
 * Binds the registration layout to seventeen typed view fields: two buttons, ten text entry
 * fields, two LinearLayout containers, a progress bar and two labels. Callers get an instance
 * through inflate, which builds the view tree from the layout resource and passes its root to
 * bind, or they call bind directly on a tree they already hold. Bind resolves every child ID in a
 * fixed order. It either hands all seventeen references to the private constructor or throws an
 * exception naming the first ID it could not find, so it never returns a partly bound instance.
 */
package com.evrezo.dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrezo.dev.R;

public final class ActivityRegistrationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnRegAction;

  @NonNull
  public final Button btnRegCode;

  @NonNull
  public final LinearLayout codeLayout;

  @NonNull
  public final EditText etBrandField;

  @NonNull
  public final EditText etCodeField;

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
  public final EditText etPromoField;

  @NonNull
  public final EditText etYearField;

  @NonNull
  public final ProgressBar pbLoadingIndicator;

  @NonNull
  public final LinearLayout regLayout;

  @NonNull
  public final TextView tvRestoreCodeLabel;

  @NonNull
  public final TextView tvRestoreTitle;

  private ActivityRegistrationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnRegAction, @NonNull Button btnRegCode, @NonNull LinearLayout codeLayout,
      @NonNull EditText etBrandField, @NonNull EditText etCodeField, @NonNull EditText etEmailField,
      @NonNull EditText etFamilyField, @NonNull EditText etModelField, @NonNull EditText etNameField,
      @NonNull EditText etPhoneField, @NonNull EditText etPlateField, @NonNull EditText etPromoField,
      @NonNull EditText etYearField, @NonNull ProgressBar pbLoadingIndicator,
      @NonNull LinearLayout regLayout, @NonNull TextView tvRestoreCodeLabel,
      @NonNull TextView tvRestoreTitle) {
    // Plain assignment in parameter order; because the parameter list holds ten EditText arguments
    // of one type, swapping two adjacent arguments in the call from bind would still compile and
    // bind the wrong fields.
    this.rootView = rootView;
    this.btnRegAction = btnRegAction;
    this.btnRegCode = btnRegCode;
    this.codeLayout = codeLayout;
    this.etBrandField = etBrandField;
    this.etCodeField = etCodeField;
    this.etEmailField = etEmailField;
    this.etFamilyField = etFamilyField;
    this.etModelField = etModelField;
    this.etNameField = etNameField;
    this.etPhoneField = etPhoneField;
    this.etPlateField = etPlateField;
    this.etPromoField = etPromoField;
    this.etYearField = etYearField;
    this.pbLoadingIndicator = pbLoadingIndicator;
    this.regLayout = regLayout;
    this.tvRestoreCodeLabel = tvRestoreCodeLabel;
    this.tvRestoreTitle = tvRestoreTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the root is inflated on its own, without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent, if given, only supplies layout params.
    // Attachment is done by hand below, and addView throws a NullPointerException if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Bind runs after attachment, so if a view is missing, the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityRegistrationBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id holding that view's ID.
    int id;
    missingId: {
      id = R.id.btn_reg_action;
      // Seventeen lookups follow in this fixed order; for example, if et_brand_field and
      // et_code_field are both missing, the block is left at et_brand_field and only that ID
      // appears in the message.
      Button btnRegAction = ViewBindings.findChildViewById(rootView, id);
      if (btnRegAction == null) {
        break missingId;
      }

      id = R.id.btn_reg_code;
      Button btnRegCode = ViewBindings.findChildViewById(rootView, id);
      if (btnRegCode == null) {
        break missingId;
      }

      id = R.id.codeLayout;
      // The container gets the same null check as the single widgets, so a missing group stops
      // binding just as a missing field does.
      LinearLayout codeLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeLayout == null) {
        break missingId;
      }

      id = R.id.et_brand_field;
      EditText etBrandField = ViewBindings.findChildViewById(rootView, id);
      if (etBrandField == null) {
        break missingId;
      }

      id = R.id.et_code_field;
      EditText etCodeField = ViewBindings.findChildViewById(rootView, id);
      if (etCodeField == null) {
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

      id = R.id.et_promo_field;
      EditText etPromoField = ViewBindings.findChildViewById(rootView, id);
      if (etPromoField == null) {
        break missingId;
      }

      id = R.id.et_year_field;
      EditText etYearField = ViewBindings.findChildViewById(rootView, id);
      if (etYearField == null) {
        break missingId;
      }

      id = R.id.pb_loading_indicator;
      ProgressBar pbLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadingIndicator == null) {
        break missingId;
      }

      id = R.id.regLayout;
      // The second container is checked late in the sequence, so a missing regLayout is reported
      // only if every earlier ID was found.
      LinearLayout regLayout = ViewBindings.findChildViewById(rootView, id);
      if (regLayout == null) {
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

      // Arguments must follow the constructor's parameter order; the root cast requires a
      // ConstraintLayout root element, or a ClassCastException is thrown.
      return new ActivityRegistrationBinding((ConstraintLayout) rootView, btnRegAction, btnRegCode,
          codeLayout, etBrandField, etCodeField, etEmailField, etFamilyField, etModelField,
          etNameField, etPhoneField, etPlateField, etPromoField, etYearField, pbLoadingIndicator,
          regLayout, tvRestoreCodeLabel, tvRestoreTitle);
    }
    // Converts the integer ID to its full resource name, so the failure message identifies the
    // view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
