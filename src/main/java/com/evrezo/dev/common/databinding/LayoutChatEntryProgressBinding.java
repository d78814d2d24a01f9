/*
 * Wraps a chat entry layout whose root view is itself a ProgressBar with no child views to look
 * up, so bind only checks the root and casts it. The inflate overloads create the view and pass it
 * to bind.
 */
package com.evrezo.dev.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrezo.dev.common.R;

public final class LayoutChatEntryProgressBinding implements ViewBinding {
  @NonNull
  private final ProgressBar rootView;

  private LayoutChatEntryProgressBinding(@NonNull ProgressBar rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatEntryProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatEntryProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_chat_entry_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatEntryProgressBinding bind(@NonNull View rootView) {
    // This is the only check, since there are no children to find; a null root fails with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is some other view type.
    return new LayoutChatEntryProgressBinding((ProgressBar) rootView);
  }
}
