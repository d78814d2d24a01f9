/*
 * Wraps the system chat entry layout, rooted in a ConstraintLayout, and exposes a message text
 * view and a sender text view as typed fields. The message field is looked up by the
 * textView_chat_incoming_text id. Both inflate overloads build the tree and pass it to bind, which
 * also serves already inflated views and is the single place that checks the children.
 */
package com.evrezo.dev.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrezo.dev.common.R;

public final class LayoutChatEntryMessageSystemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewChatIncomingText;

  @NonNull
  public final TextView textViewChatSender;

  private LayoutChatEntryMessageSystemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textViewChatIncomingText, @NonNull TextView textViewChatSender) {
    this.rootView = rootView;
    this.textViewChatIncomingText = textViewChatIncomingText;
    this.textViewChatSender = textViewChatSender;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatEntryMessageSystemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatEntryMessageSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. attachToParent true relies on a non-null parent for
    // the addView call below.
    View root = inflater.inflate(R.layout.layout_chat_entry_message_system, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatEntryMessageSystemBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Checked first, so when both children are absent the message names
      // textView_chat_incoming_text.
      id = R.id.textView_chat_incoming_text;
      TextView textViewChatIncomingText = ViewBindings.findChildViewById(rootView, id);
      if (textViewChatIncomingText == null) {
        break missingId;
      }

      id = R.id.textView_chat_sender;
      TextView textViewChatSender = ViewBindings.findChildViewById(rootView, id);
      if (textViewChatSender == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new LayoutChatEntryMessageSystemBinding((ConstraintLayout) rootView,
          textViewChatIncomingText, textViewChatSender);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
