/*
 * Row for an incoming image message. Binding shows the send time and, by sending status, a
 * spinner, the image loaded by Glide from the download link, or a warning icon. A tap needs write
 * permission for external storage; without it, the tap asks the ChatFragment to request permission
 * and does nothing more. With permission, an overlay spinner shows while downloadAsyncTask saves
 * the file under the download folder, reusing a copy already there. onPostExecute then hides the
 * spinner, sets a flag on the fragment and opens the file in an image viewer.
 */
package com.evrezo.dev.common.viewholders;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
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

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;

import com.evrezo.dev.common.R;
import com.evrezo.dev.common.fragments.ChatFragment;
import com.evrezo.dev.common.other.Helpers;
import com.evrezo.dev.sal.models.common.ApplicationUserInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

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

public class IncomingImageMessageViewHolder extends MessageViewHolder<ApplicationUserInfo> {

    /**
     * Kept within Android's 23-character limit for log tags.
     */
    private static final String TAG = "IncomingImageMessageVH";

    private TextView senderLabel;
    private ViewGroup documentContainer;
    private ImageView image;
    private ProgressBar chatEntryProgressbar;
    private View progressbarViewBg;
    /**
     * Needed for the permission request and for the flag set after a download.
     */
    private ChatFragment chatFragment;

    public IncomingImageMessageViewHolder(View itemView, ChatFragment chatFragment) {
        super(itemView);

        this.chatFragment = chatFragment;
        progressbarViewBg = itemView.findViewById(R.id.view_progress_bg);
        chatEntryProgressbar = (ProgressBar) itemView.findViewById(R.id.progressBar_chat_entry);
        documentContainer = (ViewGroup) itemView.findViewById(R.id.constraintLayout_chat_document_container);
        documentContainer.setOnClickListener((v) -> handleClick());
        senderLabel = (TextView) itemView.findViewById(R.id.textView_chat_sender);
        image = (ImageView) itemView.findViewById(R.id.imageView_chat_document_image);
    }

    @Override
    public void bindChatEntry(MessageChatEntry<ApplicationUserInfo> chatEntry) {
        super.bindChatEntry(chatEntry);

        Attachment attachment = chatEntry.getMessage().attachment;
        ChatMessage<ApplicationUserInfo> message = chatEntry.getMessage();

        // установим время
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", new Locale("RU"));
        senderLabel.setText(format.format(message.sendTime));

        // A load still running for the entry this recycled row showed before is cancelled.
        Glide.with(itemView).clear(image);
        // Statuses other than these three leave the spinner as the previous bind left it.
        switch (chatEntry.getSendingStatus()) {
            case SENDING: {
                // Only the spinner shows; the image view stays empty after the clear above.
                chatEntryProgressbar.setVisibility(View.VISIBLE);
                break;
            }

            case SENT: {
                chatEntryProgressbar.setVisibility(View.VISIBLE);
                // The spinner shows until the listener hides it on success or failure.
                Glide.with(itemView)
                        .load(message.attachment.downloadLink)
                        .addListener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                chatEntryProgressbar.setVisibility(View.GONE);
                                // Returning false in both callbacks keeps Glide's own handling, so
                                // Glide puts the result into the image view.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                chatEntryProgressbar.setVisibility(View.GONE);
                                return false;
                            }
                        })
                        .into(image);
                break;
            }

            case ERROR: {
                chatEntryProgressbar.setVisibility(View.GONE);
                // Platform warning icon in place of the image.
                image.setImageDrawable(ResourcesCompat.getDrawable(itemView.getResources(), android.R.drawable.stat_sys_warning, null));
                break;
            }
        }
    }

    @Override
    public ChatViewHolder.ViewHolderType getType() {
        return ChatViewHolder.ViewHolderType.INCOMING_IMAGE;
    }

    private void handleClick() {
        if (getChatEntry() == null) {
            return;
        }
        Attachment attachment = getChatEntry().getMessage().attachment;

        if (attachment == null) {
            return;
        }

        if (StringUtils.isBlank(attachment.downloadLink)) {
            return;
        }

        // The result of the permission request goes to the fragment under
        // REQUEST_WRITE_FILES_PERMISSION, and this tap starts no download.
        if(ContextCompat.checkSelfPermission(chatFragment.getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            chatFragment.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, ChatFragment.REQUEST_WRITE_FILES_PERMISSION);
        } else {
            showLoadingProgressbar(true);
            // An AsyncTask runs only once, so each tap makes a new one.
            new downloadAsyncTask().execute(attachment);
        }
    }

    private void showLoadingProgressbar(boolean show) {
        // The overlay background and the spinner always show and hide together.
        progressbarViewBg.setVisibility(show ? View.VISIBLE : View.GONE);
        chatEntryProgressbar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public class downloadAsyncTask extends AsyncTask<Attachment, Void, File> {
        @Override
        protected File doInBackground(Attachment... params) {
            try {
                // Download root: the external storage root plus DOWNLOAD_FOLDER.
                String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Helpers.DOWNLOAD_FOLDER;
                File downloadsDirectory = new File(path);
                if (!downloadsDirectory.exists()) {
                    downloadsDirectory.mkdirs();
                }

                // A malformed link throws here and is caught below, so the task returns null.
                URL url = new URL(params[0].downloadLink);

                File downloadedFile = Helpers.getDownloadFile(downloadsDirectory, params[0]);
                // Appending the separator keeps a sibling such as "AutopilotDownloadsX" from
                // passing the prefix test. A name like "../../x" resolves outside the folder and
                // is refused.
                String directoryPath = downloadsDirectory.getCanonicalPath() + File.separator;
                if (!downloadedFile.getCanonicalPath().startsWith(directoryPath)) {
                    throw new IOException("file name points outside of " + Helpers.DOWNLOAD_FOLDER);
                }
                // A file already downloaded for this attachment is reused without downloading again.
                boolean isFileDownloaded = downloadedFile.exists();
                // Downloads land under this name only after the ".part" rename, so an existing
                // file is a finished one.
                if (isFileDownloaded) {
                    return downloadedFile;
                }

                Helpers.downloadFile(url, downloadedFile);

                return downloadedFile;
            } catch (Exception exc) {
                Log.e(TAG, "can't download file " + params[0].fileName + " from Url: " + params[0].downloadLink);
                return null;
            }
        }

        @Override
        protected void onPostExecute(File fileToOpen) {
            showLoadingProgressbar(false);
            // Set before the null check, so a failed download sets it as well.
            chatFragment.isIntentActionActive = true;
            if (fileToOpen == null)
                return;

            Intent viewIntent = new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                                    FileProvider.getUriForFile(documentContainer.getContext(), documentContainer.getContext().getPackageName() + ".provider", fileToOpen) :
                                    Uri.fromFile(fileToOpen), "image/*")
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            documentContainer.getContext().startActivity(viewIntent);
        }
    }
}
