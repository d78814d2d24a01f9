/*
 * Maps the layout for an incoming file message in the chat to typed fields. The fields cover the
 * sender's avatar and name, plus a document container holding an icon, a name, a status line and
 * an info container. inflate builds the layout and hands it to bind. bind requires all seven views
 * beneath a ConstraintLayout root, and otherwise throws a NullPointerException naming the first
 * missing one.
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

public final class LayoutChatEntryMessageIncomingFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The two containers are ConstraintLayouts nested under the root. bind finds them by id anywhere
   * beneath the root, not only among its direct children.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutChatDocumentContainer;

  @NonNull
  public final ConstraintLayout constraintLayoutDocInfoContainer;

  @NonNull
  public final ImageView imageViewChatAvatar;

  @NonNull
  public final ImageView imageViewChatDocumentIcon;

  @NonNull
  public final TextView textViewChatDocumentName;

  @NonNull
  public final TextView textViewChatDocumentStatus;

  @NonNull
  public final TextView textViewChatSender;

  /**
   * Arguments are positional and include views of the same type, such as the two ImageViews and
   * the three TextViews. Their order in the call from bind therefore decides which view each field
   * receives.
   */
  private LayoutChatEntryMessageIncomingFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutChatDocumentContainer,
      @NonNull ConstraintLayout constraintLayoutDocInfoContainer,
      @NonNull ImageView imageViewChatAvatar, @NonNull ImageView imageViewChatDocumentIcon,
      @NonNull TextView textViewChatDocumentName, @NonNull TextView textViewChatDocumentStatus,
      @NonNull TextView textViewChatSender) {
    this.rootView = rootView;
    this.constraintLayoutChatDocumentContainer = constraintLayoutChatDocumentContainer;
    this.constraintLayoutDocInfoContainer = constraintLayoutDocInfoContainer;
    this.imageViewChatAvatar = imageViewChatAvatar;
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
  public static LayoutChatEntryMessageIncomingFileBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatEntryMessageIncomingFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params. Attaching happens below and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_chat_entry_message_incoming_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatEntryMessageIncomingFileBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in field order. For example, if imageView_chat_avatar is missing, the two
    // containers are found and id becomes the avatar id. The break then skips the return, and the
    // exception names that id.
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

      id = R.id.imageView_chat_avatar;
      ImageView imageViewChatAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageViewChatAvatar == null) {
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

      // This line is reached only after all seven lookups succeed. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new LayoutChatEntryMessageIncomingFileBinding((ConstraintLayout) rootView,
          constraintLayoutChatDocumentContainer, constraintLayoutDocInfoContainer,
          imageViewChatAvatar, imageViewChatDocumentIcon, textViewChatDocumentName,
          textViewChatDocumentStatus, textViewChatSender);
    }
    // At this point id still holds the id of the failed lookup, and it is turned into a resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
