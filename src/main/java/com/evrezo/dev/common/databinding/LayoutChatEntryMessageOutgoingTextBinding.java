/*
 * Wraps the outgoing text chat entry layout, rooted in a ConstraintLayout, and exposes its message
 * text view and sender text view as typed fields. Both inflate overloads build the view tree and
 * hand it to bind, and callers that already hold an inflated view may call bind directly. Only
 * bind checks the children and creates the instance, so every entry point fails the same way.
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

public final class LayoutChatEntryMessageOutgoingTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewChatOutgoingText;

  @NonNull
  public final TextView textViewChatSender;

  private LayoutChatEntryMessageOutgoingTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textViewChatOutgoingText, @NonNull TextView textViewChatSender) {
    this.rootView = rootView;
    this.textViewChatOutgoingText = textViewChatOutgoingText;
    this.textViewChatSender = textViewChatSender;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatEntryMessageOutgoingTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatEntryMessageOutgoingTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets parent supply layout params without attaching the view. The addView
    // call below does the attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_chat_entry_message_outgoing_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatEntryMessageOutgoingTextBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.textView_chat_outgoing_text;
      TextView textViewChatOutgoingText = ViewBindings.findChildViewById(rootView, id);
      if (textViewChatOutgoingText == null) {
        break missingId;
      }

      id = R.id.textView_chat_sender;
      TextView textViewChatSender = ViewBindings.findChildViewById(rootView, id);
      if (textViewChatSender == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new LayoutChatEntryMessageOutgoingTextBinding((ConstraintLayout) rootView,
          textViewChatOutgoingText, textViewChatSender);
    }
    // Example: the text view is found but textView_chat_sender is absent, so id still holds
    // R.id.textView_chat_sender and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
