/*
 * Shows an outgoing voice message as a play/pause icon, a seek bar and an elapsed-time label, and
 * plays its audio on demand. Once storage write permission is granted, the first play downloads
 * the attachment on an AsyncTask into the download folder. onPostExecute then prepares a
 * MediaPlayer on that file and starts it, unless the user paused in the meantime. Later taps pause
 * or resume that same player, while a Handler reposts a runnable every 100 ms to mirror the
 * position in the label and the seek bar. The icon's activated flag carries the play state shared
 * by these paths, and each bind resets the holder by cancelling any pending download and releasing
 * the player.
 */
package com.evrezo.dev.common.viewholders;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.evrezo.dev.common.R;
import com.evrezo.dev.common.fragments.ChatFragment;
import com.evrezo.dev.common.other.Helpers;
import com.evrezo.dev.sal.models.common.ApplicationUserInfo;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import ru.cylavo.rtc.chat.models.Attachment;
import ru.cylavo.rtc.chat.models.ChatMessage;
import ru.cylavo.rtc.chat.ui.entries.MessageChatEntry;
import ru.cylavo.rtc.chat.ui.viewholders.ChatViewHolder;
import ru.cylavo.rtc.chat.ui.viewholders.MessageViewHolder;

public class OutgoingVoiceMessageViewHolder extends MessageViewHolder<ApplicationUserInfo> {

    public ViewGroup documentContainer;
    public View loadingProgressBg;
    public ProgressBar loadingProgressBar;
    public TextView currentPlayerPositionView;
    public ImageView voicePlayerIcon;
    public SeekBar playerSeekBar;
    /**
     * Null until onPostExecute prepares it, and set back to null by resetStates or when prepare
     * fails.
     */
    public MediaPlayer audioPlayer;
    /**
     * Set only together with a successfully prepared audioPlayer, so a non-null value tells
     * startPlaying to resume instead of downloading.
     */
    public File audioFile;
    public ChatFragment chatFragment;
    /** The running download, if any. */
    private DownloadAudioAsyncTask downloadTask;

    private static final String TAG = "OutgoingVoiceMessageVH";
    public TextView senderLabel;

    public OutgoingVoiceMessageViewHolder(View itemView, ChatFragment chatFragment) {
        super(itemView);

        this.chatFragment = chatFragment;
        loadingProgressBg = itemView.findViewById(R.id.view_progress_bg);
        loadingProgressBar = itemView.findViewById(R.id.progressBar_chat_entry);
        playerSeekBar = itemView.findViewById(R.id.seekBar_player_seekBar);
        currentPlayerPositionView = itemView.findViewById(R.id.textView_player_current_position);
        voicePlayerIcon = itemView.findViewById(R.id.imageView_chat_document_icon);
        documentContainer = itemView.findViewById(R.id.constraintLayout_chat_document_container);
        senderLabel = itemView.findViewById(R.id.textView_chat_sender);

        voicePlayerIcon.setOnClickListener(v -> onIconPlayClick());

        playerSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Seek bar progress is in whole seconds, because its max is the duration
                    // divided by 1000. Progress 7 becomes seekTo(7000). Updates from the runnable
                    // arrive with fromUser false and are ignored. The bar stays disabled until a
                    // player is prepared.
                    audioPlayer.seekTo(progress * 1000);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }


    /**
     * Created without a Looper argument, so it posts to the Looper of the thread that constructs
     * the holder.
     */
    public Handler myHandler = new Handler();

    /**
     * Reschedules itself every 100 ms until a pause tap clears the handler, and skips the update
     * while no player exists. Example: 75,300 ms gives toMinutes 1 and 75 − 60 = 15 seconds, so
     * the label reads "1:15" and the seek bar progress is 75.
     */
    public Runnable UpdateVoiceMessageTimeView = new Runnable() {
        public void run() {
            if (audioPlayer == null)
                return;

            int currentPosition = audioPlayer.getCurrentPosition();
            currentPlayerPositionView.setText(String.format("%d:%02d", TimeUnit.MILLISECONDS.toMinutes(currentPosition),
                    TimeUnit.MILLISECONDS.toSeconds(currentPosition) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(currentPosition))));

            //Update the SeekBar current position
            playerSeekBar.setProgress(currentPosition / 1000);

            //Run this operation every 100ms
            myHandler.postDelayed(this, 100L);
        }
    };

    @Override
    public void bindChatEntry(MessageChatEntry<ApplicationUserInfo> chatEntry) {
        super.bindChatEntry(chatEntry);
        // Runs before anything is shown, so a recycled holder carries no player, download or seek
        // position over from its previous message.
        resetStates();

        ChatMessage<ApplicationUserInfo> message = chatEntry.getMessage();

        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", new Locale("RU"));
        senderLabel.setText(sdf.format(message.sendTime));

        // SENDING and ERROR replace the play icon set by resetStates. SENT only makes the
        // still-disabled seek bar visible. The icon's click listener remains active in every
        // status.
        switch (chatEntry.getSendingStatus()) {
            case SENDING:
                voicePlayerIcon.setImageDrawable(
                        ResourcesCompat.getDrawable(
                                itemView.getResources(),
                                android.R.drawable.ic_menu_upload,
                                null
                        )
                );
                break;
            case SENT:
                playerSeekBar.setProgress(0);
                playerSeekBar.setVisibility(View.VISIBLE);
                playerSeekBar.setClickable(false);
                playerSeekBar.setEnabled(false);
                break;
            case ERROR:
                voicePlayerIcon.setImageDrawable(
                        ResourcesCompat.getDrawable(
                                itemView.getResources(),
                                android.R.drawable.stat_notify_error,
                                null
                        )
                );
                break;
            default: //do nothing
        }
    }

    @Override
    public ChatViewHolder.ViewHolderType getType() {
        return ChatViewHolder.ViewHolderType.OUTGOING_VOICE;
    }


    //<editor-fold: Actions
    public void resetStates() {
        // A download still running for the previous entry must not start its audio here.
        if (downloadTask != null) {
            // cancel(false) does not interrupt the worker thread, but AsyncTask then calls
            // onCancelled instead of onPostExecute, so the finished download never creates a
            // player for this holder.
            downloadTask.cancel(false);
            downloadTask = null;
        }
        if (audioPlayer != null) {
            // Released so the native player is freed, and nulled so the runnable and pausePlaying
            // see no player.
            audioPlayer.stop();
            audioPlayer.release();
            audioPlayer = null;
        }

        audioFile = null;
        // The activated flag is the play state read by onIconPlayClick and onPostExecute.
        voicePlayerIcon.setActivated(false);
        voicePlayerIcon.setImageDrawable(
                ResourcesCompat.getDrawable(
                        itemView.getResources(),
                        android.R.drawable.ic_media_play,
                        null
                )
        );

        playerSeekBar.setProgress(0);
        // No player to seek in until the next download.
        playerSeekBar.setClickable(false);
        playerSeekBar.setEnabled(false);
        currentPlayerPositionView.setText("0:00");
    }


    private static boolean isInsideDirectory(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(base);
    }

    public void showLoadingProgressbar(boolean show) {
        loadingProgressBg.setVisibility(show ? View.VISIBLE : View.GONE);
        loadingProgressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void onIconPlayClick() {
        // Activated means playing, or waiting for the download to finish before playing. A pause
        // also removes every pending callback and message on myHandler, which stops the position
        // updates.
        if (voicePlayerIcon.isActivated()) {
            pausePlaying();
            myHandler.removeCallbacksAndMessages(null);
            chatFragment.onStopPlay(getChatEntry());
        } else {
            startPlaying();
            myHandler.postDelayed(UpdateVoiceMessageTimeView, 100L);
            // On the first play audioPlayer is still null here because the download is pending.
            // onPostExecute calls onStartPlay again with the prepared player.
            chatFragment.onStartPlay(getChatEntry(), audioPlayer);
        }
    }

    public void startPlaying() {

        if (getChatEntry() == null)
            return;

        if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(chatFragment.getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE))
        {
            // Without the permission only the request is made: the icon stays on play and nothing
            // is downloaded.
            chatFragment.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, ChatFragment.REQUEST_WRITE_FILES_PERMISSION);
        }
        else {

            ChatMessage<ApplicationUserInfo> message = getChatEntry().getMessage();
            Attachment attachment = message.attachment;
            // Switched to pause before the download, so a tap during the download reaches
            // pausePlaying and onPostExecute sees that pause.
            voicePlayerIcon.setActivated(true);
            voicePlayerIcon.setImageDrawable(
                    ResourcesCompat.getDrawable(
                            itemView.getResources(),
                            android.R.drawable.ic_media_pause,
                            null
                    )
            );

            // The first play downloads and then starts from onPostExecute. Later plays resume the
            // existing player; a play while the download runs waits for it.
            if (audioFile == null) {
                // A non-null task means a download is already pending, so repeated play taps do
                // not start a second one.
                if (downloadTask == null) {
                    downloadTask = new DownloadAudioAsyncTask();
                    downloadTask.execute(attachment);
                }
            }
            else {
                // A non-null audioFile means onPostExecute prepared this player, so it can be
                // resumed directly.
                audioPlayer.start();
            }
        }
    }

    /**
     * Also used by onPostExecute to restore the play icon when nothing can be played.
     */
    public void pausePlaying() {
        voicePlayerIcon.setActivated(false);
        voicePlayerIcon.setImageDrawable(
                ResourcesCompat.getDrawable(
                        itemView.getResources(),
                        android.R.drawable.ic_media_play,
                        null
                )
        );

        // The player does not exist yet while the audio is still downloading
        if (audioPlayer != null) {
            audioPlayer.pause();
        }
    }
    //</editor-fold>

    public class DownloadAudioAsyncTask extends AsyncTask<Attachment, Void, File> {
        @Override
        protected File doInBackground(Attachment... attachments) {
            try {

                File androidDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                        + "/" + Helpers.DOWNLOAD_FOLDER);
                if (!androidDir.exists()) {
                    androidDir.mkdirs();
                }

                URL url = new URL(attachments[0].downloadLink);
                File file = Helpers.getDownloadFile(androidDir, attachments[0]);
                // Rejects attachment-derived names that resolve outside the download folder. The
                // catch below turns this into null.
                if (!isInsideDirectory(androidDir, file)) {
                    throw new IOException("File name points outside the download directory");
                }

                // A file already on disk is reused and the link is not fetched again.
                if (file.exists()) {
                    return file;
                }

                Helpers.downloadFile(url, file);

                return file;

            } catch (Exception e) {
                // Any failure yields null, and onPostExecute then switches the icon back to play.
                Log.e(TAG, "can't download file " + attachments[0].fileName + " from Url: " + attachments[0].downloadLink);
                return null;
            }
        }

        @Override
        protected void onPostExecute(File downloadedFile) {
            // Cleared first, so a later play can start a fresh download after this one, including
            // after a failure.
            downloadTask = null;
            showLoadingProgressbar(false);
            if (downloadedFile == null) {
                // Nothing to play: the icon goes back to play.
                pausePlaying();
                return;
            }


            // An existing player is reused; otherwise one is created here.
            if (audioPlayer == null) {
                audioPlayer = new MediaPlayer();
            }

            //onCompletedPlay
            audioPlayer.setOnCompletionListener(mp -> {
                playerSeekBar.setProgress(0);
                voicePlayerIcon.setActivated(false);
                voicePlayerIcon.setImageDrawable(
                        ResourcesCompat.getDrawable(
                                itemView.getResources(),
                                android.R.drawable.ic_media_play,
                                null
                        )
                );
            });

            // prepare() is synchronous and runs on the main thread. A file that can't be played
            // leaves no player, and the icon goes back to play.
            try {
                audioPlayer.setDataSource(downloadedFile.getPath());
                audioPlayer.prepare();
            } catch (IOException e) {
                Log.e(TAG, "can't prepare audio player for file " + downloadedFile.getPath());
                audioPlayer.release();
                audioPlayer = null;
                pausePlaying();
                return;
            }
            audioFile = downloadedFile;

            playerSeekBar.setProgress(0);
            // The max is in whole seconds: a 75,300 ms clip gives max 75, matching the runnable's
            // progress / 1000.
            playerSeekBar.setMax(audioPlayer.getDuration() / 1000);
            playerSeekBar.setClickable(true);
            playerSeekBar.setEnabled(true);
            // Paused while the audio was downloading: the prepared player waits for the next play.
            if (!voicePlayerIcon.isActivated())
                return;

            audioPlayer.start();
            // The fragment now receives the real player, after the earlier call from
            // onIconPlayClick that carried null.
            chatFragment.onStartPlay(getChatEntry(), audioPlayer);
            myHandler.postDelayed(UpdateVoiceMessageTimeView, 100L);

            voicePlayerIcon.setActivated(true);
            voicePlayerIcon.setImageDrawable(
                    ResourcesCompat.getDrawable(
                            itemView.getResources(),
                            android.R.drawable.ic_media_pause,
                            null
                    )
            );
        }
    }

    /**
     * Playback start and stop callbacks. The player passed to onStartPlay may be null when play is
     * tapped before the download is ready.
     */
    public interface IVoiceMessageController {
        public abstract void onStartPlay(MessageChatEntry<ApplicationUserInfo> msg, MediaPlayer mediaPlayer);
        public abstract void onStopPlay(MessageChatEntry<ApplicationUserInfo> msg);

    }
}
