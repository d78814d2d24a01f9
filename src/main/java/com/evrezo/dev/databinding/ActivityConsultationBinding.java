/*
 * Gives typed access to the twelve named children of the activity_consultation layout, among them
 * two RecyclerViews, a text input and several buttons. inflate builds the tree without attaching
 * it, adds it to a parent only when asked, and passes the root to bind; bind can also be called
 * directly on an existing tree. bind looks each child up by id in a fixed order and constructs the
 * binding only after all twelve are found; otherwise it throws with the first missing id. The root
 * is cast to ConstraintLayout and returned by getRoot.
 */
package com.evrezo.dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrezo.dev.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityConsultationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addMedia;

  @NonNull
  public final LinearLayout asd;

  @NonNull
  public final Button btnPointsTop;

  @NonNull
  public final Button btnPushnews;

  @NonNull
  public final ImageButton ibStart;

  @NonNull
  public final RecyclerView mediaList;

  @NonNull
  public final EditText messageInput;

  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final Button microphone;

  @NonNull
  public final BottomNavigationView navView;

  @NonNull
  public final Button send;

  @NonNull
  public final LinearLayout sendLayout;

  /**
   * Reached only from bind, after every argument has passed its null check.
   */
  private ActivityConsultationBinding(@NonNull ConstraintLayout rootView, @NonNull Button addMedia,
      @NonNull LinearLayout asd, @NonNull Button btnPointsTop, @NonNull Button btnPushnews,
      @NonNull ImageButton ibStart, @NonNull RecyclerView mediaList,
      @NonNull EditText messageInput, @NonNull RecyclerView messageList,
      @NonNull Button microphone, @NonNull BottomNavigationView navView, @NonNull Button send,
      @NonNull LinearLayout sendLayout) {
    this.rootView = rootView;
    this.addMedia = addMedia;
    this.asd = asd;
    this.btnPointsTop = btnPointsTop;
    this.btnPushnews = btnPushnews;
    this.ibStart = ibStart;
    this.mediaList = mediaList;
    this.messageInput = messageInput;
    this.messageList = messageList;
    this.microphone = microphone;
    this.navView = navView;
    this.send = send;
    this.sendLayout = sendLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConsultationBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached tree: no parent for layout params and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConsultationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the call returns the layout's own root even when a
    // parent is given; attaching happens in the next step.
    View root = inflater.inflate(R.layout.activity_consultation, parent, false);
    // A true flag needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so the returned binding wraps the view that now sits inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityConsultationBinding bind(@NonNull View rootView) {
    // Tracks the current lookup's id so the error after the block can name it.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported when more than one view is
      // missing: addMedia is checked first and sendLayout last.
      id = R.id.addMedia;
      Button addMedia = ViewBindings.findChildViewById(rootView, id);
      if (addMedia == null) {
        break missingId;
      }

      id = R.id.asd;
      LinearLayout asd = ViewBindings.findChildViewById(rootView, id);
      if (asd == null) {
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

      id = R.id.ib_start;
      ImageButton ibStart = ViewBindings.findChildViewById(rootView, id);
      if (ibStart == null) {
        break missingId;
      }

      id = R.id.mediaList;
      RecyclerView mediaList = ViewBindings.findChildViewById(rootView, id);
      if (mediaList == null) {
        break missingId;
      }

      id = R.id.messageInput;
      EditText messageInput = ViewBindings.findChildViewById(rootView, id);
      if (messageInput == null) {
        break missingId;
      }

      id = R.id.messageList;
      RecyclerView messageList = ViewBindings.findChildViewById(rootView, id);
      if (messageList == null) {
        break missingId;
      }

      id = R.id.microphone;
      Button microphone = ViewBindings.findChildViewById(rootView, id);
      if (microphone == null) {
        break missingId;
      }

      id = R.id.nav_view;
      BottomNavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.send;
      Button send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.sendLayout;
      LinearLayout sendLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendLayout == null) {
        break missingId;
      }

      // Only reached when all twelve lookups succeeded; a root that is not a ConstraintLayout
      // makes this cast throw ClassCastException.
      return new ActivityConsultationBinding((ConstraintLayout) rootView, addMedia, asd,
          btnPointsTop, btnPushnews, ibStart, mediaList, messageInput, messageList, microphone,
          navView, send, sendLayout);
    }
    // Yields "Missing required view with ID: com.evrezo.dev:id/sendLayout" when sendLayout is
    // absent. The exception leaves bind before any caller gets a binding.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException whose message is a fixed prefix followed by the resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
