/*
 * Exposes the outgoing image chat entry as a ConstraintLayout root plus five required views: a
 * document container, the image, a progress bar, a sender label and a progress background. inflate
 * builds the tree from R.layout.layout_chat_entry_message_outgoing_image, attaches it to parent
 * only when attachToParent is true, and calls bind. bind can also be used on an existing tree.
 * Either path ends in a binding whose fields are all non-null, or in an exception.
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

public final class LayoutChatEntryMessageOutgoingImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayoutChatDocumentContainer;

  /**
   * Looked up as R.id.imageView_chat_image, not the imageView_chat_document_image ID used by the
   * incoming image entry; this binding has no avatar view.
   */
  @NonNull
  public final ImageView imageViewChatImage;

  @NonNull
  public final ProgressBar progressBarChatEntry;

  @NonNull
  public final TextView textViewChatSender;

  @NonNull
  public final View viewProgressBg;

  private LayoutChatEntryMessageOutgoingImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutChatDocumentContainer,
      @NonNull ImageView imageViewChatImage, @NonNull ProgressBar progressBarChatEntry,
      @NonNull TextView textViewChatSender, @NonNull View viewProgressBg) {
    this.rootView = rootView;
    this.constraintLayoutChatDocumentContainer = constraintLayoutChatDocumentContainer;
    this.imageViewChatImage = imageViewChatImage;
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
  public static LayoutChatEntryMessageOutgoingImageBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatEntryMessageOutgoingImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_chat_entry_message_outgoing_image, parent, false);
    if (attachToParent) {
      // If this runs and bind then throws, the root stays attached to parent even though no
      // binding is returned.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatEntryMessageOutgoingImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The search order is container, image, progress bar, sender, progress background; id always
    // holds the one being tried when a break happens.
    missingId: {
      id = R.id.constraintLayout_chat_document_container;
      ConstraintLayout constraintLayoutChatDocumentContainer = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutChatDocumentContainer == null) {
        break missingId;
      }

      id = R.id.imageView_chat_image;
      ImageView imageViewChatImage = ViewBindings.findChildViewById(rootView, id);
      if (imageViewChatImage == null) {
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

      return new LayoutChatEntryMessageOutgoingImageBinding((ConstraintLayout) rootView,
          constraintLayoutChatDocumentContainer, imageViewChatImage, progressBarChatEntry,
          textViewChatSender, viewProgressBg);
    }
    // Example: a layout lacking only view_progress_bg passes four checks and breaks on the fifth,
    // and the message gives that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
