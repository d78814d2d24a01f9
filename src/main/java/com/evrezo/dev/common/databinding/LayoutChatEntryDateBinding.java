/*
 * Wraps the chat date entry layout. Its root is itself a TextView with no children to look up, so
 * bind only null-checks the root and casts it.
 */
package com.evrezo.dev.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrezo.dev.common.R;

public final class LayoutChatEntryDateBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private LayoutChatEntryDateBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatEntryDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatEntryDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_chat_entry_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatEntryDateBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this explicit check is the only guard. A null
    // argument throws a NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any class other than TextView throws ClassCastException.
    return new LayoutChatEntryDateBinding((TextView) rootView);
  }
}
