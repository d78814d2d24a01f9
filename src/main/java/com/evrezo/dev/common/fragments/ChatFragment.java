/*
 * Shows one chat and sends text, voice, photo, video and picked files into it. On resume the
 * fragment logs in to the chat client with the user token and then, on the UI thread, runs
 * setupInterface, which wires the controls once per view and builds an adapter that loads history
 * pages through ChatServiceClient. Text goes straight to chatClient.sendMessage. Media and files
 * follow one path: a local SENDING entry, the bytes read whole, an upload, then a message carrying
 * the returned document id, after which the entry becomes SENT or ERROR. Permission and activity
 * results come back through request codes, and some fields hold file names and permission state
 * between the request and its result.
 */
package com.evrezo.dev.common.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.Chronometer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrezo.dev.common.R;
import com.evrezo.dev.common.databinding.FragmentChatBinding;
import com.evrezo.dev.common.other.Helpers;
import com.evrezo.dev.common.other.MarginItemDecoration;
import com.evrezo.dev.common.viewholders.DateViewHolder;
import com.evrezo.dev.common.viewholders.IncomingFileMessageViewHolder;
import com.evrezo.dev.common.viewholders.IncomingImageMessageViewHolder;
import com.evrezo.dev.common.viewholders.IncomingTextMessageViewHolder;
import com.evrezo.dev.common.viewholders.IncomingVideoMessageViewHolder;
import com.evrezo.dev.common.viewholders.IncomingVoiceMessageViewHolder;
import com.evrezo.dev.common.viewholders.LoadingIndicatorViewHolder;
import com.evrezo.dev.common.viewholders.OutgoingFileMessageViewHolder;
import com.evrezo.dev.common.viewholders.OutgoingImageMessageViewHolder;
import com.evrezo.dev.common.viewholders.OutgoingTextMessageViewHolder;
import com.evrezo.dev.common.viewholders.OutgoingVideoMessageViewHolder;
import com.evrezo.dev.common.viewholders.OutgoingVoiceMessageViewHolder;
import com.evrezo.dev.common.viewholders.SystemMessageViewHolder;
import com.evrezo.dev.sal.apiclients.ApiClientConfiguration;
import com.evrezo.dev.sal.apiclients.ChatServiceClient;
import com.evrezo.dev.sal.enumerations.DocumentType;
import com.evrezo.dev.sal.models.common.ApplicationUserInfo;
import com.evrezo.dev.sal.models.common.ChatMessageModel;
import com.evrezo.dev.sal.requests.common.chat.GetChatMessagesRequest;
import com.evrezo.dev.sal.requests.common.chat.UploadDocumentRequest;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;

import ru.cylavo.rtc.chat.ChatClient;
import ru.cylavo.rtc.chat.enumerations.AttachmentType;
import ru.cylavo.rtc.chat.enumerations.SaveMessageStatus;
import ru.cylavo.rtc.chat.interfaces.IChatCallback;
import ru.cylavo.rtc.chat.messages.client.SendMessageRequest;
import ru.cylavo.rtc.chat.models.Attachment;
import ru.cylavo.rtc.chat.models.ChatMessage;
import ru.cylavo.rtc.chat.ui.ChatAdapter;
import ru.cylavo.rtc.chat.ui.ChatRecyclerView;
import ru.cylavo.rtc.chat.ui.entries.MessageChatEntry;
import ru.cylavo.rtc.chat.ui.entries.MessageSendingStatus;
import ru.cylavo.rtc.chat.ui.viewholders.ChatViewHolder;
import ru.cylavo.rtc.common.messages.client.LoginRequest;

/**
 * Implementing the chat callback lets the client deliver incoming messages and disconnects here.
 * Implementing the voice controller lets the voice view holders, which get this fragment in their
 * constructors, report when playback starts and stops.
 */
public class ChatFragment extends Fragment implements IChatCallback<ApplicationUserInfo>, OutgoingVoiceMessageViewHolder.IVoiceMessageController {
    private static final String TAG = "ChatFragment";
    /**
     * Activity request codes (12, 2404, 1) and permission request codes (200 to 203) come back
     * unchanged in onActivityResult and onRequestPermissionsResult. Each code must stay distinct
     * within its kind, or the wrong branch would handle the result.
     */
    public static final int TAKE_VIDEO_REQUEST_CODE = 12;
    private static final int PICK_IMAGE_REQUEST_CODE = 2404;
    public static final int REQUEST_WRITE_FILES_PERMISSION = 201;
    private static final int REQUEST_RECORD_AUDIO_PERMISSION = 200;
    private static final int FILE_REQUEST_CODE = 1;
    private static final int REQUEST_RECORD_VIDEO_PERMISSION = 202;
    private static final int REQUEST_PHOTO_PERMISSION = 203;


    private boolean isActionForTakePhoto;
    private boolean isActionForTakeVideo;
    /**
     * Public flag that is cleared on every pause; this class does nothing else with it.
     */
    public boolean isIntentActionActive;
    /**
     * Set before the photo capture starts, and by the video button before its permission checks.
     * It is cleared only when a photo or video result returns RESULT_OK, so a cancelled capture
     * leaves it true.
     */
    private boolean isCameraPickerActive;
    /**
     * Set to true when any permission result arrives and reset to false on every pause.
     */
    private boolean isPermissionRequestOpened;
    /**
     * Set when the document picker opens. It is cleared when any activity result other than a
     * successful photo or video capture comes back.
     */
    private boolean isDocumentPickerActive;
    /**
     * Guards the one-time wiring in setupInterface. onDestroyView resets it, so the next view gets
     * its listeners again.
     */
    private boolean wasInterfaceSetup;

    private Chronometer recordingTimer;
    /**
     * Taken from the arguments. Incoming messages with another chat id are dropped, and every send
     * and history request carries this id.
     */
    private int chatId;
    /**
     * Taken from the arguments. Used for the login and for every history and upload request to
     * ChatServiceClient.
     */
    private String userToken;
    /**
     * newInstance never writes this key, so getBoolean returns false unless a caller puts it into
     * the arguments itself.
     */
    private boolean enableAudio;
    /**
     * Valid only from onCreateView to onDestroyView, which sets it to null; code that touches
     * views must run inside that window.
     */
    private FragmentChatBinding viewsBinding;
    /**
     * The hosting activity, cast in onAttach and cleared in onDetach.
     */
    private ChatFragmentEventsListener eventsListener;
    /**
     * A new client is made in onViewCreated for each view. onResume logs it in, and onDestroyView
     * logs it out.
     */
    private ChatClient<ApplicationUserInfo> chatClient;
    private boolean isActionForVoiceRecording;
    /**
     * Absolute path of the current voice file in the app's external cache directory. It is set
     * when recording starts and read when the send button uploads the recording.
     */
    private String audioRecordTempFileName;
    /**
     * Non-null from startAudioRecording until onPause, which releases it and sets it to null.
     */
    private MediaRecorder recorder;
    /**
     * Name that starts with a slash, joined to the external storage root both when the video
     * capture starts and when its result arrives. It must keep its value between those two calls
     * for the upload to find the file.
     */
    private String videoTempFileName = "";

    private ChatRecyclerView<ApplicationUserInfo> chatContent;
    /**
     * A new adapter is created on every setupInterface call, that is, after each successful login,
     * and replaces the previous one on the list.
     */
    private ChatAdapter<ApplicationUserInfo> chatAdapter;

    /**
     * Argument keys. newInstance writes only the chat id and the user token, and onCreate reads
     * those two plus ARG_ENABLE_AUDIO.
     */
    private static final String ARG_CHAT_ID = "ChatId";
    private static final String ARG_USER_TOKEN = "UserToken";
    private static final String ARG_FULLY_DISABLED = "FullyDisabled";
    private static final String ARG_ENABLE_FINISH = "EnableFinish";
    private static final String ARG_CHAT_DESCRIPTION = "ChatDescription";
    private static final String ARG_ENABLE_VIDEO = "EnableVideo";
    private static final String ARG_ENABLE_AUDIO = "EnableAudio";

    /**
     * The player most recently reported by onStartPlay. onStopPlay pauses it, and onPause stops it
     * if it is playing.
     */
    public MediaPlayer mediaPlayer;
    /**
     * The entry whose player is in mediaPlayer. onStartPlay compares message ids against it to
     * tell whether a different voice message started.
     */
    public MessageChatEntry<ApplicationUserInfo> lastActiveVoiceMessageChatEntry;


    /**
     * Joined to the external storage root both in startPickPhotoIntent and in onActivityResult, so
     * both places point at the same file.
     */
    private String currentPhotoPath = ""; //текущий путь, хранит имя временного файла
    public boolean permissionToWriteFilesAccepted;//разрешение записи файлов на устройство
    /**
     * Starts as true. The buttons set it to false before a request, and the results update it. In
     * the video flow its value tells the result handler which permission a single-item request
     * asked for.
     */
    private boolean permissionToRecordAccepted = true;//разрешение записи аудио
    /**
     * Written before the photo and video permission requests and from their results. A false value
     * makes a denied single-item video request show the camera dialog.
     */
    private boolean permissionToCameraAccepted;//разрешение доступа к камере

    /**
     * Modal dialog that cannot be dismissed. Its positive button asks again for storage under
     * REQUEST_WRITE_FILES_PERMISSION, and its negative button opens an activity whose class is
     * looked up by name.
     */
    private void memoryPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage("К сожалению, доступ к памяти необходим для работы с чатом.")
                .setCancelable(false)
                .setPositiveButton("Разрешить", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        ChatFragment.this.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_FILES_PERMISSION);
                    }
                });

        builder.setNegativeButton("Отклонить", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                try {
                    // The class is loaded at run time from a string, so if it is missing, only the
                    // stack trace is printed and the dialog simply closes.
                    startActivity(new Intent(ChatFragment.this.getContext(), Class.forName("com.evrezo.dev.start")));
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }

            }
        });

        AlertDialog alert = builder.create();
        alert.setTitle("Внимание!");
        alert.show();
    }

    /**
     * Shown by the voice permission flow when storage access is denied and the system will not
     * show a rationale, meaning only the app settings can grant it. The one button leaves for the
     * activity looked up by name.
     */
    private void memoryNeverAskDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage("Разрешите доступ к памяти в настройках разрешений для приложения.")
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        try {
                            startActivity(new Intent(ChatFragment.this.getContext(), Class.forName("com.evrezo.dev.start")));
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }

                    }
                });

        AlertDialog alert = builder.create();
        alert.setTitle("Внимание!");
        alert.show();
    }

    /**
     * Shown when camera access is denied with no rationale. OK hides the photo and video selector.
     */
    private void cameraNeverAskDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage("Разрешите доступ к камере в настройках разрешений для приложения.")
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        viewsBinding.constraintLayoutSelectCameraRecordType.setVisibility(View.GONE);
                    }
                });

        AlertDialog alert = builder.create();
        alert.setTitle("Внимание!");
        alert.show();
    }

    /**
     * Shown when the microphone is denied with no rationale, from both the voice flow and the
     * video flow. OK hides the photo and video selector in both cases.
     */
    private void micNeverAskDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage("Разрешите доступ к микрофону в настройках разрешений для приложения.")
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        viewsBinding.constraintLayoutSelectCameraRecordType.setVisibility(View.GONE);
                    }
                });

        AlertDialog alert = builder.create();
        alert.setTitle("Внимание!");
        alert.show();
    }

    /**
     * Used only when a two-permission video request is denied and neither the microphone nor the
     * camera would show a rationale.
     */
    private void micCamNeverAskDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage("Разрешите доступ к камере и микрофону в настройках разрешений для приложения.")
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        viewsBinding.constraintLayoutSelectCameraRecordType.setVisibility(View.GONE);
                    }
                });

        AlertDialog alert = builder.create();
        alert.setTitle("Внимание!");
        alert.show();
    }


    /**
     * The host activity must implement this; otherwise onAttach throws.
     */
    public interface ChatFragmentEventsListener {
        void onStartAudioCallButtonPressed();
    }

    public ChatFragment() {
        // Required empty public constructor
    }

    /**
     * Puts the chat id and token into the fragment arguments so they survive recreation; onCreate
     * reads them back.
     */
    public static ChatFragment newInstance(int chatId, String userToken) {
        ChatFragment fragment = new ChatFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_CHAT_ID, chatId);
        args.putString(ARG_USER_TOKEN, userToken);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, chatId stays 0 and userToken stays null, and the later login uses
        // that null token.
        if (getArguments() != null) {
            chatId = getArguments().getInt(ARG_CHAT_ID);
            userToken = getArguments().getString(ARG_USER_TOKEN);
            enableAudio = getArguments().getBoolean(ARG_ENABLE_AUDIO);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it to the container; the fragment manager
        // attaches the returned root.
        viewsBinding = FragmentChatBinding.inflate(inflater, container, false);
        return viewsBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The client points at the default configuration's chat URL. The callback is set before
        // onResume logs in, so messages that arrive after login reach onNewMessage.
        chatClient = new ChatClient<>(ApiClientConfiguration.getDefault().getRtcChatUrl(), ApplicationUserInfo.class);
        chatClient.setCallback(this);

        // Looked up by id from the root view instead of through the binding.
        Button scrollToBottom = (Button) view.findViewById(R.id.btn_scroll_to_bottom);

        viewsBinding.chatRecyclerViewChatContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // canScrollVertically(-1) is true when there is content above, so the user has
                // scrolled up from the bottom. A new click listener is set on each scroll state
                // change and replaces the previous one.
                if (recyclerView.canScrollVertically(-1)) {
                    // can scroll up
                    scrollToBottom.setVisibility(View.VISIBLE);

                    View.OnClickListener onClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // scroll to bottom
                            int itemCount = chatAdapter.getItemCount();
                            // Scrolls to the last index. For example, with 25 items it scrolls to
                            // position 24.
                            viewsBinding.chatRecyclerViewChatContent.smoothScrollToPosition(itemCount - 1);
                            scrollToBottom.setVisibility(View.GONE);
                        }
                    };

                    scrollToBottom.setOnClickListener(onClickListener);
                }

                // Runs after the check above, so when the list is at the bottom, this hide wins
                // even if content above exists.
                if (!recyclerView.canScrollVertically(1)) {
                    scrollToBottom.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {}
        });

    }

    @Override
    public void onDestroyView() {
        // Clearing the binding and the flag lets a recreated view be wired from scratch. Logging
        // out means the client made in the next onViewCreated has no user, so onResume logs in
        // again.
        super.onDestroyView();
        viewsBinding = null;
        // A new view of this fragment is wired again.
        wasInterfaceSetup = false;
        chatClient.logout();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof ChatFragmentEventsListener) {
            eventsListener = (ChatFragmentEventsListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement ChatFragmentEventsListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        eventsListener = null;
    }

    @Override
    public void onNewMessage(ChatMessage<ApplicationUserInfo> message) {
        // The client can deliver messages for any chat; only those for this fragment's chatId are
        // shown.
        if(message.chatId != chatId)
            return;

        // The entry is added on the thread that called back, as SENT. Only the scroll is posted to
        // the UI thread.
        chatAdapter.addMessage(new MessageChatEntry<>(message, MessageSendingStatus.SENT));
        getActivity().runOnUiThread(() -> {
            int itemCount = chatAdapter.getItemCount();
            // Passes the item count, one past the last index. For example, with 10 items it asks
            // for position 10.
            viewsBinding.chatRecyclerViewChatContent.smoothScrollToPosition(itemCount);
            Log.d(TAG, "view scrolled to " + itemCount);
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Logs in only when the client has no current user. On failure the error is logged and
        // setupInterface does not run, so the controls stay unwired and no history loads.
        if (chatClient.getCurrentUser() == null)
            chatClient.login(new LoginRequest(userToken), (unused, error) -> {
                if (error != null) {
                    Log.e(TAG, "Can not login", error);
                    return;
                }

                // The login callback may come on another thread, so setupInterface, which touches
                // views, is posted to the UI thread.
                getActivity().runOnUiThread(this::setupInterface);
            });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Permission and intent flags are reset on every pause. A recording in progress does not
        // survive pausing: the recorder is released, the field is cleared and its panel closed.
        isPermissionRequestOpened = false;
        isIntentActionActive = false;
        if(recorder != null) {
            recorder.release();
            recorder = null;
            viewsBinding.chronometerRecordingTimer.stop();
            viewsBinding.constraintLayoutRecordAudioView.setVisibility(View.GONE);
        }

        // isPlaying and stop can throw IllegalStateException on a player in a bad state; any
        // exception is ignored so that pausing always finishes.
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying())
                mediaPlayer.stop();
        } catch (Exception e) {

        }
    }

    //вызов интента записи видео
    private void startVideoRecordingIntent() {
        // Hides the selector and names the file "/VIDEO_" plus the current milliseconds plus
        // ".mp4" at the external storage root. The camera app writes to that file.
        viewsBinding.constraintLayoutSelectCameraRecordType.setVisibility(View.GONE);
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        videoTempFileName = "/VIDEO_" + Calendar.getInstance().getTimeInMillis() + ".mp4";
        File finalFile = new File(Environment.getExternalStorageDirectory(), videoTempFileName);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getActivity(), getContext().getPackageName() + ".provider", finalFile));
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(finalFile));
        }
        startActivityForResult(intent, TAKE_VIDEO_REQUEST_CODE);
    }

    /* ЗАПИСЬ ГОЛОСОВОГО СООБЩЕНИЯ*/
    //начать запись аудиосообщения
    private void startAudioRecording() {
        // Shows the recording panel with a pulsing microphone before the recorder starts.
        viewsBinding.constraintLayoutRecordAudioView.setVisibility(View.VISIBLE);
        Animation pulse = AnimationUtils.loadAnimation(getActivity(), R.anim.pulse);
        viewsBinding.imageViewMicRecordingActive.startAnimation(pulse);
        audioRecordTempFileName = getActivity().getExternalCacheDir().getAbsolutePath();
        final long timeInMillis = Calendar.getInstance().getTimeInMillis();

        // The path becomes the cache directory plus, for example, "/VOICE_" + millis + ".3gp".
        audioRecordTempFileName += ("/VOICE_" + timeInMillis + ".3gp");

        // MediaRecorder needs the source, the output format, the output file and the encoder set
        // in this order before prepare; a different order throws IllegalStateException.
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        recorder.setOutputFile(audioRecordTempFileName);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);

        // If prepare or start fails, cancelAudioRecording hides the panel and releases the
        // recorder, and the timer never starts.
        try {
            recorder.prepare();
            recorder.start();
        } catch (IOException e) {
            Log.e(TAG, "MediaRecorder prepare() start() failed!");
            cancelAudioRecording();
            return;
        }

        // Setting the base to the current elapsed time makes the timer count from 00:00.
        viewsBinding.chronometerRecordingTimer.setBase(SystemClock.elapsedRealtime());
        viewsBinding.chronometerRecordingTimer.start();
    }


    //отменить запись аудиосообщения
    private void cancelAudioRecording() {
        // stop() throws when nothing was recorded: right after start(), or when start() failed.
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            Log.e(TAG, "MediaRecorder stop() failed", e);
        }
        // A released recorder cannot be reused. Each recording builds a new one in
        // startAudioRecording, and the temporary file stays in the cache.
        recorder.release();
        viewsBinding.chronometerRecordingTimer.stop();
        viewsBinding.constraintLayoutRecordAudioView.setVisibility(View.GONE);
    }

    private void setupInterface() {
        // The listeners are set only once per view. The adapter below is rebuilt and reloaded on
        // every call.
        if (!this.wasInterfaceSetup) {
            // Asks for storage as the screen first appears. The result only records
            // permissionToWriteFilesAccepted and starts nothing.
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_FILES_PERMISSION);
            this.wasInterfaceSetup = true;
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            // Stacking from the end fills the list from the bottom, so a short chat sits next to
            // the input field.
            layoutManager.setStackFromEnd(true);

            viewsBinding.chatRecyclerViewChatContent.setLayoutManager(layoutManager);

            // 10 dp margins are converted to pixels for the current screen density.
            viewsBinding.chatRecyclerViewChatContent.addItemDecoration(new MarginItemDecoration(Helpers.convertDensityPixelsToPixels(getContext(), 10),
                    Helpers.convertDensityPixelsToPixels(getContext(), 10)));

            // Отправка сообщения
            viewsBinding.imageButtonChatSend.setOnClickListener(view -> {
                String text = viewsBinding.editTextChatMessage.getText().toString();
                // Empty or whitespace-only text is ignored, and the field is not cleared.
                if (StringUtils.isBlank(text))
                    return;

                viewsBinding.editTextChatMessage.setText(null);
                // Sent without a document id and without a result callback. The local copy below
                // is shown as SENT at once, with id 0 and the device time, whatever the server
                // answers.
                chatClient.sendMessage(new SendMessageRequest(chatId, text, null));

                ChatMessage<ApplicationUserInfo> message = new ChatMessage<>(0, Calendar.getInstance().getTime(), chatClient.getCurrentUser(), chatId, text, null);
                chatAdapter.addMessage(new MessageChatEntry<>(message, MessageSendingStatus.SENT));
                // Asks for the position two past the last index; for example, 8 items give
                // position 9.
                viewsBinding.chatRecyclerViewChatContent.smoothScrollToPosition(chatAdapter.getItemCount() + 1);
            });

            //кнопка записи голосового сообщения (микрофон)
            viewsBinding.imageButtonAttachFromMic.setOnClickListener(view -> {
                // Checks three permission cases in order: microphone and storage both missing,
                // only the microphone missing, only storage missing. Every request uses
                // REQUEST_RECORD_AUDIO_PERMISSION.
                ChatFragment.hideSoftKeyboard(getActivity());
                //если нет ни разрешения на запись аудио, ни разрешения на запись в память устройства
                if (ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // One request asks for both. The result handler reads only grantResults[0],
                    // the microphone.
                    permissionToRecordAccepted = false;
                    permissionToWriteFilesAccepted = false;
                    requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_RECORD_AUDIO_PERMISSION);
                    return;
                }
                    //если нет разрешения на запись аудио
                else if (ContextCompat.checkSelfPermission(getActivity(),
                            Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                        permissionToRecordAccepted = false;
                        requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_RECORD_AUDIO_PERMISSION);
                        return;
                    }
                    //если нет разрешения на запись данных на устройство
                    else if (ContextCompat.checkSelfPermission(getActivity(),
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        // Only storage is requested here, so grantResults[0] in the handler is
                        // storage. A grant starts recording, and a denial with no rationale shows
                        // memoryNeverAskDialog.
                        permissionToRecordAccepted = false;
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_RECORD_AUDIO_PERMISSION);
                        return;

                    } else
                    {//есть разрешение на запись аудио и запись на устройство
                        startAudioRecording();
                    }


            });

            //кнопка отмены при записи аудиопотока
            viewsBinding.buttonCancelRecording.setOnClickListener(view -> cancelAudioRecording());

            //кнопка отправки аудиосообщения
            viewsBinding.buttonSendRecording.setOnClickListener(view -> {
                // The panel and the timer are stopped before the recorder. If stop throws because
                // nothing was captured, the recorder is released and nothing is uploaded.
                viewsBinding.chronometerRecordingTimer.stop();
                viewsBinding.constraintLayoutRecordAudioView.setVisibility(View.GONE);
                // stop() throws when no audio was captured yet; there is nothing to send then.
                try {
                    recorder.stop();
                } catch (RuntimeException e) {
                    Log.e(TAG, "MediaRecorder stop() failed", e);
                    recorder.release();
                    return;
                }
                recorder.release();
                // Uploads the file written at audioRecordTempFileName, the path set when this
                // recording started.
                uploadVoiceMessage(new File(audioRecordTempFileName));
            });



            //диалоговое окно выбора вида контента (фото, видео)
            viewsBinding.constraintLayoutSelectCameraRecordType.setOnClickListener(view -> {
                // Tapping the selector's own background closes it.
                viewsBinding.constraintLayoutSelectCameraRecordType.setVisibility(View.GONE);
            });

            //нажатие на кнопку камеры вызывает выбор вида контента (фото, видео)
            viewsBinding.imageButtonAttachFromCamera.setOnClickListener(view -> {
                ChatFragment.hideSoftKeyboard(getActivity());
                viewsBinding.constraintLayoutSelectCameraRecordType.setVisibility(View.VISIBLE);
            });

            viewsBinding.constraintLayoutCloseRecordSelector.setOnClickListener(view -> {
                viewsBinding.constraintLayoutSelectCameraRecordType.setVisibility(View.GONE);
            });

            // кнопка съёмки фото
            viewsBinding.buttonTakePhoto.setOnClickListener(view -> {
                // When both the camera and storage are granted, the capture starts at once.
                // Otherwise the current state of each is recorded and both are requested.
                if (ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    isCameraPickerActive = true;
                    viewsBinding.constraintLayoutSelectCameraRecordType.setVisibility(View.GONE);
                    startPickPhotoIntent();
                }
                else
                {
                    permissionToCameraAccepted = ContextCompat.checkSelfPermission(getActivity(),
                            Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
                    permissionToWriteFilesAccepted = ContextCompat.checkSelfPermission(getActivity(),
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                    // The photo result handler reads only grantResults[0], the camera, so the
                    // capture can start even if storage is denied.
                    requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PHOTO_PERMISSION);
                }
            });

            //кнопка съемки видео
            viewsBinding.buttonTakeVideo.setOnClickListener(view -> {
                // Set before the checks, so it is true even when the flow stops at a permission
                // request.
                isCameraPickerActive = true;
                if (ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    permissionToRecordAccepted = false;
                    permissionToCameraAccepted = false;
                    // A two-item request is handled by the permissions.length == 2 branch, which
                    // needs both grants.
                    requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, REQUEST_RECORD_VIDEO_PERMISSION);
                    return;
                }
                //если нет разрешения на доступ к камере
                else if (ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    // The flags record which permission was asked for, because a one-item result
                    // does not say whether it was the camera or the microphone.
                    permissionToCameraAccepted = false;
                    permissionToRecordAccepted = true;
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_RECORD_VIDEO_PERMISSION);
                    return;
                }
                //если нет разрешения на запись аудио
                else if (ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    permissionToRecordAccepted = false;
                    permissionToCameraAccepted = true;
                    requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_RECORD_VIDEO_PERMISSION);
                    return;
                } else
                {//есть разрешение на доступ к камере и запись аудио
                    startVideoRecordingIntent();
                }
            });

            //кнопка "окно приложения выбора файла" (скрепка)
            viewsBinding.imageButtonChatAttach.setOnClickListener(view -> {
                // Opens the system document picker for any MIME type with multiple selection.
                // onActivityResult gets either one URI in getData or several in ClipData.
                isDocumentPickerActive = true;
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                startActivityForResult(intent, FILE_REQUEST_CODE);
            });
        }

        //адаптер списка сообщений
        chatAdapter = new ChatAdapter<ApplicationUserInfo>(chatClient.getCurrentUser()) {
            @Override
            protected void onLoadMessages(ChatMessage<ApplicationUserInfo> message, LoadingCallback<ApplicationUserInfo> callback) {
                // The id of the given message is sent with the request, or null when there is
                // none, as on the first load.
                GetChatMessagesRequest request = new GetChatMessagesRequest(chatId, message == null ? null : message.id, userToken);
                new ChatServiceClient().getChatMessagesAsync(request, (getChatMessagesResponse, e) -> {
                    // On an error only a log line is written, and the callback is not called.
                    if (e != null) {
                        Log.e(TAG, "Can not load chat messages", e);
                        return;
                    }

                    // A null list is passed on as an empty list, so the adapter still gets an
                    // answer.
                    if (getChatMessagesResponse.messages == null) {
                        callback.handle(new ArrayList<>(), e);
                        return;
                    }

                    List<ChatMessage<ApplicationUserInfo>> chatMessages = new ArrayList<>();

                    for (ChatMessageModel chatMessageModel : getChatMessagesResponse.messages) {

                        Attachment attachment = null;
                        // A message with no document gets a null attachment. A document type other
                        // than the four handled cases also leaves it null.
                        if (chatMessageModel.document != null)
                            switch (chatMessageModel.document.type) {

                                case FILE:
                                    attachment = new Attachment(chatMessageModel.document.id,
                                            chatMessageModel.document.fileName, AttachmentType.FILE, chatMessageModel.document.downloadLink);
                                    break;
                                case IMAGE:
                                    attachment = new Attachment(chatMessageModel.document.id,
                                            chatMessageModel.document.fileName, AttachmentType.IMAGE, chatMessageModel.document.downloadLink);
                                    break;
                                case VOICE:
                                    attachment = new Attachment(chatMessageModel.document.id,
                                            chatMessageModel.document.fileName, AttachmentType.VOICE, chatMessageModel.document.downloadLink);
                                    break;
                                case VIDEO:
                                    attachment = new Attachment(chatMessageModel.document.id,
                                            chatMessageModel.document.fileName, AttachmentType.VIDEO, chatMessageModel.document.downloadLink);
                                    break;
                            }

                        chatMessages.add(new ChatMessage<ApplicationUserInfo>(chatMessageModel.id, chatMessageModel.sendTime,
                                chatMessageModel.author, chatMessageModel.chatId, chatMessageModel.text, attachment));
                    }


                    // The error is always null here, since any error returned earlier.
                    callback.handle(chatMessages, e);


                });
            }

            //создание холдера
            @Override
            public ChatViewHolder onCreateViewHolder(ViewGroup parent, ChatViewHolder.ViewHolderType viewType) {
                // One holder per view type. The image, video and voice holders also get this
                // fragment, which the voice holders use as their playback controller.
                switch (viewType) {
                    case INCOMING_TEXT:
                        //входящее текстовое сообщение
                        return new IncomingTextMessageViewHolder(getLayoutInflater().
                                inflate(R.layout.layout_chat_entry_message_incoming_text, parent, false));
                    case INCOMING_IMAGE:
                        //входящее изображение
                        return new IncomingImageMessageViewHolder(getLayoutInflater().
                                inflate(R.layout.layout_chat_entry_message_incoming_image, parent, false), ChatFragment.this);
                    case INCOMING_VIDEO:
                        //входящее видео
                        return new IncomingVideoMessageViewHolder(getLayoutInflater().
                                inflate(R.layout.layout_chat_entry_message_incoming_video, parent, false), ChatFragment.this);
                    case INCOMING_VOICE:
                        //входящее голосовое сообщение
                        return new IncomingVoiceMessageViewHolder(getLayoutInflater().
                                inflate(R.layout.layout_chat_entry_message_incoming_voice, parent, false), ChatFragment.this);
                    case INCOMING_FILE:
                        //входящий файл
                        return new IncomingFileMessageViewHolder(getLayoutInflater().
                                inflate(R.layout.layout_chat_entry_message_incoming_file, parent, false));
                    case OUTGOING_TEXT:
                        //исходящее текстовое сообщение
                        return new OutgoingTextMessageViewHolder(getLayoutInflater()
                                .inflate(R.layout.layout_chat_entry_message_outgoing_text, parent, false));
                    case OUTGOING_IMAGE:
                        //исходящее изображение
                        return new OutgoingImageMessageViewHolder(getLayoutInflater()
                                .inflate(R.layout.layout_chat_entry_message_outgoing_image, parent, false), ChatFragment.this);
                    case OUTGOING_VIDEO:
                        //исходящее видео
                        return new OutgoingVideoMessageViewHolder(getLayoutInflater()
                                .inflate(R.layout.layout_chat_entry_message_outgoing_video, parent, false), ChatFragment.this);
                    case OUTGOING_VOICE:
                        //исходящее голосовое сообщение
                        return new OutgoingVoiceMessageViewHolder(getLayoutInflater()
                                .inflate(R.layout.layout_chat_entry_message_outgoing_voice, parent, false), ChatFragment.this);
                    case OUTGOING_FILE:
                        //исходящий файл
                        return new OutgoingFileMessageViewHolder(getLayoutInflater()
                                .inflate(R.layout.layout_chat_entry_message_outgoing_file, parent, false));
                    case SYSTEM_TEXT:
                        // системное сообщение
                        return new SystemMessageViewHolder(getLayoutInflater()
                                .inflate(R.layout.layout_chat_entry_message_system, parent, false));
                    case DATE:
                        // сообщение о дате
                        return new DateViewHolder(getLayoutInflater()
                                .inflate(R.layout.layout_chat_entry_date, parent, false));
                    case LOADING_INDICATOR:
                        // индикатор загрузки
                        return new LoadingIndicatorViewHolder(getLayoutInflater()
                                .inflate(R.layout.layout_chat_entry_progress, parent, false));


                }
                // A view type not listed above produces null.
                return null;
            }

        };

        viewsBinding.chatRecyclerViewChatContent.setAdapter(chatAdapter);//установка адаптера чата
        // Starts the first page through onLoadMessages above.
        chatAdapter.loadMessages();//загрузка сообщений
    }

    //обработка результата запроса разрешений
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Set before the empty check, so even an interrupted request marks a permission dialog as
        // having been answered.
        isPermissionRequestOpened = true;
        // запрос был прерван
        if (grantResults.length == 0)
            return;
        switch (requestCode) {
            case REQUEST_RECORD_AUDIO_PERMISSION:
                // Reads only the first result. For the microphone-and-storage request that is the
                // microphone, and the storage result is not checked here.
                permissionToRecordAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (!permissionToRecordAccepted) {
                    // After a denial, a false rationale means the user chose not to be asked
                    // again, so the only way left is the app's settings. The first permission is
                    // the microphone, or storage alone when the microphone was already granted.
                    if(!ActivityCompat.shouldShowRequestPermissionRationale((Activity) getContext(),
                            permissions[0])) {
                        if (Manifest.permission.RECORD_AUDIO.equals(permissions[0]))
                            micNeverAskDialog();
                        else
                            memoryNeverAskDialog();
                    }
                }
                else {
                    // Recording starts directly once the first permission is granted.
                    startAudioRecording();
                }
                break;

            case REQUEST_WRITE_FILES_PERMISSION:
                // Only records the answer; no flow waits on this code.
                permissionToWriteFilesAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                break;

            case REQUEST_PHOTO_PERMISSION:
                // Only the camera result, grantResults[0], decides. The storage result in index 1
                // is not read.
                permissionToCameraAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if(!permissionToCameraAccepted) {
                    if(!ActivityCompat.shouldShowRequestPermissionRationale((Activity) getContext(),
                            Manifest.permission.CAMERA)) {
                        cameraNeverAskDialog();
                    }
                }
                else {
                    startPickPhotoIntent();
                }
                break;

            case REQUEST_RECORD_VIDEO_PERMISSION:
                // Both grants are needed. The combined dialog appears only when neither the
                // microphone nor the camera would show a rationale.
                if(permissions.length == 2) {
                    permissionToCameraAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    permissionToRecordAccepted = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    if (!permissionToCameraAccepted || !permissionToRecordAccepted) {
                        if(!ActivityCompat.shouldShowRequestPermissionRationale((Activity) getContext(),
                                Manifest.permission.RECORD_AUDIO)
                                && !ActivityCompat.shouldShowRequestPermissionRationale((Activity) getContext(),
                                Manifest.permission.CAMERA)) {
                            micCamNeverAskDialog();
                        }
                    } else {
                        startVideoRecordingIntent();
                    }
                }
                // The flags set by the video button say which permission was asked. For example,
                // with only the camera missing, permissionToCameraAccepted is false and
                // permissionToRecordAccepted is true, so a denial can show only
                // cameraNeverAskDialog.
                if(permissions.length == 1) {
                    if(grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        startVideoRecordingIntent();
                    }
                    else {
                        if(!permissionToRecordAccepted) {
                            if (!ActivityCompat.shouldShowRequestPermissionRationale((Activity) getContext(),
                                            Manifest.permission.RECORD_AUDIO)) {
                                micNeverAskDialog();
                            }
                        }

                        if(!permissionToCameraAccepted) {
                            if(!ActivityCompat.shouldShowRequestPermissionRationale((Activity) getContext(),
                                            Manifest.permission.CAMERA)) {
                                cameraNeverAskDialog();
                            }
                        }
                    }
                }
                break;
        }

    }

    private void startPickPhotoIntent() {
        // Names the file "/IMAGE_" plus the current milliseconds plus ".jpeg" at the external
        // storage root, and uses the same FileProvider rule from Android N on as the video
        // capture.
        viewsBinding.constraintLayoutSelectCameraRecordType.setVisibility(View.GONE);
        Intent intentPhoto = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        currentPhotoPath = "/IMAGE_" + Calendar.getInstance().getTimeInMillis() + ".jpeg";
        File finalFile = new File(Environment.getExternalStorageDirectory(), currentPhotoPath);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intentPhoto.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(
                    getActivity(), getContext().getPackageName() + ".provider",
                    finalFile));
        } else {
            intentPhoto.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(finalFile));
        }
        startActivityForResult(intentPhoto, PICK_IMAGE_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //если результатом от активити съемки фото
        if(requestCode == PICK_IMAGE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            File filesDir = new File(Environment.getExternalStorageDirectory(), currentPhotoPath);//путь к снятому изображению
            uploadImageFile(filesDir);//отправка изображения
            isCameraPickerActive = false;
            return;
        }

        //если результатом от активити съемки видео
        else
        if(requestCode == TAKE_VIDEO_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            File filesDir = new File(Environment.getExternalStorageDirectory(), videoTempFileName);

            uploadVideoFile(filesDir);
            isCameraPickerActive = false;
            return;
        }

        // Reached for every result except a successful photo or video capture, including cancelled
        // captures.
        isDocumentPickerActive = false;
        if (requestCode == FILE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // A single pick arrives as getData. A multiple pick arrives as ClipData, and each
                // of its URIs gets its own upload.
                if (data.getData() != null)
                    uploadDocument(data.getData());
                else {
                    // несколько выбранных файлов
                    ClipData clipData = data.getClipData();
                    if (clipData != null)
                        for (int i = 0; i < clipData.getItemCount(); ++i)
                            uploadDocument(clipData.getItemAt(i).getUri());
                }
            }
        }
    }

    /**
     * The entry is shown as SENDING before any work. The file is read on the calling thread, and
     * the upload and the send run asynchronously. Each later status change is pushed to the
     * adapter with notifyMessageChanged.
     */
    private void uploadVoiceMessage(@NonNull File file) {
        final String fileName = file.getName();
        Attachment attachment = new Attachment(0, fileName, AttachmentType.VOICE, null);
        ChatMessage<ApplicationUserInfo> message = new ChatMessage<>(0, new Date(), chatClient.getCurrentUser(), chatId, null, attachment);
        final MessageChatEntry<ApplicationUserInfo> messageEntry = new MessageChatEntry<>(message, MessageSendingStatus.SENDING);
        chatAdapter.addMessage(messageEntry);
        // runOnUiThread runs the scroll at once when already on the UI thread and posts it
        // otherwise.
        getActivity().runOnUiThread(() -> {
            viewsBinding.chatRecyclerViewChatContent.smoothScrollToPosition(chatAdapter.getItemCount());
            Log.d(TAG, "view scrolled");
        });

        byte[] bytes;
        try {
            bytes = FileUtils.readFileToByteArray(file);
        } catch (IOException e) {
            Log.e(TAG, "Can not read file " + fileName, e);
            messageEntry.setSendingStatus(MessageSendingStatus.ERROR);
            chatAdapter.notifyMessageChanged(messageEntry);
            return;
        }

        UploadDocumentRequest request = new UploadDocumentRequest(userToken, fileName, bytes, DocumentType.VOICE);
        new ChatServiceClient().uploadDocumentAsync(request, (response, e) -> {
            // A missing document id counts as a failure even when no exception came back.
            if (e != null || response.documentId == null) {
                messageEntry.setSendingStatus(MessageSendingStatus.ERROR);
                chatAdapter.notifyMessageChanged(messageEntry);
                return;
            }

            // The attachment gets the server id before the send, so the entry keeps that id even
            // if the send then fails.
            attachment.id = response.documentId;
            chatClient.sendMessage(new SendMessageRequest(message.chatId, message.text, response.documentId), (result, e1) -> {
                Log.d(TAG, "sending message result: " + (result != null ? result.status.toString() : "null"), e1);
                if (e1 != null || result.status != SaveMessageStatus.SUCCESS) {
                    messageEntry.setSendingStatus(MessageSendingStatus.ERROR);
                } else {
                    // On success the local message is swapped for the server's saved message,
                    // which replaces the placeholder id 0 and the device time.
                    messageEntry.setMessage(result.savedMessage);
                    messageEntry.setSendingStatus(MessageSendingStatus.SENT);
                }

                chatAdapter.notifyMessageChanged(messageEntry);
            });
        });
    }

    /**
     * Same flow as uploadVoiceMessage with DocumentType.VIDEO: a SENDING entry, the whole file
     * read into memory, an upload, then a send with the document id.
     */
    private void uploadVideoFile(@NonNull File file) {
        final String fileName = file.getName();
        Attachment attachment = new Attachment(0, fileName, AttachmentType.VIDEO, null);
        ChatMessage<ApplicationUserInfo> message = new ChatMessage<>(0, new Date(), chatClient.getCurrentUser(), chatId, null, attachment);
        final MessageChatEntry<ApplicationUserInfo> messageEntry = new MessageChatEntry<>(message, MessageSendingStatus.SENDING);
        chatAdapter.addMessage(messageEntry);
        getActivity().runOnUiThread(() -> {
            viewsBinding.chatRecyclerViewChatContent.smoothScrollToPosition(chatAdapter.getItemCount());
            Log.d(TAG, "view scrolled");
        });

        byte[] bytes;
        try {
            bytes = FileUtils.readFileToByteArray(file);
        } catch (IOException e) {
            Log.e(TAG, "Can not read file " + fileName, e);
            messageEntry.setSendingStatus(MessageSendingStatus.ERROR);
            chatAdapter.notifyMessageChanged(messageEntry);
            return;
        }

        UploadDocumentRequest request = new UploadDocumentRequest(userToken, fileName, bytes, DocumentType.VIDEO);
        new ChatServiceClient().uploadDocumentAsync(request, (response, e) -> {
            if (e != null || response.documentId == null) {
                messageEntry.setSendingStatus(MessageSendingStatus.ERROR);
                chatAdapter.notifyMessageChanged(messageEntry);
                return;
            }

            attachment.id = response.documentId;
            chatClient.sendMessage(new SendMessageRequest(message.chatId, message.text, response.documentId), (result, e1) -> {
                Log.d(TAG, "sending message result: " + (result != null ? result.status.toString() : "null"), e1);
                if (e1 != null || result.status != SaveMessageStatus.SUCCESS) {
                    messageEntry.setSendingStatus(MessageSendingStatus.ERROR);
                } else {
                    messageEntry.setMessage(result.savedMessage);
                    messageEntry.setSendingStatus(MessageSendingStatus.SENT);
                }
                chatAdapter.notifyMessageChanged(messageEntry);
            });
        });
    }

    /**
     * Same flow as uploadVoiceMessage with DocumentType.IMAGE, called with the captured photo.
     */
    private void uploadImageFile(@NonNull File fileImage) {
        final String fileName = fileImage.getName();
        Attachment attachment = new Attachment(0, fileName, AttachmentType.IMAGE, null);//создание аттачмента
        ChatMessage<ApplicationUserInfo> message = new ChatMessage<>(0, new Date(), chatClient.getCurrentUser(), chatId, null, attachment);//запись фото в сообщение
        final MessageChatEntry<ApplicationUserInfo> messageEntry = new MessageChatEntry<>(message, MessageSendingStatus.SENDING);
        chatAdapter.addMessage(messageEntry);//добавление сообщения
        getActivity().runOnUiThread(() -> {//перемещение вью на последнее сообщение (на новое добавленное)
            viewsBinding.chatRecyclerViewChatContent.smoothScrollToPosition(chatAdapter.getItemCount());
            Log.d(TAG, "view scrolled");
        });

        byte[] bytes;
        try {
            bytes = FileUtils.readFileToByteArray(fileImage);
        } catch (IOException e) {//если не удалось прочитать фото
            Log.e(TAG, "Can not read file " + fileName, e);
            messageEntry.setSendingStatus(MessageSendingStatus.ERROR);//установка статуса
            chatAdapter.notifyMessageChanged(messageEntry);//обновление сообщения в адаптере
            return;
        }

        UploadDocumentRequest request = new UploadDocumentRequest(userToken, fileName, bytes, DocumentType.IMAGE);
        new ChatServiceClient().uploadDocumentAsync(request, (response, e) -> {
            if (e != null || response.documentId == null) {
                messageEntry.setSendingStatus(MessageSendingStatus.ERROR);
                chatAdapter.notifyMessageChanged(messageEntry);
                return;
            }

            attachment.id = response.documentId;
            chatClient.sendMessage(new SendMessageRequest(message.chatId, message.text, response.documentId), (result, e1) -> {
                Log.d(TAG, "sending message result: " + (result != null ? result.status.toString() : "null"), e1);
                if (e1 != null || result.status != SaveMessageStatus.SUCCESS) {
                    messageEntry.setSendingStatus(MessageSendingStatus.ERROR);
                } else {
                    messageEntry.setMessage(result.savedMessage);
                    messageEntry.setSendingStatus(MessageSendingStatus.SENT);
                }
                chatAdapter.notifyMessageChanged(messageEntry);
            });
        });

    }

    /**
     * Each call starts its own single-thread executor, because the content resolver query and the
     * stream read are blocking. Several picked files are therefore uploaded in parallel. Each
     * executor is shut down, so its thread ends once its upload is done.
     */
    private void uploadDocument(@NonNull Uri uri) {
        ExecutorService uploader = Executors.newSingleThreadExecutor();
        uploader.execute(() -> {
            // The display name in the first row of the content provider's answer becomes the file
            // name shown in the chat and the source of the attachment type.
            Cursor cursor = getContext().getContentResolver().query(uri, null, null, null, null);
            cursor.moveToFirst();
            final String fileName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
            cursor.close();
            // The attachment type comes only from the file name extension, via Helpers.
            final Attachment attachment = new Attachment(0, fileName, Helpers.getFileTypeFromNameExtension(fileName), null);
            final ChatMessage<ApplicationUserInfo> message = new ChatMessage<>(0, new Date(), chatClient.getCurrentUser(), chatId, null, attachment);
            final MessageChatEntry<ApplicationUserInfo> messageEntry = new MessageChatEntry<>(message, MessageSendingStatus.SENDING);
            // The entry is added from the worker thread; only the scroll below is posted to the UI
            // thread.
            chatAdapter.addMessage(messageEntry);

            getActivity().runOnUiThread(() -> {
                viewsBinding.chatRecyclerViewChatContent.smoothScrollToPosition(chatAdapter.getItemCount());
                Log.d(TAG, "view scrolled");
            });

            byte[] bytes;
            // Reads the whole stream into memory, and try-with-resources closes it. Any exception
            // marks the entry ERROR and stops the upload.
            try (InputStream input = getContext().getContentResolver().openInputStream(uri)) {
                bytes = IOUtils.toByteArray(input);
            } catch (Exception e) {
                Log.e(TAG, "Can not read file " + uri.toString(), e);
                messageEntry.setSendingStatus(MessageSendingStatus.ERROR);
                chatAdapter.notifyMessageChanged(messageEntry);
                return;
            }

            // Maps the attachment type to the upload type. A type without a case, such as VOICE,
            // keeps the default FILE.
            DocumentType documentType = DocumentType.FILE;
            switch (attachment.type) {
                case FILE:
                    documentType = DocumentType.FILE;
                    break;
                case IMAGE:
                    documentType = DocumentType.IMAGE;
                    break;
                case VIDEO:
                    documentType = DocumentType.VIDEO;
                    break;
            }

            UploadDocumentRequest request = new UploadDocumentRequest(userToken, fileName, bytes, documentType);
            new ChatServiceClient().uploadDocumentAsync(request, (documentResponse, e) -> {
                if (e != null || documentResponse.documentId == null) {
                    messageEntry.setSendingStatus(MessageSendingStatus.ERROR);
                    chatAdapter.notifyMessageChanged(messageEntry);
                    return;
                }

                attachment.id = documentResponse.documentId;
                // Same as the media uploads: the send uses the returned document id, and on
                // success the server's saved message replaces the local one.
                chatClient.sendMessage(new SendMessageRequest(message.chatId, message.text, documentResponse.documentId), (sendMessageResponse, subException) -> {
                    Log.d(TAG, "sending message result: " + (sendMessageResponse != null ? sendMessageResponse.status.toString() : "null"), subException);
                    if (subException != null || sendMessageResponse.status != SaveMessageStatus.SUCCESS) {
                        messageEntry.setSendingStatus(MessageSendingStatus.ERROR);
                    } else {
                        messageEntry.setMessage(sendMessageResponse.savedMessage);
                        messageEntry.setSendingStatus(MessageSendingStatus.SENT);
                    }
                    chatAdapter.notifyMessageChanged(messageEntry);
                });
            });
        });
        // shutdown lets the queued task still run but accepts no new ones, so the thread ends
        // after this upload.
        uploader.shutdown();
    }

    /*
     Событие начала проигрывания аудио
     */
    @Override
    public void onStartPlay(MessageChatEntry<ApplicationUserInfo> voiceMessageEntry, MediaPlayer mediaPlayer) {
        // voiceMessageEntry - Текущий активный аудио
        boolean isChange=false;
        // Если это не одно и тоже сообщение (разные аудио)
        if (lastActiveVoiceMessageChatEntry != null && lastActiveVoiceMessageChatEntry.getMessage().id != voiceMessageEntry.getMessage().id)
            isChange=true;

        // если проигрывает
        try {
            // The old player is paused only when a different message starts. For example, with A
            // playing and B started, A pauses, A's entry is refreshed, and B becomes the active
            // entry. Starting A again changes nothing but the stored player.
            if (this.mediaPlayer != null && this.mediaPlayer.isPlaying() && isChange) {
                this.mediaPlayer.pause();
            }
        } catch (Exception e) {
        }

        // The new player replaces the stored one whether or not the message changed.
        this.mediaPlayer=mediaPlayer;
        // Если начато воспроизведение другого аудио, обновляем предыдущее
        if(isChange)
            chatAdapter.notifyMessageChanged(lastActiveVoiceMessageChatEntry);

        lastActiveVoiceMessageChatEntry = voiceMessageEntry;
    }

    @Override
    public void onStopPlay(MessageChatEntry<ApplicationUserInfo> voiceMessageEntry) {
        // Pauses the stored player, which is the one last reported by onStartPlay, not one looked
        // up from the given entry.
        lastActiveVoiceMessageChatEntry = null;
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }


    public static void hideSoftKeyboard(Activity activity) {
        // With no focused view there is no window token to pass, so the method returns without
        // doing anything.
        if (activity.getCurrentFocus() == null) {
            return;
        }

        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Hides the keyboard through the focused view's window token.
        imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);

    }

    /**
     * The body is empty, so a disconnect changes nothing on screen. A new login happens only in
     * onResume, when the client has no current user.
     */
    @Override
    public void onDisconnect() {

    }
}
