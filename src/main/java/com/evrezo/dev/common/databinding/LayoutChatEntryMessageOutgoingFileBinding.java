/*
 * Gives typed access to the outgoing file chat entry: a ConstraintLayout root with two nested
 * ConstraintLayout containers, a document icon, name and status labels, and a sender label. Both
 * inflate overloads funnel into bind, which resolves the six views by ID and constructs the
 * binding only when all are present. Otherwise it throws a NullPointerException naming the first
 * absent ID. Unlike the image, video and voice entries, this one binds no progress bar or progress
 * background.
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

public final class LayoutChatEntryMessageOutgoingFileBinding implements ViewBinding {
  /**
   * Private with no setter; getRoot is the only way out, and it returns this ConstraintLayout
   * rather than a generic View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayoutChatDocumentContainer;

  @NonNull
  public final ConstraintLayout constraintLayoutDocInfoContainer;

  @NonNull
  public final ImageView imageViewChatDocumentIcon;

  @NonNull
  public final TextView textViewChatDocumentName;

  @NonNull
  public final TextView textViewChatDocumentStatus;

  @NonNull
  public final TextView textViewChatSender;

  /**
   * Callable only from bind, which has checked every argument for null before calling.
   */
  private LayoutChatEntryMessageOutgoingFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutChatDocumentContainer,
      @NonNull ConstraintLayout constraintLayoutDocInfoContainer,
      @NonNull ImageView imageViewChatDocumentIcon, @NonNull TextView textViewChatDocumentName,
      @NonNull TextView textViewChatDocumentStatus, @NonNull TextView textViewChatSender) {
    this.rootView = rootView;
    this.constraintLayoutChatDocumentContainer = constraintLayoutChatDocumentContainer;
    this.constraintLayoutDocInfoContainer = constraintLayoutDocInfoContainer;
    this.imageViewChatDocumentIcon = imageViewChatDocumentIcon;
    this.textViewChatDocumentName = textViewChatDocumentName;
    this.textViewChatDocumentStatus = textViewChatDocumentStatus;
    this.textViewChatSender = textViewChatSender;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatEntryMessageOutgoingFileBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): nothing is attached, and no parent influences the
    // root's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatEntryMessageOutgoingFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater returns the new root; the optional addView below does the
    // attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_chat_entry_message_outgoing_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does the ID checks, so a layout missing a required view fails here, after inflation and
    // any attaching have already happened.
    return bind(root);
  }

  @NonNull
  public static LayoutChatEntryMessageOutgoingFileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // There are six lookups, in the constructor's order. Each one writes id first, which lets the
    // throw below report the failing ID.
    missingId: {
      id = R.id.constraintLayout_chat_document_container;
      ConstraintLayout constraintLayoutChatDocumentContainer = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutChatDocumentContainer == null) {
        break missingId;
      }

      id = R.id.constraintLayout_doc_info_container;
      ConstraintLayout constraintLayoutDocInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutDocInfoContainer == null) {
        break missingId;
      }

      id = R.id.imageView_chat_document_icon;
      ImageView imageViewChatDocumentIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewChatDocumentIcon == null) {
        break missingId;
      }

      id = R.id.textView_chat_document_name;
      TextView textViewChatDocumentName = ViewBindings.findChildViewById(rootView, id);
      if (textViewChatDocumentName == null) {
        break missingId;
      }

      id = R.id.textView_chat_document_status;
      TextView textViewChatDocumentStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewChatDocumentStatus == null) {
        break missingId;
      }

      id = R.id.textView_chat_sender;
      TextView textViewChatSender = ViewBindings.findChildViewById(rootView, id);
      if (textViewChatSender == null) {
        break missingId;
      }

      // The root cast runs last, so a root that is not a ConstraintLayout still fails even with
      // all six children present, with ClassCastException instead of the NullPointerException
      // below.
      return new LayoutChatEntryMessageOutgoingFileBinding((ConstraintLayout) rootView,
          constraintLayoutChatDocumentContainer, constraintLayoutDocInfoContainer,
          imageViewChatDocumentIcon, textViewChatDocumentName, textViewChatDocumentStatus,
          textViewChatSender);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
