/*
 * Binds an outgoing video message row in the chat list: it shows the send time, a spinner while
 * the message is sending, and a play or warning icon once the status is SENT or ERROR. Tapping the
 * row, when the bound entry has an attachment with a non-blank download link, either asks the
 * hosting ChatFragment for storage write permission or downloads the video on a background
 * AsyncTask into the download folder on external storage. The task reuses a file already present
 * there and rejects target paths that resolve outside that folder. Back on the main thread it
 * hides the spinner and hands the file to a video viewer through an ACTION_VIEW intent.
 */
package com.evrezo.dev.common.viewholders;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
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

import org.apache.commons.lang3.StringUtils;

import ru.cylavo.rtc.chat.models.Attachment;
import ru.cylavo.rtc.chat.models.ChatMessage;
import ru.cylavo.rtc.chat.ui.entries.MessageChatEntry;
import ru.cylavo.rtc.chat.ui.viewholders.ChatViewHolder;
import ru.cylavo.rtc.chat.ui.viewholders.MessageViewHolder;

public class OutgoingVideoMessageViewHolder extends MessageViewHolder<ApplicationUserInfo> {

    private static final String TAG = "OutgoingVideoMessageVH";

    private TextView senderLabel;
    private View progressbarViewBg;
    private ImageView image;
    private ProgressBar chatEntryProgressbar;
    private ViewGroup documentContainer;
    /**
     * Used for the permission check and request, and to set isIntentActionActive once a download
     * finishes.
     */
    private ChatFragment chatFragment;

    public OutgoingVideoMessageViewHolder(View itemView, ChatFragment chatFragment) {
        super(itemView);

        this.chatFragment = chatFragment;
        senderLabel = itemView.findViewById(R.id.textView_chat_sender);
        progressbarViewBg = itemView.findViewById(R.id.view_progress_bg);
        chatEntryProgressbar = itemView.findViewById(R.id.progressBar_chat_entry);
        documentContainer = itemView.findViewById(R.id.constraintLayout_chat_document_container);
        // Registered once per holder, but handleClick reads whichever entry is bound at click time
        // through getChatEntry, so a recycled holder opens its current message.
        documentContainer.setOnClickListener(v -> handleClick());
        image = itemView.findViewById(R.id.imageView_chat_video);
    }

    @Override
    public void bindChatEntry(MessageChatEntry<ApplicationUserInfo> chatEntry) {
        super.bindChatEntry(chatEntry);
        ChatMessage<ApplicationUserInfo> message = chatEntry.getMessage();

        // The label whose id names the sender actually shows the send time, for example "14:05" in
        // 24-hour form.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", new Locale("RU"));
        senderLabel.setText(sdf.format(message.sendTime));

        // Statuses other than these three leave the spinner and icon as the previously bound entry
        // set them.
        switch (chatEntry.getSendingStatus()) {
            case SENDING:
                showLoadingProgressbar(true);
                break;
            case SENT:
                showLoadingProgressbar(false);
                image.setImageDrawable(ResourcesCompat.getDrawable(
                        itemView.getResources(),
                        android.R.drawable.ic_media_play,
                        null
                ));
                break;
            case ERROR:
                showLoadingProgressbar(false);
                image.setImageDrawable(ResourcesCompat.getDrawable(
                        itemView.getResources(),
                        android.R.drawable.stat_sys_warning,
                        null
                ));
                break;
            default: //do nothing
        }
    }

    @Override
    public ChatViewHolder.ViewHolderType getType() {
        return ChatViewHolder.ViewHolderType.OUTGOING_VIDEO;
    }


    /**
     * Canonical paths resolve ".." and symbolic links before the comparison, and the trailing
     * separator stops a sibling folder from matching. For example, with dir /sdcard/X, a file
     * /sdcard/X/../Y.mp4 becomes /sdcard/Y.mp4, which does not start with "/sdcard/X/", so the
     * result is false.
     */
    private static boolean isInsideDirectory(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(base);
    }

    /**
     * The spinner and its background overlay always change together, and GONE also removes them
     * from the layout.
     */
    private void showLoadingProgressbar(boolean show) {
        progressbarViewBg.setVisibility(show ? View.VISIBLE : View.GONE);
        chatEntryProgressbar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void handleClick() {
        // With no entry bound there is nothing to open.
        if (getChatEntry() == null)
            return;

        ChatMessage<ApplicationUserInfo> message = getChatEntry().getMessage();
        Attachment attachment = message.attachment;

        if (attachment != null && !StringUtils.isBlank(attachment.downloadLink)) {
            // Without the permission, this click only issues the request, and the result goes to
            // ChatFragment under REQUEST_WRITE_FILES_PERMISSION. No download starts here.
            if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(chatFragment.getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE))
            {
                chatFragment.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, ChatFragment.REQUEST_WRITE_FILES_PERMISSION);
            }
            else {
                // The spinner is shown before the task starts, and onPostExecute hides it on both
                // success and failure.
                showLoadingProgressbar(true);
                new DownloadAsyncTask().execute(attachment);
            }
        }
    }

    /**
     * doInBackground runs on a worker thread and onPostExecute on the main thread. Only the first
     * attachment passed in is used.
     */
    public class DownloadAsyncTask extends AsyncTask<Attachment, Void, File> {

        @Override
        protected File doInBackground(Attachment... attachments) {
            try {
                File androidDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                        + "/" + Helpers.DOWNLOAD_FOLDER);
                if (!androidDir.exists()) {
                    androidDir.mkdirs();
                }

                // The URL is parsed before the cache check. A malformed link therefore throws into
                // the catch and returns null even if the file is already on disk.
                URL url = new URL(attachments[0].downloadLink);
                File file = Helpers.getDownloadFile(androidDir, attachments[0]);
                // An attachment-derived file name that escapes the folder becomes an IOException,
                // which the catch below handles like any other failure.
                if (!isInsideDirectory(androidDir, file)) {
                    throw new IOException("File name points outside the download directory");
                }

                // A file already downloaded for this attachment is reused and the link is not
                // fetched again.
                if (file.exists())
                    return file;

                Helpers.downloadFile(url, file);

                return file;
            } catch (Exception e) {
                // Every exception is logged without its stack trace and turned into null, which
                // onPostExecute treats as nothing to open.
                Log.e(TAG, "can't download file " + attachments[0].fileName + " from Url: " + attachments[0].downloadLink);
                return null;
            }
        }

        @Override
        protected void onPostExecute(File downloadedFile) {
            // The spinner is hidden and isIntentActionActive is set even when the download failed.
            showLoadingProgressbar(false);
            chatFragment.isIntentActionActive = true;
            if (downloadedFile == null)
                return;

            Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? FileProvider.getUriForFile(
                            documentContainer.getContext(),
                            documentContainer.getContext().getPackageName() + ".provider",
                            downloadedFile)
                    : Uri.fromFile(downloadedFile);

            Intent intent = new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(uri, "video/*")
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            documentContainer.getContext().startActivity(intent);
        }
    }
}
