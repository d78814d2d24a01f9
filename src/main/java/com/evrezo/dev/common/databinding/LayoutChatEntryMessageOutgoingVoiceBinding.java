/*
 * Wraps the outgoing voice chat entry layout, rooted in a ConstraintLayout, and exposes seven
 * children as typed fields. Besides the container, icon, progress bar, sender text and progress
 * background view, these include a SeekBar and a text view named for a player's current position.
 * Both inflate overloads create the view tree and pass it to bind, which callers may also use on a
 * view they inflated themselves. bind checks the children and builds the instance, so all paths
 * fail the same way.
 */
package com.evrezo.dev.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrezo.dev.common.R;

public final class LayoutChatEntryMessageOutgoingVoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayoutChatDocumentContainer;

  @NonNull
  public final ImageView imageViewChatDocumentIcon;

  @NonNull
  public final ProgressBar progressBarChatEntry;

  /**
   * The typed local in bind casts the found view to SeekBar, so a view under this id that is not a
   * SeekBar throws ClassCastException there.
   */
  @NonNull
  public final SeekBar seekBarPlayerSeekBar;

  @NonNull
  public final TextView textViewChatSender;

  @NonNull
  public final TextView textViewPlayerCurrentPosition;

  @NonNull
  public final View viewProgressBg;

  private LayoutChatEntryMessageOutgoingVoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutChatDocumentContainer,
      @NonNull ImageView imageViewChatDocumentIcon, @NonNull ProgressBar progressBarChatEntry,
      @NonNull SeekBar seekBarPlayerSeekBar, @NonNull TextView textViewChatSender,
      @NonNull TextView textViewPlayerCurrentPosition, @NonNull View viewProgressBg) {
    this.rootView = rootView;
    this.constraintLayoutChatDocumentContainer = constraintLayoutChatDocumentContainer;
    this.imageViewChatDocumentIcon = imageViewChatDocumentIcon;
    this.progressBarChatEntry = progressBarChatEntry;
    this.seekBarPlayerSeekBar = seekBarPlayerSeekBar;
    this.textViewChatSender = textViewChatSender;
    this.textViewPlayerCurrentPosition = textViewPlayerCurrentPosition;
    this.viewProgressBg = viewProgressBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatEntryMessageOutgoingVoiceBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is created without container layout params and left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatEntryMessageOutgoingVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. parent only shapes layout params, and addView below
    // does the attaching, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_chat_entry_message_outgoing_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatEntryMessageOutgoingVoiceBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Seven lookups run in this order, and the first miss ends the block. When several children
      // are absent, only the earliest one checked is reported.
      id = R.id.constraintLayout_chat_document_container;
      ConstraintLayout constraintLayoutChatDocumentContainer = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutChatDocumentContainer == null) {
        break missingId;
      }

      id = R.id.imageView_chat_document_icon;
      ImageView imageViewChatDocumentIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewChatDocumentIcon == null) {
        break missingId;
      }

      id = R.id.progressBar_chat_entry;
      ProgressBar progressBarChatEntry = ViewBindings.findChildViewById(rootView, id);
      if (progressBarChatEntry == null) {
        break missingId;
      }

      id = R.id.seekBar_player_seekBar;
      SeekBar seekBarPlayerSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBarPlayerSeekBar == null) {
        break missingId;
      }

      id = R.id.textView_chat_sender;
      TextView textViewChatSender = ViewBindings.findChildViewById(rootView, id);
      if (textViewChatSender == null) {
        break missingId;
      }

      id = R.id.textView_player_current_position;
      TextView textViewPlayerCurrentPosition = ViewBindings.findChildViewById(rootView, id);
      if (textViewPlayerCurrentPosition == null) {
        break missingId;
      }

      id = R.id.view_progress_bg;
      View viewProgressBg = ViewBindings.findChildViewById(rootView, id);
      if (viewProgressBg == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when rootView is not a ConstraintLayout, even if
      // all seven children were found.
      return new LayoutChatEntryMessageOutgoingVoiceBinding((ConstraintLayout) rootView,
          constraintLayoutChatDocumentContainer, imageViewChatDocumentIcon, progressBarChatEntry,
          seekBarPlayerSeekBar, textViewChatSender, textViewPlayerCurrentPosition, viewProgressBg);
    }
    // Example: the container, icon, progress bar and seek bar are found but textView_chat_sender
    // is absent, so id holds R.id.textView_chat_sender. getResourceName turns it into the full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
