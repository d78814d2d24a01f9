/*
 * Gives typed, non-null references to the six required views of the activity_promo layout. These
 * include a TextView held in tvPromoCode and a third button, btnSharePromo, besides the
 * btnPointsTop and btnPushnews found in the other bindings. The inflate overloads create the tree
 * and defer to bind, which checks each child in a fixed order, throws on the first absent one and
 * otherwise builds the binding through the private constructor. The fields are final, so a binding
 * always reflects the single tree it was created from.
 */
package com.evrezo.dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrezo.dev.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityPromoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnPointsTop;

  @NonNull
  public final Button btnPushnews;

  @NonNull
  public final Button btnSharePromo;

  @NonNull
  public final ImageButton ibStart;

  @NonNull
  public final BottomNavigationView navView;

  @NonNull
  public final TextView tvPromoCode;

  /**
   * Private; bind is the only caller and supplies six views it has already found.
   */
  private ActivityPromoBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnPointsTop,
      @NonNull Button btnPushnews, @NonNull Button btnSharePromo, @NonNull ImageButton ibStart,
      @NonNull BottomNavigationView navView, @NonNull TextView tvPromoCode) {
    this.rootView = rootView;
    this.btnPointsTop = btnPointsTop;
    this.btnPushnews = btnPushnews;
    this.btnSharePromo = btnSharePromo;
    this.ibStart = ibStart;
    this.navView = navView;
    this.tvPromoCode = tvPromoCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPromoBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), returning a detached root without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; a given parent only supplies the layout-param type for the
    // root.
    View root = inflater.inflate(R.layout.activity_promo, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPromoBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by resource name.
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

      id = R.id.btn_share_promo;
      Button btnSharePromo = ViewBindings.findChildViewById(rootView, id);
      if (btnSharePromo == null) {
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

      // Last lookup; if tv_promo_code is missing, id is left as R.id.tv_promo_code for the error
      // below.
      id = R.id.tv_promo_code;
      TextView tvPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoCode == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast; all six lookups have succeeded by this
      // point.
      return new ActivityPromoBinding((ConstraintLayout) rootView, btnPointsTop, btnPushnews,
          btnSharePromo, ibStart, navView, tvPromoCode);
    }
    // Reached only through break; id names the first view not found, for example one ending in
    // id/btn_share_promo when that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
