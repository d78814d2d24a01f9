/*
 * Binds the incoming text-message chat entry. inflate builds the tree from
 * R.layout.layout_chat_entry_message_incoming_text and hands it to bind, which finds the avatar
 * image, the message text and the sender text by ID beneath the root. The resulting object keeps
 * those three views and the ConstraintLayout root in final fields, all non-null once construction
 * succeeds.
 */
package com.evrezo.dev.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrezo.dev.common.R;

public final class LayoutChatEntryMessageIncomingTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewChatAvatar;

  @NonNull
  public final TextView textViewChatIncomingText;

  @NonNull
  public final TextView textViewChatSender;

  private LayoutChatEntryMessageIncomingTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewChatAvatar, @NonNull TextView textViewChatIncomingText,
      @NonNull TextView textViewChatSender) {
    this.rootView = rootView;
    this.imageViewChatAvatar = imageViewChatAvatar;
    this.textViewChatIncomingText = textViewChatIncomingText;
    this.textViewChatSender = textViewChatSender;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatEntryMessageIncomingTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatEntryMessageIncomingTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches the root; parent.addView runs only when asked, so passing
    // a parent with attachToParent false only supplies layout params.
    View root = inflater.inflate(R.layout.layout_chat_entry_message_incoming_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatEntryMessageIncomingTextBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // ViewBindings.findChildViewById searches beneath the root rather than the root itself. A null
    // result breaks out to the throw with id still set to that view's ID.
    missingId: {
      id = R.id.imageView_chat_avatar;
      ImageView imageViewChatAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageViewChatAvatar == null) {
        break missingId;
      }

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

      // The cast needs the inflated root to be a ConstraintLayout; otherwise a ClassCastException
      // is raised here, after all three lookups have passed.
      return new LayoutChatEntryMessageIncomingTextBinding((ConstraintLayout) rootView,
          imageViewChatAvatar, textViewChatIncomingText, textViewChatSender);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
