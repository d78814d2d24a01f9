/*
 * Shows an incoming video message as a tappable row. Binding sets the send time and a status icon.
 * A tap downloads the attachment into the app's download folder on external storage and opens it
 * in a video player. The click handler first checks the write-storage permission through the
 * hosting ChatFragment. It then starts the inner AsyncTask, which fetches the file off the main
 * thread and hands it to onPostExecute. The progress views are shown before the task starts and
 * hidden when it ends, whether the download worked or not.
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
import ru.cylavo.rtc.chat.ui.viewholders.MessageViewHolder;

public class IncomingVideoMessageViewHolder extends MessageViewHolder<ApplicationUserInfo> {
    private static final String TAG = "IncomingVideoMessageVH";
    private TextView senderLabel;
    private View progressbarViewBg;
    private ProgressBar chatEntryProgressbar;
    private ViewGroup documentContainer;
    private ImageView image;
    private ChatFragment chatFragment;

    public IncomingVideoMessageViewHolder(View itemView, ChatFragment fragment) {
        super(itemView);
        this.chatFragment = fragment;
        senderLabel = itemView.findViewById(R.id.textView_chat_sender);
        progressbarViewBg = itemView.findViewById(R.id.view_progress_bg);
        chatEntryProgressbar = itemView.findViewById(R.id.progressBar_chat_entry);
        documentContainer = itemView.findViewById(R.id.constraintLayout_chat_document_container);
        documentContainer.setOnClickListener(view -> {
            handleClick();
        });
        image = itemView.findViewById(R.id.imageView_chat_document_video);
    }

    public void bindChatEntry(MessageChatEntry<ApplicationUserInfo> chatEntry) {
        super.bindChatEntry(chatEntry);
        ChatMessage<ApplicationUserInfo> message = chatEntry.getMessage();

        // Formats sendTime as 24-hour time, so a message sent at 14:05 shows "14:05".
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm", new Locale("RU"));
        senderLabel.setText(formatter.format(message.sendTime));

        // Picks the icon from the sending status: upload while sending, play once sent, warning on
        // error; any other status keeps whatever drawable the row had before.
        switch (chatEntry.getSendingStatus()){
            case SENDING:
                image.setImageDrawable(ResourcesCompat.getDrawable(itemView.getResources(), android.R.drawable.ic_menu_upload, null));
                break;
            case SENT:
                image.setImageDrawable(ResourcesCompat.getDrawable(itemView.getResources(), android.R.drawable.ic_media_play, null));
                break;
            case ERROR:
                image.setImageDrawable(ResourcesCompat.getDrawable(itemView.getResources(), android.R.drawable.stat_sys_warning, null));
                break;
        }
    }

    @Override
    public ViewHolderType getType() {
        return ViewHolderType.INCOMING_VIDEO;
    }

    private void showLoadingProgressbar(boolean show) {
        progressbarViewBg.setVisibility(show ? View.VISIBLE : View.GONE);
        chatEntryProgressbar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Does nothing when no entry is bound or the attachment has no non-blank download link.
     * Without the storage permission it only asks for it and returns, so the download starts only
     * on a later tap made after the grant.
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
            // The progress views must show before the task starts; onPostExecute hides them on
            // both success and failure.
            showLoadingProgressbar(true);
            new DownloadAsyncTask().execute(attachment);
        }
    }

    /**
     * An inner, non-static class, so the task can reach the row's views and fragment; only the
     * first attachment passed to execute is used.
     */
    public class DownloadAsyncTask extends AsyncTask<Attachment, Void, File> {

        @Override
        protected File doInBackground(Attachment... attachment) {
            try {
                File mediaStorageDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                        + "/" + Helpers.DOWNLOAD_FOLDER);
                if (!mediaStorageDir.exists()){
                    mediaStorageDir.mkdirs();
                }
                URL url = new URL(attachment[0].downloadLink);
                File file = Helpers.getDownloadFile(mediaStorageDir, attachment[0]);
                // Refuses a target whose resolved path leaves the download folder, such as a file
                // name containing ../. The appended separator also stops a sibling folder whose
                // name merely begins with the same text from passing the prefix test.
                if (!file.getCanonicalPath().startsWith(mediaStorageDir.getCanonicalPath() + File.separator)) {
                    throw new IOException("File name points outside the download folder");
                }

                // A file already downloaded for this attachment is reused without downloading.
                if(!file.exists()){
                    Helpers.downloadFile(url, file);
                }
                return file;
            } catch (Exception e) {
                // Any failure, including a malformed URL or the path refusal, is logged here and
                // turns into a null result.
                Log.e(TAG,"can't download file " + attachment[0].fileName + " from Url: " + attachment[0].downloadLink );
            }
            return null;
        }

        @Override
        protected void onPostExecute(File file) {
            showLoadingProgressbar(false);
            // The flag is set before the null check, so it is raised after failed downloads too.
            chatFragment.isIntentActionActive = true;
            if (file == null) {
                return;
            }
            String action = Intent.ACTION_VIEW;
            // From Android 7.0 on, handing a file Uri to another app throws
            // FileUriExposedException. There a content Uri from the FileProvider registered as the
            // package name plus .provider is used; below 7.0 a plain file Uri is used.
            Uri path = (Build.VERSION.SDK_INT < Build.VERSION_CODES.N)? Uri.fromFile(file) :
                    FileProvider.getUriForFile(
                    documentContainer.getContext(), documentContainer.getContext().getPackageName() + ".provider", file);

            Intent intent = new Intent(action)
                    .setDataAndType(path, "video/*")
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            documentContainer.getContext().startActivity(intent);
        }
    }
}
