/*
 * Maps the chat fragment layout to typed fields: the message list, the text input and send
 * controls, the attach and camera-type selector, and the voice recording panel with its timer.
 * inflate builds the layout and passes it to bind. bind looks up all twenty-three child views in a
 * fixed sequence and builds the holder only when every one of them exists. The first absent view
 * stops the sequence and is reported by resource name in a NullPointerException, so no binding is
 * returned with a null field.
 */
package com.evrezo.dev.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrezo.dev.common.R;

import ru.cylavo.rtc.chat.ui.ChatRecyclerView;

public final class FragmentChatBinding implements ViewBinding {
  /**
   * The root is private and exposed through getRoot. It is the view passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and set once in the constructor, so a holder always refers to the
   * views of the one tree it was bound to.
   */
  @NonNull
  public final Button btnScrollToBottom;

  @NonNull
  public final Button buttonCancelRecording;

  /**
   * buttonSelectorGoBack, buttonTakePhoto and buttonTakeVideo are typed as ImageView, not Button,
   * matching the variables bind assigns them from.
   */
  @NonNull
  public final ImageView buttonSelectorGoBack;

  @NonNull
  public final Button buttonSendRecording;

  @NonNull
  public final ImageView buttonTakePhoto;

  @NonNull
  public final ImageView buttonTakeVideo;

  /**
   * The message list uses ChatRecyclerView from the ru.cylavo.rtc.chat.ui package. The layout must
   * declare that class, or a subclass of it, for the assignment in bind to succeed.
   */
  @NonNull
  public final ChatRecyclerView chatRecyclerViewChatContent;

  /**
   * The timer is a platform Chronometer. Starting it, stopping it and setting its base time are
   * left to the code that uses the binding.
   */
  @NonNull
  public final Chronometer chronometerRecordingTimer;

  @NonNull
  public final ConstraintLayout constraintLayoutChatSendContainer;

  @NonNull
  public final ConstraintLayout constraintLayoutCloseRecordSelector;

  @NonNull
  public final ConstraintLayout constraintLayoutRecordAudioView;

  @NonNull
  public final ConstraintLayout constraintLayoutSelectCameraRecordType;

  @NonNull
  public final EditText editTextChatMessage;

  @NonNull
  public final ImageButton imageButtonAttachFromCamera;

  @NonNull
  public final ImageButton imageButtonAttachFromMic;

  @NonNull
  public final ImageButton imageButtonChatAttach;

  @NonNull
  public final ImageButton imageButtonChatSend;

  @NonNull
  public final ImageView imageViewMicRecordingActive;

  @NonNull
  public final ImageButton recordVoiceMessage;

  @NonNull
  public final TextView textGoBack;

  @NonNull
  public final TextView textTakePhoto;

  @NonNull
  public final TextView textTakeVideo;

  @NonNull
  public final TextView textViewRecordAudioTitle;

  /**
   * All arguments are positional, and several share a type, such as the four ImageButtons and the
   * four ConstraintLayouts. Swapping two of them in the call from bind would still compile but
   * would wire the wrong views to the fields.
   */
  private FragmentChatBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnScrollToBottom,
      @NonNull Button buttonCancelRecording, @NonNull ImageView buttonSelectorGoBack,
      @NonNull Button buttonSendRecording, @NonNull ImageView buttonTakePhoto,
      @NonNull ImageView buttonTakeVideo, @NonNull ChatRecyclerView chatRecyclerViewChatContent,
      @NonNull Chronometer chronometerRecordingTimer,
      @NonNull ConstraintLayout constraintLayoutChatSendContainer,
      @NonNull ConstraintLayout constraintLayoutCloseRecordSelector,
      @NonNull ConstraintLayout constraintLayoutRecordAudioView,
      @NonNull ConstraintLayout constraintLayoutSelectCameraRecordType,
      @NonNull EditText editTextChatMessage, @NonNull ImageButton imageButtonAttachFromCamera,
      @NonNull ImageButton imageButtonAttachFromMic, @NonNull ImageButton imageButtonChatAttach,
      @NonNull ImageButton imageButtonChatSend, @NonNull ImageView imageViewMicRecordingActive,
      @NonNull ImageButton recordVoiceMessage, @NonNull TextView textGoBack,
      @NonNull TextView textTakePhoto, @NonNull TextView textTakeVideo,
      @NonNull TextView textViewRecordAudioTitle) {
    this.rootView = rootView;
    this.btnScrollToBottom = btnScrollToBottom;
    this.buttonCancelRecording = buttonCancelRecording;
    this.buttonSelectorGoBack = buttonSelectorGoBack;
    this.buttonSendRecording = buttonSendRecording;
    this.buttonTakePhoto = buttonTakePhoto;
    this.buttonTakeVideo = buttonTakeVideo;
    this.chatRecyclerViewChatContent = chatRecyclerViewChatContent;
    this.chronometerRecordingTimer = chronometerRecordingTimer;
    this.constraintLayoutChatSendContainer = constraintLayoutChatSendContainer;
    this.constraintLayoutCloseRecordSelector = constraintLayoutCloseRecordSelector;
    this.constraintLayoutRecordAudioView = constraintLayoutRecordAudioView;
    this.constraintLayoutSelectCameraRecordType = constraintLayoutSelectCameraRecordType;
    this.editTextChatMessage = editTextChatMessage;
    this.imageButtonAttachFromCamera = imageButtonAttachFromCamera;
    this.imageButtonAttachFromMic = imageButtonAttachFromMic;
    this.imageButtonChatAttach = imageButtonChatAttach;
    this.imageButtonChatSend = imageButtonChatSend;
    this.imageViewMicRecordingActive = imageViewMicRecordingActive;
    this.recordVoiceMessage = recordVoiceMessage;
    this.textGoBack = textGoBack;
    this.textTakePhoto = textTakePhoto;
    this.textTakeVideo = textTakeVideo;
    this.textViewRecordAudioTitle = textViewRecordAudioTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here. The view is attached afterwards by hand, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatBinding bind(@NonNull View rootView) {
    // id is declared outside the block so that, after a break, it still holds the id whose lookup
    // failed.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss. For example, if
      // button_cancel_recording is absent, btnScrollToBottom is found, id becomes
      // button_cancel_recording and the break fires. The exception then names that id, and the
      // view already found is dropped.
      id = R.id.btn_scroll_to_bottom;
      Button btnScrollToBottom = ViewBindings.findChildViewById(rootView, id);
      if (btnScrollToBottom == null) {
        break missingId;
      }

      id = R.id.button_cancel_recording;
      Button buttonCancelRecording = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancelRecording == null) {
        break missingId;
      }

      id = R.id.button_selector_go_back;
      ImageView buttonSelectorGoBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonSelectorGoBack == null) {
        break missingId;
      }

      id = R.id.button_send_recording;
      Button buttonSendRecording = ViewBindings.findChildViewById(rootView, id);
      if (buttonSendRecording == null) {
        break missingId;
      }

      id = R.id.button_take_photo;
      ImageView buttonTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (buttonTakePhoto == null) {
        break missingId;
      }

      id = R.id.button_take_video;
      ImageView buttonTakeVideo = ViewBindings.findChildViewById(rootView, id);
      if (buttonTakeVideo == null) {
        break missingId;
      }

      id = R.id.chatRecyclerView_chat_content;
      // findChildViewById returns the found view cast to this variable's type. A view of another
      // class with this id therefore throws ClassCastException instead of taking the break.
      ChatRecyclerView chatRecyclerViewChatContent = ViewBindings.findChildViewById(rootView, id);
      if (chatRecyclerViewChatContent == null) {
        break missingId;
      }

      id = R.id.chronometer_recording_timer;
      Chronometer chronometerRecordingTimer = ViewBindings.findChildViewById(rootView, id);
      if (chronometerRecordingTimer == null) {
        break missingId;
      }

      // These four ConstraintLayouts are containers beneath the root. Each must exist in the
      // layout even if hidden at runtime, because only absence is checked, not visibility.
      id = R.id.constraintLayout_chat_send_container;
      ConstraintLayout constraintLayoutChatSendContainer = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutChatSendContainer == null) {
        break missingId;
      }

      id = R.id.constraintLayout_close_record_selector;
      ConstraintLayout constraintLayoutCloseRecordSelector = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutCloseRecordSelector == null) {
        break missingId;
      }

      id = R.id.constraintLayout_record_audio_view;
      ConstraintLayout constraintLayoutRecordAudioView = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutRecordAudioView == null) {
        break missingId;
      }

      id = R.id.constraintLayout_select_camera_record_type;
      ConstraintLayout constraintLayoutSelectCameraRecordType = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutSelectCameraRecordType == null) {
        break missingId;
      }

      // Any EditText, including a subclass, declared with this id satisfies the assignment.
      id = R.id.editText_chat_message;
      EditText editTextChatMessage = ViewBindings.findChildViewById(rootView, id);
      if (editTextChatMessage == null) {
        break missingId;
      }

      id = R.id.imageButton_attach_from_camera;
      ImageButton imageButtonAttachFromCamera = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonAttachFromCamera == null) {
        break missingId;
      }

      id = R.id.imageButton_attach_from_mic;
      ImageButton imageButtonAttachFromMic = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonAttachFromMic == null) {
        break missingId;
      }

      id = R.id.imageButton_chat_attach;
      ImageButton imageButtonChatAttach = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonChatAttach == null) {
        break missingId;
      }

      id = R.id.imageButton_chat_send;
      ImageButton imageButtonChatSend = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonChatSend == null) {
        break missingId;
      }

      id = R.id.imageView_mic_recording_active;
      ImageView imageViewMicRecordingActive = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMicRecordingActive == null) {
        break missingId;
      }

      // This id is camelCase in the layout, unlike the snake_case ids around it, so
      // R.id.recordVoiceMessage must match that spelling exactly.
      id = R.id.recordVoiceMessage;
      ImageButton recordVoiceMessage = ViewBindings.findChildViewById(rootView, id);
      if (recordVoiceMessage == null) {
        break missingId;
      }

      id = R.id.text_go_back;
      TextView textGoBack = ViewBindings.findChildViewById(rootView, id);
      if (textGoBack == null) {
        break missingId;
      }

      id = R.id.text_take_photo;
      TextView textTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (textTakePhoto == null) {
        break missingId;
      }

      id = R.id.text_take_video;
      TextView textTakeVideo = ViewBindings.findChildViewById(rootView, id);
      if (textTakeVideo == null) {
        break missingId;
      }

      // This is the last lookup; getting past it means all twenty-three views exist.
      id = R.id.textView_record_audio_title;
      TextView textViewRecordAudioTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewRecordAudioTitle == null) {
        break missingId;
      }

      // The lookups above search only beneath the root, so the root itself is checked only by this
      // cast. A root of another class throws ClassCastException.
      return new FragmentChatBinding((ConstraintLayout) rootView, btnScrollToBottom,
          buttonCancelRecording, buttonSelectorGoBack, buttonSendRecording, buttonTakePhoto,
          buttonTakeVideo, chatRecyclerViewChatContent, chronometerRecordingTimer,
          constraintLayoutChatSendContainer, constraintLayoutCloseRecordSelector,
          constraintLayoutRecordAudioView, constraintLayoutSelectCameraRecordType,
          editTextChatMessage, imageButtonAttachFromCamera, imageButtonAttachFromMic,
          imageButtonChatAttach, imageButtonChatSend, imageViewMicRecordingActive,
          recordVoiceMessage, textGoBack, textTakePhoto, textTakeVideo, textViewRecordAudioTitle);
    }
    // getResourceName turns the numeric id into its package-qualified resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
