/*
 * Holds typed references to the views of the activity_idea layout, so callers reach them without
 * their own lookups. A caller either calls inflate, which builds the layout and passes its root to
 * bind, or calls bind on a root it already has. bind looks up seven child views by id in a fixed
 * order. It hands them, with the root, to the private constructor, so an instance exists only when
 * all seven were found. After that the fields are final and the object keeps no other state.
 */
package com.evrezo.dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrezo.dev.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityIdeaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnPointsTop;

  @NonNull
  public final Button btnPushnews;

  @NonNull
  public final EditText etIdeaField;

  @NonNull
  public final ImageButton ibIdeaSend;

  @NonNull
  public final ImageButton ibStart;

  @NonNull
  public final BottomNavigationView navView;

  @NonNull
  public final TextView tvRegPhoneLabel;

  private ActivityIdeaBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnPointsTop,
      @NonNull Button btnPushnews, @NonNull EditText etIdeaField, @NonNull ImageButton ibIdeaSend,
      @NonNull ImageButton ibStart, @NonNull BottomNavigationView navView,
      @NonNull TextView tvRegPhoneLabel) {
    this.rootView = rootView;
    this.btnPointsTop = btnPointsTop;
    this.btnPushnews = btnPushnews;
    this.etIdeaField = etIdeaField;
    this.ibIdeaSend = ibIdeaSend;
    this.ibStart = ibStart;
    this.navView = navView;
    this.tvRegPhoneLabel = tvRegPhoneLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIdeaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdeaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed so the inflater can build layout params for the root, but attachToRoot is
    // always false. That way inflate returns the layout's own root rather than parent, and
    // attaching is done below only when asked.
    View root = inflater.inflate(R.layout.activity_idea, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIdeaBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id. On the first null, the break leaves this block and
    // skips the constructor, and id still names the missing view. The label and the String local
    // below can share the name missingId because Java keeps labels in their own namespace.
    missingId: {
      id = R.id.btn_points_top;
      // If both btn_pushnews and nav_view are absent, the search stops at btn_pushnews, the second
      // check. Later ids are never looked up, so only btn_pushnews is reported.
      Button btnPointsTop = ViewBindings.findChildViewById(rootView, id);
      if (btnPointsTop == null) {
        break missingId;
      }

      id = R.id.btn_pushnews;
      Button btnPushnews = ViewBindings.findChildViewById(rootView, id);
      if (btnPushnews == null) {
        break missingId;
      }

      id = R.id.et_idea_field;
      EditText etIdeaField = ViewBindings.findChildViewById(rootView, id);
      if (etIdeaField == null) {
        break missingId;
      }

      id = R.id.ib_idea_send;
      ImageButton ibIdeaSend = ViewBindings.findChildViewById(rootView, id);
      if (ibIdeaSend == null) {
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

      id = R.id.tv_reg_phone_label;
      TextView tvRegPhoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRegPhoneLabel == null) {
        break missingId;
      }

      // The cast requires the root of activity_idea to be a ConstraintLayout. Any other root type
      // throws ClassCastException here instead of the missing-view error.
      return new ActivityIdeaBinding((ConstraintLayout) rootView, btnPointsTop, btnPushnews,
          etIdeaField, ibIdeaSend, ibStart, navView, tvRegPhoneLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, for example "com.evrezo.dev:id/nav_view".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
