/*
 * Shows an outgoing image message. While it is sending only a spinner shows; once sent, the image
 * is loaded from its download link with Glide; on error a warning icon replaces it. Tapping the
 * row checks the write-storage permission through the hosting ChatFragment. The inner AsyncTask
 * then downloads the image into the app's download folder on external storage, and the saved file
 * is opened in an image viewer. The same spinner serves both the Glide load and the tap download,
 * so either one finishing hides it.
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
import ru.cylavo.rtc.chat.ui.viewholders.MessageViewHolder;

public class OutgoingImageMessageViewHolder extends MessageViewHolder<ApplicationUserInfo> {
    private static final String TAG = "OutgoingImageMessageVH";
    private TextView senderLabel;
    private ImageView image;
    private View progressbarViewBg;
    private ProgressBar chatEntryProgressbar;
    private ViewGroup documentContainer;
    /**
     * Hosting fragment, used for the permission check and request; the download task also raises
     * its isIntentActionActive flag.
     */
    private ChatFragment chatFragment;

    public OutgoingImageMessageViewHolder(View itemView, ChatFragment fragment) {
        super(itemView);
        this.chatFragment = fragment;
        progressbarViewBg = itemView.findViewById(R.id.view_progress_bg);
        chatEntryProgressbar = itemView.findViewById(R.id.progressBar_chat_entry);
        senderLabel = itemView.findViewById(R.id.textView_chat_sender);
        image = itemView.findViewById(R.id.imageView_chat_image);
        documentContainer = itemView.findViewById(R.id.constraintLayout_chat_document_container);

        documentContainer.setOnClickListener((view) -> {
            handleClick();
        });
    }

    /**
     * Each status branch sets both the spinner and the image, so nothing from an earlier binding
     * of this row carries over.
     */
    public void bindChatEntry(MessageChatEntry<ApplicationUserInfo> chatEntry) {
        super.bindChatEntry(chatEntry);
        Attachment attachment = chatEntry.getMessage().attachment;
        ChatMessage<ApplicationUserInfo> message = chatEntry.getMessage();

        // 24-hour time, so a message sent at 9:07 in the morning shows "09:07".
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm", new Locale("RU"));
        senderLabel.setText(formatter.format(message.sendTime));
        // A load still running for the entry this recycled row showed before is cancelled.
        Glide.with(itemView).clear(image);
        switch (chatEntry.getSendingStatus()) {
            case SENDING:
                // Clearing the drawable keeps an earlier entry's picture from showing under the
                // spinner.
                image.setImageDrawable(null);
                chatEntryProgressbar.setVisibility(View.VISIBLE);
                break;
            case SENT:
                chatEntryProgressbar.setVisibility(View.GONE);
                chatEntryProgressbar.setVisibility(View.VISIBLE);

                // The spinner stays up until one of the listener callbacks hides it. The load uses
                // the same download link that a tap later saves to disk, scaled with fitCenter to
                // fit inside the view.
                Glide.with(itemView)
                        .load(message.attachment.downloadLink)
                        .fitCenter()
                        .addListener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                chatEntryProgressbar.setVisibility(View.GONE);
                                image.setImageDrawable(ResourcesCompat.getDrawable(itemView.getResources(), android.R.drawable.stat_sys_warning, null));
                                // Returning true keeps Glide from replacing the warning icon.
                                return true;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // Returning false lets Glide put the loaded drawable into the view
                                // itself.
                                chatEntryProgressbar.setVisibility(View.GONE);
                                return false;
                            }
                        })
                        .into(image);
                break;
            case ERROR:
                chatEntryProgressbar.setVisibility(View.GONE);
                image.setImageDrawable(ResourcesCompat.getDrawable(itemView.getResources(), android.R.drawable.stat_sys_warning, null));
                break;
        }


    }

    @Override
    public ViewHolderType getType() {
        return ViewHolderType.OUTGOING_IMAGE;
    }

    /**
     * Returns without effect when no entry is bound or the attachment lacks a non-blank link.
     * Without the storage permission it only requests it under the fragment's request code and
     * returns, so the download runs on a tap made after the grant.
     */
    private void handleClick() {
        if (getChatEntry() == null) {
            return;
        }
        Attachment attachment = getChatEntry().getMessage().attachment;
        if (attachment == null || StringUtils.isBlank(attachment.downloadLink)) {
            return;
        } else {
            // Проверяем разрешение на запись в память устройства
            int permissionWriteStorage = ContextCompat.checkSelfPermission(chatFragment.getActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permissionWriteStorage != PackageManager.PERMISSION_GRANTED) {
                // Разрешения нет, запрашиваем:
                chatFragment.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        ChatFragment.REQUEST_WRITE_FILES_PERMISSION);
                return;
            }

            // Shows the progress background and spinner before the task starts; onPostExecute
            // hides both.
            showLoadingProgressbar(true);
            new downloadAsyncTask().execute(attachment);

        }
    }

    private void showLoadingProgressbar(boolean show) {
        progressbarViewBg.setVisibility(show ? View.VISIBLE : View.GONE);
        chatEntryProgressbar.setVisibility(show ? View.VISIBLE : View.GONE);
    }


    /**
     * An inner class so it can use the row's views and fragment. It reads only the first
     * attachment given to execute, works on a background thread and returns null on any failure.
     */
    public class downloadAsyncTask extends AsyncTask<Attachment, Void, File> {
        @Override
        protected File doInBackground(Attachment... attachment) {
            try {
                File mediaStorageDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                        + "/" + Helpers.DOWNLOAD_FOLDER);
                if (!mediaStorageDir.exists()) {
                    mediaStorageDir.mkdirs();
                }
                URL url = new URL(attachment[0].downloadLink);
                File file = Helpers.getDownloadFile(mediaStorageDir, attachment[0]);
                // A file name resolving outside the download folder, such as one containing ../,
                // is refused. Appending the separator keeps a sibling folder whose name starts
                // with the same text from passing the prefix test.
                if (!file.getCanonicalPath().startsWith(mediaStorageDir.getCanonicalPath() + File.separator)) {
                    throw new IOException("File name points outside the download folder");
                }

                // A file already downloaded for this attachment is reused as is, with no new download.
                if (!file.exists()) {
                    Helpers.downloadFile(url, file);
                }
                return file;
            } catch (Exception e) {
                // Malformed links, path refusals and download errors all end here and yield null.
                Log.e(TAG, "can't download file " + attachment[0].fileName + " from Url: " + attachment[0].downloadLink);
            }
            return null;
        }

        @Override
        protected void onPostExecute(File file) {
            showLoadingProgressbar(false);
            // Raised before the null check, so failed downloads set it too.
            chatFragment.isIntentActionActive = true;
            if (file == null) {
                return;
            }
            String action = Intent.ACTION_VIEW;
            // Android 7.0 and up throw FileUriExposedException for file Uris handed to other apps.
            // There a FileProvider content Uri under the package name plus .provider is used;
            // below 7.0 a plain file Uri is used.
            Uri path = (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) ? Uri.fromFile(file) :
                    FileProvider.getUriForFile(
                            documentContainer.getContext(), documentContainer.getContext().getPackageName() + ".provider", file);

            Intent intent = new Intent(action)
                    .setDataAndType(path, "image/*")
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            documentContainer.getContext().startActivity(intent);
        }


    }
}
