/*
 * Wraps the activity_chat layout so callers reach its twelve children through typed final fields
 * instead of repeated lookups. An instance comes from inflate, which builds the view tree and
 * hands its root to bind, or from bind directly for a tree that already exists. bind resolves
 * every child in a fixed order and either returns a binding with every field set or throws, so a
 * caller never gets an object with a null field. The root must be a ConstraintLayout, because bind
 * casts it to that type.
 */
package com.evrezo.dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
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

public final class ActivityChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnPointsTop;

  @NonNull
  public final Button btnPushnews;

  @NonNull
  public final ConstraintLayout constraintLayoutInternetNotConnecting;

  @NonNull
  public final TextView consultationTitle;

  @NonNull
  public final LinearLayout ibLayout;

  @NonNull
  public final ImageButton ibStart;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageViewNetworkProblem;

  @NonNull
  public final BottomNavigationView navView;

  /**
   * Holds a binding for the included progress-bar layout rather than the included View itself, so
   * the views inside the include are reached through this nested object.
   */
  @NonNull
  public final LayoutProgressbarBinding progressbarInclude;

  @NonNull
  public final TextView textViewInternetProblem;

  /**
   * Captured as a ViewStub at bind time; whatever the stub later inflates into is not tracked by
   * this binding.
   */
  @NonNull
  public final ViewStub viewStubContentContainer;

  /**
   * Private, so the only way to get an instance is bind, which passes a view here only after its
   * null check succeeds.
   */
  private ActivityChatBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnPointsTop,
      @NonNull Button btnPushnews,
      @NonNull ConstraintLayout constraintLayoutInternetNotConnecting,
      @NonNull TextView consultationTitle, @NonNull LinearLayout ibLayout,
      @NonNull ImageButton ibStart, @NonNull ImageView imageView,
      @NonNull ImageView imageViewNetworkProblem, @NonNull BottomNavigationView navView,
      @NonNull LayoutProgressbarBinding progressbarInclude,
      @NonNull TextView textViewInternetProblem, @NonNull ViewStub viewStubContentContainer) {
    this.rootView = rootView;
    this.btnPointsTop = btnPointsTop;
    this.btnPushnews = btnPushnews;
    this.constraintLayoutInternetNotConnecting = constraintLayoutInternetNotConnecting;
    this.consultationTitle = consultationTitle;
    this.ibLayout = ibLayout;
    this.ibStart = ibStart;
    this.imageView = imageView;
    this.imageViewNetworkProblem = imageViewNetworkProblem;
    this.navView = navView;
    this.progressbarInclude = progressbarInclude;
    this.textViewInternetProblem = textViewInternetProblem;
    this.viewStubContentContainer = viewStubContentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the tree is inflated standalone, without layout params from any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params for the root;
    // attaching is done by hand below, so bind gets the layout's own root either way.
    View root = inflater.inflate(R.layout.activity_chat, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was missing.
    int id;
    // Labeled block: each null lookup breaks out to the throw below, and the block ends in a
    // return, so the throw runs only after a break.
    missingId: {
      id = R.id.btn_points_top;
      // Lookups run in a fixed order and stop at the first miss, so only one missing id is
      // reported even if several views are absent.
      Button btnPointsTop = ViewBindings.findChildViewById(rootView, id);
      if (btnPointsTop == null) {
        break missingId;
      }

      id = R.id.btn_pushnews;
      Button btnPushnews = ViewBindings.findChildViewById(rootView, id);
      if (btnPushnews == null) {
        break missingId;
      }

      id = R.id.constraintLayoutInternetNotConnecting;
      ConstraintLayout constraintLayoutInternetNotConnecting = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutInternetNotConnecting == null) {
        break missingId;
      }

      id = R.id.consultation_title;
      TextView consultationTitle = ViewBindings.findChildViewById(rootView, id);
      if (consultationTitle == null) {
        break missingId;
      }

      id = R.id.ib_layout;
      LinearLayout ibLayout = ViewBindings.findChildViewById(rootView, id);
      if (ibLayout == null) {
        break missingId;
      }

      id = R.id.ib_start;
      ImageButton ibStart = ViewBindings.findChildViewById(rootView, id);
      if (ibStart == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView_network_problem;
      ImageView imageViewNetworkProblem = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNetworkProblem == null) {
        break missingId;
      }

      id = R.id.nav_view;
      BottomNavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.progressbar_include;
      // Found as a plain View, since the binding for the include takes the include's root as a
      // View.
      View progressbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (progressbarInclude == null) {
        break missingId;
      }
      // Built before the remaining lookups, so this nested binding is created even when a later
      // view turns out to be missing and bind throws.
      LayoutProgressbarBinding binding_progressbarInclude = LayoutProgressbarBinding.bind(progressbarInclude);

      id = R.id.textView_internet_problem;
      TextView textViewInternetProblem = ViewBindings.findChildViewById(rootView, id);
      if (textViewInternetProblem == null) {
        break missingId;
      }

      id = R.id.viewStubContentContainer;
      ViewStub viewStubContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewStubContentContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new ActivityChatBinding((ConstraintLayout) rootView, btnPointsTop, btnPushnews,
          constraintLayoutInternetNotConnecting, consultationTitle, ibLayout, ibStart, imageView,
          imageViewNetworkProblem, navView, binding_progressbarInclude, textViewInternetProblem,
          viewStubContentContainer);
    }
    // For a missing nav_view the message reads "Missing required view with ID:
    // com.evrezo.dev:id/nav_view".
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the numeric id into its package:type/name form before it is appended
    // to the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
