/*
 * Binds the views of the activity_stations_new layout to typed fields so callers can reach them
 * without their own findViewById calls. Callers enter through either inflate method, which builds
 * the layout and hands its root to bind, or they call bind directly on a root they already hold.
 * bind looks up each required child id in a fixed order and throws at the first one that is
 * absent; otherwise it passes every found view to the private constructor. Every field is final,
 * so an instance never changes after construction and getRoot returns the same root each time.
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
 * An instance exists only after bind has found all fifty-one child views (forty-nine Buttons, one
 * ImageButton, one BottomNavigationView), so callers may use any public field without a null
 * check.
 */
public final class ActivityStationsNewBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; typed as ConstraintLayout because bind casts the
   * root it receives to that class before constructing.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field maps to the layout id of the same words in snake case, so btn_points_top
   * becomes btnPointsTop; renaming an id in the layout means renaming the matching field,
   * constructor parameter and lookup here.
   */
  @NonNull
  public final Button btnPointsTop;

  @NonNull
  public final Button btnPushnews;

  /**
   * btnServices01 and btnServices1 are separate fields bound to the separate ids btn_services_01
   * and btn_services_1, because the leading zero is kept when the id becomes a field name.
   */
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
   * Unlike its neighbours this is an ImageButton, so the view with id ib_start must be an
   * ImageButton or a subclass of it.
   */
  @NonNull
  public final ImageButton ibStart;

  /**
   * A Material BottomNavigationView, so the layout must hold that widget or a subclass under id
   * nav_view.
   */
  @NonNull
  public final BottomNavigationView navView;

  /**
   * Private, so the only way to get an instance is through bind or the inflate methods that call
   * it. Parameters are positional and forty-nine of them share the Button type, so swapping two in
   * either this signature or the call in bind still compiles but wires a field to the wrong view.
   */
  private ActivityStationsNewBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnPointsTop,
      @NonNull Button btnPushnews, @NonNull Button btnServices01, @NonNull Button btnServices07,
      @NonNull Button btnServices1, @NonNull Button btnServices10, @NonNull Button btnServices11,
      @NonNull Button btnServices12, @NonNull Button btnServices13, @NonNull Button btnServices14,
      @NonNull Button btnServices15, @NonNull Button btnServices16, @NonNull Button btnServices17,
      @NonNull Button btnServices18, @NonNull Button btnServices19, @NonNull Button btnServices2,
      @NonNull Button btnServices20, @NonNull Button btnServices22, @NonNull Button btnServices23,
      @NonNull Button btnServices24, @NonNull Button btnServices25, @NonNull Button btnServices26,
      @NonNull Button btnServices27, @NonNull Button btnServices28, @NonNull Button btnServices29,
      @NonNull Button btnServices3, @NonNull Button btnServices30, @NonNull Button btnServices31,
      @NonNull Button btnServices32, @NonNull Button btnServices33, @NonNull Button btnServices35,
      @NonNull Button btnServices36, @NonNull Button btnServices37, @NonNull Button btnServices38,
      @NonNull Button btnServices39, @NonNull Button btnServices4, @NonNull Button btnServices40,
      @NonNull Button btnServices41, @NonNull Button btnServices42, @NonNull Button btnServices43,
      @NonNull Button btnServices44, @NonNull Button btnServices45, @NonNull Button btnServices46,
      @NonNull Button btnServices47, @NonNull Button btnServices5, @NonNull Button btnServices6,
      @NonNull Button btnServices7, @NonNull Button btnServices8, @NonNull Button btnServices9,
      @NonNull ImageButton ibStart, @NonNull BottomNavigationView navView) {
    // No null checks happen here; the non-null promise on each field rests entirely on bind having
    // tested every view before calling this constructor.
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
   * Narrows the View return type of ViewBinding.getRoot to ConstraintLayout, giving callers the
   * layout's root, for example to pass to setContentView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for the three-argument form with no parent and no attach, so the root is built
   * without parent layout params and is not added to any view group.
   */
  @NonNull
  public static ActivityStationsNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because parent.addView is
   * then called on it.
   */
  @NonNull
  public static ActivityStationsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forbidding the attach lets the inflater take layout params from the
    // parent without adding the root, so adding it stays under the explicit check below.
    View root = inflater.inflate(R.layout.activity_stations_new, parent, false);
    // Attaching here, before bind runs, means a layout that lacks a required view is already in
    // the parent by the time bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // Routing through bind means both inflate methods throw the same NullPointerException that
    // bind does when a view is missing.
    return bind(root);
  }

  /**
   * Fails fast: the first absent id stops the whole bind, and no partially filled binding is ever
   * returned.
   */
  @NonNull
  public static ActivityStationsNewBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    // A labelled block rather than early returns: each failed lookup breaks out to the shared
    // throw after the block, and only the path where every view was found reaches the return at
    // its end.
    missingId: {
      id = R.id.btn_points_top;
      // ViewBindings.findChildViewById searches beneath rootView and returns null when no view
      // carries the id; its generic result is cast to the declared local type on assignment, so a
      // view of the wrong class throws ClassCastException here rather than reaching the null
      // check.
      Button btnPointsTop = ViewBindings.findChildViewById(rootView, id);
      if (btnPointsTop == null) {
        break missingId;
      }

      id = R.id.btn_pushnews;
      Button btnPushnews = ViewBindings.findChildViewById(rootView, id);
      if (btnPushnews == null) {
        break missingId;
      }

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

      // Lookups follow the alphabetical order of the field names rather than numeric order, which
      // is why btn_services_1 is checked right after btn_services_07 and before btn_services_10.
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

      // That order decides which id the exception names: if btn_services_2 and btn_services_20 are
      // both absent, btn_services_2 is tried first, breaks out, and is the only one reported.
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

      // Same null check as the Buttons, but the assignment casts to ImageButton, so a plain Button
      // under ib_start fails with ClassCastException instead.
      id = R.id.ib_start;
      ImageButton ibStart = ViewBindings.findChildViewById(rootView, id);
      if (ibStart == null) {
        break missingId;
      }

      // Last lookup: reaching past this check means every required view was found, so the
      // constructor below receives only non-null arguments.
      id = R.id.nav_view;
      BottomNavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; a root of any other
      // class throws ClassCastException here even though every child view was found.
      return new ActivityStationsNewBinding((ConstraintLayout) rootView, btnPointsTop, btnPushnews,
          btnServices01, btnServices07, btnServices1, btnServices10, btnServices11, btnServices12,
          btnServices13, btnServices14, btnServices15, btnServices16, btnServices17, btnServices18,
          btnServices19, btnServices2, btnServices20, btnServices22, btnServices23, btnServices24,
          btnServices25, btnServices26, btnServices27, btnServices28, btnServices29, btnServices3,
          btnServices30, btnServices31, btnServices32, btnServices33, btnServices35, btnServices36,
          btnServices37, btnServices38, btnServices39, btnServices4, btnServices40, btnServices41,
          btnServices42, btnServices43, btnServices44, btnServices45, btnServices46, btnServices47,
          btnServices5, btnServices6, btnServices7, btnServices8, btnServices9, ibStart, navView);
    }
    // Reached only by a break, with id still holding the lookup that failed; getResourceName turns
    // it into the package:type/entry form, such as the package name followed by :id/btn_pushnews.
    // The local variable may reuse the label's name because Java keeps labels and variables in
    // separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers that expect a binding
    // never have to check for one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
