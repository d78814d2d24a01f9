/*
 * Maps the activity_stations_new_address layout onto typed fields, so callers can reach its
 * buttons, the start image button and the bottom navigation view without their own findViewById
 * calls. Callers either use an inflate method, which inflates the layout and passes the new tree
 * to bind, or hand an inflated root straight to bind. bind looks up each required view by resource
 * ID in a fixed order and builds an instance only when every lookup succeeds. The first ID it
 * cannot find stops it with a NullPointerException that names that ID. The fields are final, so an
 * instance always points at the one tree it was bound to.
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

/**
 * Instances can only come from bind, since the constructor is private. Each one keeps strong
 * references to the views of a single inflated tree for as long as the binding itself is
 * reachable.
 */
public final class ActivityStationsNewAddressBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind casts the view it receives to
   * ConstraintLayout before storing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field below is filled once from a lookup in bind that has already been
   * checked for null, so callers can use the fields without null checks.
   */
  @NonNull
  public final Button btnPointsTop;

  @NonNull
  public final Button btnPushnews;

  @NonNull
  public final Button btnServices01;

  @NonNull
  public final Button btnServices07;

  @NonNull
  public final Button btnServices1;

  @NonNull
  public final Button btnServices10;

  @NonNull
  public final Button btnServices11;

  @NonNull
  public final Button btnServices12;

  @NonNull
  public final Button btnServices13;

  @NonNull
  public final Button btnServices14;

  @NonNull
  public final Button btnServices15;

  @NonNull
  public final Button btnServices16;

  @NonNull
  public final Button btnServices17;

  @NonNull
  public final Button btnServices18;

  @NonNull
  public final Button btnServices19;

  @NonNull
  public final Button btnServices2;

  @NonNull
  public final Button btnServices20;

  @NonNull
  public final Button btnServices22;

  @NonNull
  public final Button btnServices23;

  @NonNull
  public final Button btnServices24;

  @NonNull
  public final Button btnServices25;

  @NonNull
  public final Button btnServices26;

  @NonNull
  public final Button btnServices27;

  @NonNull
  public final Button btnServices28;

  @NonNull
  public final Button btnServices29;

  @NonNull
  public final Button btnServices3;

  @NonNull
  public final Button btnServices30;

  @NonNull
  public final Button btnServices31;

  @NonNull
  public final Button btnServices32;

  @NonNull
  public final Button btnServices33;

  @NonNull
  public final Button btnServices35;

  @NonNull
  public final Button btnServices36;

  @NonNull
  public final Button btnServices37;

  @NonNull
  public final Button btnServices38;

  @NonNull
  public final Button btnServices39;

  @NonNull
  public final Button btnServices4;

  @NonNull
  public final Button btnServices40;

  @NonNull
  public final Button btnServices41;

  @NonNull
  public final Button btnServices42;

  @NonNull
  public final Button btnServices43;

  @NonNull
  public final Button btnServices44;

  @NonNull
  public final Button btnServices45;

  @NonNull
  public final Button btnServices46;

  @NonNull
  public final Button btnServices47;

  @NonNull
  public final Button btnServices5;

  @NonNull
  public final Button btnServices6;

  @NonNull
  public final Button btnServices7;

  @NonNull
  public final Button btnServices8;

  @NonNull
  public final Button btnServices9;

  /**
   * The one ImageButton in the binding; bind looks it up with the same null check as the Button
   * fields.
   */
  @NonNull
  public final ImageButton ibStart;

  /**
   * Bottom navigation bar of the screen, found last in bind; if it is absent, bind still fails
   * even after every button was found.
   */
  @NonNull
  public final BottomNavigationView navView;

  /**
   * Takes the views in exactly the order bind passes them, so the constructor parameters, bind's
   * local variables and the final call must stay aligned when a view is added or removed.
   */
  private ActivityStationsNewAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnPointsTop, @NonNull Button btnPushnews, @NonNull Button btnServices01,
      @NonNull Button btnServices07, @NonNull Button btnServices1, @NonNull Button btnServices10,
      @NonNull Button btnServices11, @NonNull Button btnServices12, @NonNull Button btnServices13,
      @NonNull Button btnServices14, @NonNull Button btnServices15, @NonNull Button btnServices16,
      @NonNull Button btnServices17, @NonNull Button btnServices18, @NonNull Button btnServices19,
      @NonNull Button btnServices2, @NonNull Button btnServices20, @NonNull Button btnServices22,
      @NonNull Button btnServices23, @NonNull Button btnServices24, @NonNull Button btnServices25,
      @NonNull Button btnServices26, @NonNull Button btnServices27, @NonNull Button btnServices28,
      @NonNull Button btnServices29, @NonNull Button btnServices3, @NonNull Button btnServices30,
      @NonNull Button btnServices31, @NonNull Button btnServices32, @NonNull Button btnServices33,
      @NonNull Button btnServices35, @NonNull Button btnServices36, @NonNull Button btnServices37,
      @NonNull Button btnServices38, @NonNull Button btnServices39, @NonNull Button btnServices4,
      @NonNull Button btnServices40, @NonNull Button btnServices41, @NonNull Button btnServices42,
      @NonNull Button btnServices43, @NonNull Button btnServices44, @NonNull Button btnServices45,
      @NonNull Button btnServices46, @NonNull Button btnServices47, @NonNull Button btnServices5,
      @NonNull Button btnServices6, @NonNull Button btnServices7, @NonNull Button btnServices8,
      @NonNull Button btnServices9, @NonNull ImageButton ibStart,
      @NonNull BottomNavigationView navView) {
    // Plain assignments with no checks: the non-null guarantee rests entirely on bind, the only
    // caller.
    this.rootView = rootView;
    this.btnPointsTop = btnPointsTop;
    this.btnPushnews = btnPushnews;
    this.btnServices01 = btnServices01;
    this.btnServices07 = btnServices07;
    this.btnServices1 = btnServices1;
    this.btnServices10 = btnServices10;
    this.btnServices11 = btnServices11;
    this.btnServices12 = btnServices12;
    this.btnServices13 = btnServices13;
    this.btnServices14 = btnServices14;
    this.btnServices15 = btnServices15;
    this.btnServices16 = btnServices16;
    this.btnServices17 = btnServices17;
    this.btnServices18 = btnServices18;
    this.btnServices19 = btnServices19;
    this.btnServices2 = btnServices2;
    this.btnServices20 = btnServices20;
    this.btnServices22 = btnServices22;
    this.btnServices23 = btnServices23;
    this.btnServices24 = btnServices24;
    this.btnServices25 = btnServices25;
    this.btnServices26 = btnServices26;
    this.btnServices27 = btnServices27;
    this.btnServices28 = btnServices28;
    this.btnServices29 = btnServices29;
    this.btnServices3 = btnServices3;
    this.btnServices30 = btnServices30;
    this.btnServices31 = btnServices31;
    this.btnServices32 = btnServices32;
    this.btnServices33 = btnServices33;
    this.btnServices35 = btnServices35;
    this.btnServices36 = btnServices36;
    this.btnServices37 = btnServices37;
    this.btnServices38 = btnServices38;
    this.btnServices39 = btnServices39;
    this.btnServices4 = btnServices4;
    this.btnServices40 = btnServices40;
    this.btnServices41 = btnServices41;
    this.btnServices42 = btnServices42;
    this.btnServices43 = btnServices43;
    this.btnServices44 = btnServices44;
    this.btnServices45 = btnServices45;
    this.btnServices46 = btnServices46;
    this.btnServices47 = btnServices47;
    this.btnServices5 = btnServices5;
    this.btnServices6 = btnServices6;
    this.btnServices7 = btnServices7;
    this.btnServices8 = btnServices8;
    this.btnServices9 = btnServices9;
    this.ibStart = ibStart;
    this.navView = navView;
  }

  /**
   * Satisfies ViewBinding, giving callers the top view to pass to setContentView or to return from
   * a fragment's view creation.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form that inflates with no parent and no attaching. The root then gets no layout
   * params from a parent, which suits an activity content view.
   */
  @NonNull
  public static ActivityStationsNewAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing false means the null parent is never touched in the attach branch.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static ActivityStationsNewAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToParent false, even when the caller asked to
    // attach. With a non-null parent the inflater still builds layout params from it, and the
    // result is the layout's own root rather than the parent, which bind needs because it casts
    // that root to ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_stations_new_address, parent, false);
    // The attach is done here by hand, only after inflation has returned the layout's own root,
    // keeping the attach step separate from the root that bind receives.
    if (attachToParent) {
      parent.addView(root);
    }
    // The inflated root goes through the same lookup as an externally inflated view, so a layout
    // missing any required ID fails here as well.
    return bind(root);
  }

  /**
   * Any view whose tree lacks one of the required IDs makes this throw. A root that is not a
   * ConstraintLayout gets past every lookup but fails at the cast when the instance is built.
   */
  @NonNull
  public static ActivityStationsNewAddressBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup just failed, and the code after the block can name it.
    int id;
    // Leaving this labeled block by break skips the return and reaches the throw below. Leaving it
    // by return means every lookup succeeded, so the only way out without an exception is a full
    // set of views.
    missingId: {
      // Example: if btn_points_top is absent, id equals R.id.btn_points_top when the break runs,
      // and the exception message names that entry.
      id = R.id.btn_points_top;
      // ViewBindings.findChildViewById searches the views below rootView for the ID. The result is
      // typed by the local variable's declared type, so a view of another class under this ID
      // would throw ClassCastException here instead of hitting the null check.
      Button btnPointsTop = ViewBindings.findChildViewById(rootView, id);
      if (btnPointsTop == null) {
        break missingId;
      }

      // Each lookup first writes its ID into id and then searches, so the value seen after a break
      // always matches the failed search.
      id = R.id.btn_pushnews;
      Button btnPushnews = ViewBindings.findChildViewById(rootView, id);
      if (btnPushnews == null) {
        break missingId;
      }

      // The lookups run in the same order as the constructor's parameters. Only the first missing
      // ID is reported, even when several are absent.
      id = R.id.btn_services_01;
      Button btnServices01 = ViewBindings.findChildViewById(rootView, id);
      if (btnServices01 == null) {
        break missingId;
      }

      id = R.id.btn_services_07;
      Button btnServices07 = ViewBindings.findChildViewById(rootView, id);
      if (btnServices07 == null) {
        break missingId;
      }

      // btn_services_1 comes after btn_services_07 and before btn_services_10 because the order
      // sorts names as text, not by number. The same holds for btn_services_2, 3 and 4 further
      // down.
      id = R.id.btn_services_1;
      Button btnServices1 = ViewBindings.findChildViewById(rootView, id);
      if (btnServices1 == null) {
        break missingId;
      }

      id = R.id.btn_services_10;
      Button btnServices10 = ViewBindings.findChildViewById(rootView, id);
      if (btnServices10 == null) {
        break missingId;
      }

      id = R.id.btn_services_11;
      Button btnServices11 = ViewBindings.findChildViewById(rootView, id);
      if (btnServices11 == null) {
        break missingId;
      }

      id = R.id.btn_services_12;
      Button btnServices12 = ViewBindings.findChildViewById(rootView, id);
      if (btnServices12 == null) {
        break missingId;
      }

      id = R.id.btn_services_13;
      Button btnServices13 = ViewBindings.findChildViewById(rootView, id);
      if (btnServices13 == null) {
        break missingId;
      }

      id = R.id.btn_services_14;
      Button btnServices14 = ViewBindings.findChildViewById(rootView, id);
      if (btnServices14 == null) {
        break missingId;
      }

      id = R.id.btn_services_15;
      Button btnServices15 = ViewBindings.findChildViewById(rootView, id);
      if (btnServices15 == null) {
        break missingId;
      }

      id = R.id.btn_services_16;
      Button btnServices16 = ViewBindings.findChildViewById(rootView, id);
      if (btnServices16 == null) {
        break missingId;
      }

      id = R.id.btn_services_17;
      Button btnServices17 = ViewBindings.findChildViewById(rootView, id);
      if (btnServices17 == null) {
        break missingId;
      }

      id = R.id.btn_services_18;
      Button btnServices18 = ViewBindings.findChildViewById(rootView, id);
      if (btnServices18 == null) {
        break missingId;
      }

      id = R.id.btn_services_19;
      Button btnServices19 = ViewBindings.findChildViewById(rootView, id);
      if (btnServices19 == null) {
        break missingId;
      }

      id = R.id.btn_services_2;
      Button btnServices2 = ViewBindings.findChildViewById(rootView, id);
      if (btnServices2 == null) {
        break missingId;
      }

      id = R.id.btn_services_20;
      Button btnServices20 = ViewBindings.findChildViewById(rootView, id);
      if (btnServices20 == null) {
        break missingId;
      }

      // No lookup for btn_services_21 or btn_services_34 appears in this chain, so the layout may
      // lack those IDs without bind failing.
      id = R.id.btn_services_22;
      Button btnServices22 = ViewBindings.findChildViewById(rootView, id);
      if (btnServices22 == null) {
        break missingId;
      }

      id = R.id.btn_services_23;
      Button btnServices23 = ViewBindings.findChildViewById(rootView, id);
      if (btnServices23 == null) {
        break missingId;
      }

      id = R.id.btn_services_24;
      Button btnServices24 = ViewBindings.findChildViewById(rootView, id);
      if (btnServices24 == null) {
        break missingId;
      }

      id = R.id.btn_services_25;
      Button btnServices25 = ViewBindings.findChildViewById(rootView, id);
      if (btnServices25 == null) {
        break missingId;
      }

      id = R.id.btn_services_26;
      Button btnServices26 = ViewBindings.findChildViewById(rootView, id);
      if (btnServices26 == null) {
        break missingId;
      }

      id = R.id.btn_services_27;
      Button btnServices27 = ViewBindings.findChildViewById(rootView, id);
      if (btnServices27 == null) {
        break missingId;
      }

      id = R.id.btn_services_28;
      Button btnServices28 = ViewBindings.findChildViewById(rootView, id);
      if (btnServices28 == null) {
        break missingId;
      }

      id = R.id.btn_services_29;
      Button btnServices29 = ViewBindings.findChildViewById(rootView, id);
      if (btnServices29 == null) {
        break missingId;
      }

      id = R.id.btn_services_3;
      Button btnServices3 = ViewBindings.findChildViewById(rootView, id);
      if (btnServices3 == null) {
        break missingId;
      }

      id = R.id.btn_services_30;
      Button btnServices30 = ViewBindings.findChildViewById(rootView, id);
      if (btnServices30 == null) {
        break missingId;
      }

      id = R.id.btn_services_31;
      Button btnServices31 = ViewBindings.findChildViewById(rootView, id);
      if (btnServices31 == null) {
        break missingId;
      }

      id = R.id.btn_services_32;
      Button btnServices32 = ViewBindings.findChildViewById(rootView, id);
      if (btnServices32 == null) {
        break missingId;
      }

      id = R.id.btn_services_33;
      Button btnServices33 = ViewBindings.findChildViewById(rootView, id);
      if (btnServices33 == null) {
        break missingId;
      }

      id = R.id.btn_services_35;
      Button btnServices35 = ViewBindings.findChildViewById(rootView, id);
      if (btnServices35 == null) {
        break missingId;
      }

      id = R.id.btn_services_36;
      Button btnServices36 = ViewBindings.findChildViewById(rootView, id);
      if (btnServices36 == null) {
        break missingId;
      }

      id = R.id.btn_services_37;
      Button btnServices37 = ViewBindings.findChildViewById(rootView, id);
      if (btnServices37 == null) {
        break missingId;
      }

      id = R.id.btn_services_38;
      Button btnServices38 = ViewBindings.findChildViewById(rootView, id);
      if (btnServices38 == null) {
        break missingId;
      }

      id = R.id.btn_services_39;
      Button btnServices39 = ViewBindings.findChildViewById(rootView, id);
      if (btnServices39 == null) {
        break missingId;
      }

      id = R.id.btn_services_4;
      Button btnServices4 = ViewBindings.findChildViewById(rootView, id);
      if (btnServices4 == null) {
        break missingId;
      }

      id = R.id.btn_services_40;
      Button btnServices40 = ViewBindings.findChildViewById(rootView, id);
      if (btnServices40 == null) {
        break missingId;
      }

      id = R.id.btn_services_41;
      Button btnServices41 = ViewBindings.findChildViewById(rootView, id);
      if (btnServices41 == null) {
        break missingId;
      }

      id = R.id.btn_services_42;
      Button btnServices42 = ViewBindings.findChildViewById(rootView, id);
      if (btnServices42 == null) {
        break missingId;
      }

      id = R.id.btn_services_43;
      Button btnServices43 = ViewBindings.findChildViewById(rootView, id);
      if (btnServices43 == null) {
        break missingId;
      }

      id = R.id.btn_services_44;
      Button btnServices44 = ViewBindings.findChildViewById(rootView, id);
      if (btnServices44 == null) {
        break missingId;
      }

      id = R.id.btn_services_45;
      Button btnServices45 = ViewBindings.findChildViewById(rootView, id);
      if (btnServices45 == null) {
        break missingId;
      }

      id = R.id.btn_services_46;
      Button btnServices46 = ViewBindings.findChildViewById(rootView, id);
      if (btnServices46 == null) {
        break missingId;
      }

      id = R.id.btn_services_47;
      Button btnServices47 = ViewBindings.findChildViewById(rootView, id);
      if (btnServices47 == null) {
        break missingId;
      }

      // The single-digit names 5 to 9 come after btn_services_47 for the same text-order reason,
      // so a new field must be placed by that order to keep the constructor call aligned.
      id = R.id.btn_services_5;
      Button btnServices5 = ViewBindings.findChildViewById(rootView, id);
      if (btnServices5 == null) {
        break missingId;
      }

      id = R.id.btn_services_6;
      Button btnServices6 = ViewBindings.findChildViewById(rootView, id);
      if (btnServices6 == null) {
        break missingId;
      }

      id = R.id.btn_services_7;
      Button btnServices7 = ViewBindings.findChildViewById(rootView, id);
      if (btnServices7 == null) {
        break missingId;
      }

      id = R.id.btn_services_8;
      Button btnServices8 = ViewBindings.findChildViewById(rootView, id);
      if (btnServices8 == null) {
        break missingId;
      }

      id = R.id.btn_services_9;
      Button btnServices9 = ViewBindings.findChildViewById(rootView, id);
      if (btnServices9 == null) {
        break missingId;
      }

      // The ImageButton lookup follows the same pattern, so a missing ib_start is reported like
      // any missing button.
      id = R.id.ib_start;
      ImageButton ibStart = ViewBindings.findChildViewById(rootView, id);
      if (ibStart == null) {
        break missingId;
      }

      // Last lookup. If it succeeds, every required view has been found, and only the
      // ConstraintLayout cast can still fail.
      id = R.id.nav_view;
      BottomNavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      // The cast of rootView happens only here, after all lookups succeed. With a
      // non-ConstraintLayout root, every missing-ID check runs first, and a ClassCastException is
      // thrown only when all IDs are present.
      return new ActivityStationsNewAddressBinding((ConstraintLayout) rootView, btnPointsTop,
          btnPushnews, btnServices01, btnServices07, btnServices1, btnServices10, btnServices11,
          btnServices12, btnServices13, btnServices14, btnServices15, btnServices16, btnServices17,
          btnServices18, btnServices19, btnServices2, btnServices20, btnServices22, btnServices23,
          btnServices24, btnServices25, btnServices26, btnServices27, btnServices28, btnServices29,
          btnServices3, btnServices30, btnServices31, btnServices32, btnServices33, btnServices35,
          btnServices36, btnServices37, btnServices38, btnServices39, btnServices4, btnServices40,
          btnServices41, btnServices42, btnServices43, btnServices44, btnServices45, btnServices46,
          btnServices47, btnServices5, btnServices6, btnServices7, btnServices8, btnServices9,
          ibStart, navView);
    }
    // getResourceName gives the full name, for example "com.evrezo.dev:id/nav_view" when
    // nav_view is the missing view. The message therefore points at the layout entry rather than a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown only on the break path, naming the first ID in lookup order that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
