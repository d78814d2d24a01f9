/*
 * Holds typed references to the incoming video chat entry: the ConstraintLayout root plus a
 * document container, avatar and video image views, a progress bar, a sender label and a plain
 * progress background view. Callers obtain it through inflate, which builds the tree from
 * R.layout.layout_chat_entry_message_incoming_video and delegates to bind. They can also call bind
 * directly on a tree they have already inflated. bind checks the six IDs in a fixed order and
 * either returns a fully filled binding or throws, so no half-bound instance exists.
 */
package com.evrezo.dev.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrezo.dev.common.R;

public final class LayoutChatEntryMessageIncomingVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayoutChatDocumentContainer;

  @NonNull
  public final ImageView imageViewChatAvatar;

  @NonNull
  public final ImageView imageViewChatDocumentVideo;

  @NonNull
  public final ProgressBar progressBarChatEntry;

  @NonNull
  public final TextView textViewChatSender;

  /**
   * Typed only as View, so callers get no widget-specific API from it.
   */
  @NonNull
  public final View viewProgressBg;

  private LayoutChatEntryMessageIncomingVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutChatDocumentContainer,
      @NonNull ImageView imageViewChatAvatar, @NonNull ImageView imageViewChatDocumentVideo,
      @NonNull ProgressBar progressBarChatEntry, @NonNull TextView textViewChatSender,
      @NonNull View viewProgressBg) {
    this.rootView = rootView;
    this.constraintLayoutChatDocumentContainer = constraintLayoutChatDocumentContainer;
    this.imageViewChatAvatar = imageViewChatAvatar;
    this.imageViewChatDocumentVideo = imageViewChatDocumentVideo;
    this.progressBarChatEntry = progressBarChatEntry;
    this.textViewChatSender = textViewChatSender;
    this.viewProgressBg = viewProgressBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatEntryMessageIncomingVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attachment, which leaves the caller to add
    // getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatEntryMessageIncomingVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_chat_entry_message_incoming_video, parent, false);
    // Attaching happens after inflation, so the returned root is the inflated view. With a null
    // parent and true here, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatEntryMessageIncomingVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block stands in for a chain of nested ifs. Every failed lookup jumps to the code
    // after it, and only the final return leaves normally.
    missingId: {
      id = R.id.constraintLayout_chat_document_container;
      ConstraintLayout constraintLayoutChatDocumentContainer = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutChatDocumentContainer == null) {
        break missingId;
      }

      id = R.id.imageView_chat_avatar;
      ImageView imageViewChatAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageViewChatAvatar == null) {
        break missingId;
      }

      id = R.id.imageView_chat_document_video;
      ImageView imageViewChatDocumentVideo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewChatDocumentVideo == null) {
        break missingId;
      }

      id = R.id.progressBar_chat_entry;
      ProgressBar progressBarChatEntry = ViewBindings.findChildViewById(rootView, id);
      if (progressBarChatEntry == null) {
        break missingId;
      }

      id = R.id.textView_chat_sender;
      TextView textViewChatSender = ViewBindings.findChildViewById(rootView, id);
      if (textViewChatSender == null) {
        break missingId;
      }

      id = R.id.view_progress_bg;
      View viewProgressBg = ViewBindings.findChildViewById(rootView, id);
      if (viewProgressBg == null) {
        break missingId;
      }

      return new LayoutChatEntryMessageIncomingVideoBinding((ConstraintLayout) rootView,
          constraintLayoutChatDocumentContainer, imageViewChatAvatar, imageViewChatDocumentVideo,
          progressBarChatEntry, textViewChatSender, viewProgressBg);
    }
    // getResourceName turns the numeric ID into its name. For example, view_progress_bg is checked
    // last, so it is reported only after the five earlier views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
