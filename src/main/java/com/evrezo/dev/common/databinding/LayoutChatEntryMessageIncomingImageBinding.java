/*
 * Wraps one inflated incoming-image chat entry and exposes its ConstraintLayout root plus six
 * descendant views as final fields, so callers reach them without their own lookups. Instances
 * come only from the static factories. Both inflate overloads build the tree from
 * R.layout.layout_chat_entry_message_incoming_image and pass it to bind. bind looks up each
 * required view by ID and throws as soon as one is absent. Once bind returns, every public field
 * is non-null and fixed for the life of the binding object.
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

public final class LayoutChatEntryMessageIncomingImageBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the given view to ConstraintLayout, so a root of
   * another type raises ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayoutChatDocumentContainer;

  @NonNull
  public final ImageView imageViewChatAvatar;

  @NonNull
  public final ImageView imageViewChatDocumentImage;

  @NonNull
  public final ProgressBar progressBarChatEntry;

  @NonNull
  public final TextView textViewChatSender;

  @NonNull
  public final View viewProgressBg;

  /**
   * Private, so an instance exists only after bind has found every view; each field is assigned
   * once here.
   */
  private LayoutChatEntryMessageIncomingImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutChatDocumentContainer,
      @NonNull ImageView imageViewChatAvatar, @NonNull ImageView imageViewChatDocumentImage,
      @NonNull ProgressBar progressBarChatEntry, @NonNull TextView textViewChatSender,
      @NonNull View viewProgressBg) {
    this.rootView = rootView;
    this.constraintLayoutChatDocumentContainer = constraintLayoutChatDocumentContainer;
    this.imageViewChatAvatar = imageViewChatAvatar;
    this.imageViewChatDocumentImage = imageViewChatDocumentImage;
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
  public static LayoutChatEntryMessageIncomingImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatEntryMessageIncomingImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the inflated root itself is returned while
    // parent still supplies its layout params. A true attachToParent needs a non-null parent,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.layout_chat_entry_message_incoming_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatEntryMessageIncomingImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the first view, in this
    // order, that was not found.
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

      id = R.id.imageView_chat_document_image;
      ImageView imageViewChatDocumentImage = ViewBindings.findChildViewById(rootView, id);
      if (imageViewChatDocumentImage == null) {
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

      return new LayoutChatEntryMessageIncomingImageBinding((ConstraintLayout) rootView,
          constraintLayoutChatDocumentContainer, imageViewChatAvatar, imageViewChatDocumentImage,
          progressBarChatEntry, textViewChatSender, viewProgressBg);
    }
    // Example: with only textView_chat_sender absent, the first four lookups pass and id ends as
    // R.id.textView_chat_sender. The message then ends with that view's name in package:id/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
