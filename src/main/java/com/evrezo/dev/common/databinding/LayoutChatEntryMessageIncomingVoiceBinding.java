/*
 * Binds the incoming voice-message chat entry. Its seven required views are a SeekBar and a
 * current-position label, plus the container, icon, progress bar, sender label and progress
 * background that other entries also use. inflate turns
 * R.layout.layout_chat_entry_message_incoming_voice into a view tree without letting the inflater
 * attach it, attaches it only on request, and passes the root to bind. bind resolves the IDs one
 * by one and constructs the object only when all seven are present, so each public field can be
 * used without a null check.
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

public final class LayoutChatEntryMessageIncomingVoiceBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast in bind requires it to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayoutChatDocumentContainer;

  @NonNull
  public final ImageView imageViewChatDocumentIcon;

  @NonNull
  public final ProgressBar progressBarChatEntry;

  @NonNull
  public final SeekBar seekBarPlayerSeekBar;

  @NonNull
  public final TextView textViewChatSender;

  @NonNull
  public final TextView textViewPlayerCurrentPosition;

  @NonNull
  public final View viewProgressBg;

  /**
   * The parameter order matches the call in bind, which passes the views in the same order it
   * looks them up.
   */
  private LayoutChatEntryMessageIncomingVoiceBinding(@NonNull ConstraintLayout rootView,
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
  public static LayoutChatEntryMessageIncomingVoiceBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root gets no parent-supplied layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatEntryMessageIncomingVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_chat_entry_message_incoming_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatEntryMessageIncomingVoiceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order the constructor takes them. The first one that returns null ends
    // the block, so later views are never searched.
    missingId: {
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

      // Reached only when all seven lookups have found views; the cast of rootView happens here,
      // after the children were found.
      return new LayoutChatEntryMessageIncomingVoiceBinding((ConstraintLayout) rootView,
          constraintLayoutChatDocumentContainer, imageViewChatDocumentIcon, progressBarChatEntry,
          seekBarPlayerSeekBar, textViewChatSender, textViewPlayerCurrentPosition, viewProgressBg);
    }
    // Example: if the layout lacks textView_player_current_position, id holds that ID at the
    // break. The NullPointerException message then names it rather than any of the earlier views.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
