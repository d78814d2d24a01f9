/*
 * Gives typed access to the consultation activity layout. inflate builds the view tree, and bind
 * checks that the chat container FrameLayout is present beneath a ConstraintLayout root. bind
 * returns a holder for both views, or throws when the container is absent.
 */
package com.evrezo.dev.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrezo.dev.common.R;

public final class ActivityBaseConsultationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameLayoutConsultationChatContainer;

  private ActivityBaseConsultationBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameLayoutConsultationChatContainer) {
    this.rootView = rootView;
    this.frameLayoutConsultationChatContainer = frameLayoutConsultationChatContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseConsultationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseConsultationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout params; the view is never attached at this
    // step. It is added by hand only when requested, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_base_consultation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseConsultationBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the return and reaches the error path, with id
    // still naming the view that was not found.
    missingId: {
      id = R.id.frameLayout_consultation_chat_container;
      FrameLayout frameLayoutConsultationChatContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutConsultationChatContainer == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new ActivityBaseConsultationBinding((ConstraintLayout) rootView,
          frameLayoutConsultationChatContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
