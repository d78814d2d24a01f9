/*
 * Turns the activity_start layout into an object that holds typed references to its views: two
 * buttons, six image buttons, two image views, a linear layout, a bottom navigation bar and three
 * text views. Callers either inflate the layout through one of the inflate overloads or pass an
 * existing view tree to bind. Both routes end in bind, which looks up every view and fails with a
 * NullPointerException naming the first one it cannot find. The only instance is built after every
 * lookup has succeeded, so no field of a finished binding is null.
 */
package com.evrezo.dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrezo.dev.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityStartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnPointsTop;

  @NonNull
  public final Button btnPushnews;

  @NonNull
  public final ImageButton ibAbonement;

  @NonNull
  public final ImageButton ibDirector;

  @NonNull
  public final ImageView ibDirectorBlink;

  @NonNull
  public final ImageView ibDirectorBlink2;

  @NonNull
  public final ImageButton ibHistory;

  @NonNull
  public final ImageButton ibLastrec;

  @NonNull
  public final ImageButton ibMapbutton;

  @NonNull
  public final ImageButton ibStart;

  @NonNull
  public final ImageButton ibVip;

  @NonNull
  public final LinearLayout llToAll;

  @NonNull
  public final BottomNavigationView navView;

  @NonNull
  public final TextView tvToAuto;

  @NonNull
  public final TextView tvToDate;

  @NonNull
  public final TextView tvToTitle;

  /**
   * Private, so bind is the only caller, and bind calls it only once all sixteen child views have
   * been found.
   */
  private ActivityStartBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnPointsTop,
      @NonNull Button btnPushnews, @NonNull ImageButton ibAbonement, @NonNull ImageButton ibDirector,
      @NonNull ImageView ibDirectorBlink, @NonNull ImageView ibDirectorBlink2,
      @NonNull ImageButton ibHistory, @NonNull ImageButton ibLastrec,
      @NonNull ImageButton ibMapbutton, @NonNull ImageButton ibStart, @NonNull ImageButton ibVip,
      @NonNull LinearLayout llToAll, @NonNull BottomNavigationView navView,
      @NonNull TextView tvToAuto, @NonNull TextView tvToDate, @NonNull TextView tvToTitle) {
    this.rootView = rootView;
    this.btnPointsTop = btnPointsTop;
    this.btnPushnews = btnPushnews;
    this.ibAbonement = ibAbonement;
    this.ibDirector = ibDirector;
    this.ibDirectorBlink = ibDirectorBlink;
    this.ibDirectorBlink2 = ibDirectorBlink2;
    this.ibHistory = ibHistory;
    this.ibLastrec = ibLastrec;
    this.ibMapbutton = ibMapbutton;
    this.ibStart = ibStart;
    this.ibVip = ibVip;
    this.llToAll = llToAll;
    this.navView = navView;
    this.tvToAuto = tvToAuto;
    this.tvToDate = tvToDate;
    this.tvToTitle = tvToTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout parameters are not resolved against any container and
   * nothing is attached.
   */
  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here even when a parent is given lets the parent supply layout parameters
    // without attaching. With true, the inflater would return the parent instead of the layout
    // root, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.activity_start, parent, false);
    // attachToParent true needs a non-null parent, because the attach is done here by hand.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds each required view below rootView in a fixed order and builds the binding. rootView must
   * be a ConstraintLayout, or the cast at the end throws.
   */
  @NonNull
  public static ActivityStartBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup breaks out of this labeled block with id still holding the id that
    // failed. The code after the block runs only on failure, because success returns from inside
    // it.
    missingId: {
      // Example: if the layout has no ib_history, the six lookups before it succeed, then the loop
      // breaks with id equal to R.id.ib_history, and the exception names that view.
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

      id = R.id.ib_abonement;
      ImageButton ibAbonement = ViewBindings.findChildViewById(rootView, id);
      if (ibAbonement == null) {
        break missingId;
      }

      id = R.id.ib_director;
      ImageButton ibDirector = ViewBindings.findChildViewById(rootView, id);
      if (ibDirector == null) {
        break missingId;
      }

      id = R.id.ib_director_blink;
      ImageView ibDirectorBlink = ViewBindings.findChildViewById(rootView, id);
      if (ibDirectorBlink == null) {
        break missingId;
      }

      id = R.id.ib_director_blink2;
      ImageView ibDirectorBlink2 = ViewBindings.findChildViewById(rootView, id);
      if (ibDirectorBlink2 == null) {
        break missingId;
      }

      id = R.id.ib_history;
      ImageButton ibHistory = ViewBindings.findChildViewById(rootView, id);
      if (ibHistory == null) {
        break missingId;
      }

      id = R.id.ib_lastrec;
      ImageButton ibLastrec = ViewBindings.findChildViewById(rootView, id);
      if (ibLastrec == null) {
        break missingId;
      }

      id = R.id.ib_mapbutton;
      ImageButton ibMapbutton = ViewBindings.findChildViewById(rootView, id);
      if (ibMapbutton == null) {
        break missingId;
      }

      id = R.id.ib_start;
      ImageButton ibStart = ViewBindings.findChildViewById(rootView, id);
      if (ibStart == null) {
        break missingId;
      }

      id = R.id.ib_vip;
      ImageButton ibVip = ViewBindings.findChildViewById(rootView, id);
      if (ibVip == null) {
        break missingId;
      }

      id = R.id.ll_to_all;
      LinearLayout llToAll = ViewBindings.findChildViewById(rootView, id);
      if (llToAll == null) {
        break missingId;
      }

      id = R.id.nav_view;
      BottomNavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.tv_to_auto;
      TextView tvToAuto = ViewBindings.findChildViewById(rootView, id);
      if (tvToAuto == null) {
        break missingId;
      }

      id = R.id.tv_to_date;
      TextView tvToDate = ViewBindings.findChildViewById(rootView, id);
      if (tvToDate == null) {
        break missingId;
      }

      id = R.id.tv_to_title;
      TextView tvToTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToTitle == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null views, so every constructor
      // argument meets its @NonNull contract.
      return new ActivityStartBinding((ConstraintLayout) rootView, btnPointsTop, btnPushnews,
          ibAbonement, ibDirector, ibDirectorBlink, ibDirectorBlink2, ibHistory, ibLastrec,
          ibMapbutton, ibStart, ibVip, llToAll, navView, tvToAuto, tvToDate, tvToTitle);
    }
    // Turns the numeric id into its resource name so the message says which view is missing, not
    // just a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
