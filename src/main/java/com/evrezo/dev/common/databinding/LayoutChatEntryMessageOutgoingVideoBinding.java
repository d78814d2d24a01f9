/*
 * Wraps the outgoing video chat entry layout, rooted in a ConstraintLayout, and exposes five
 * children as typed fields: a container layout, the video image, a progress bar, the sender text
 * and a plain view named for a progress background. The inflate overloads build the view tree and
 * pass it to bind, which can also be called on an already inflated view. bind checks the children
 * and creates the instance, so every path shares its failure behaviour.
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

public final class LayoutChatEntryMessageOutgoingVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayoutChatDocumentContainer;

  @NonNull
  public final ImageView imageViewChatVideo;

  @NonNull
  public final ProgressBar progressBarChatEntry;

  @NonNull
  public final TextView textViewChatSender;

  @NonNull
  public final View viewProgressBg;

  private LayoutChatEntryMessageOutgoingVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutChatDocumentContainer,
      @NonNull ImageView imageViewChatVideo, @NonNull ProgressBar progressBarChatEntry,
      @NonNull TextView textViewChatSender, @NonNull View viewProgressBg) {
    this.rootView = rootView;
    this.constraintLayoutChatDocumentContainer = constraintLayoutChatDocumentContainer;
    this.imageViewChatVideo = imageViewChatVideo;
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
  public static LayoutChatEntryMessageOutgoingVideoBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatEntryMessageOutgoingVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. The parent only shapes layout params, and
    // attaching happens below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_chat_entry_message_outgoing_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatEntryMessageOutgoingVideoBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. If several children are
      // absent, only the earliest is named, starting with this container.
      id = R.id.constraintLayout_chat_document_container;
      ConstraintLayout constraintLayoutChatDocumentContainer = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutChatDocumentContainer == null) {
        break missingId;
      }

      id = R.id.imageView_chat_video;
      ImageView imageViewChatVideo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewChatVideo == null) {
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

      // Reached only when all five lookups succeed. The cast of the root throws ClassCastException
      // if it is not a ConstraintLayout.
      return new LayoutChatEntryMessageOutgoingVideoBinding((ConstraintLayout) rootView,
          constraintLayoutChatDocumentContainer, imageViewChatVideo, progressBarChatEntry,
          textViewChatSender, viewProgressBg);
    }
    // id holds the lookup that failed. For example, if only progressBar_chat_entry is missing, the
    // first two lookups pass and the message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
