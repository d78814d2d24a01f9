/*
 * Shows an outgoing file message. Binding fills in the file name, a time subscript, a status label
 * and an icon. Tapping the row hands the attachment's download link to whatever app the system
 * picks for viewing it. Nothing is downloaded in this class; the link is passed on as is.
 */
package com.evrezo.dev.common.viewholders;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.evrezo.dev.common.R;
import com.evrezo.dev.sal.models.common.ApplicationUserInfo;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

import ru.cylavo.rtc.chat.models.Attachment;
import ru.cylavo.rtc.chat.models.ChatMessage;
import ru.cylavo.rtc.chat.ui.entries.MessageChatEntry;
import ru.cylavo.rtc.chat.ui.viewholders.MessageViewHolder;

public class OutgoingFileMessageViewHolder extends MessageViewHolder<ApplicationUserInfo> {
    private TextView documentStatusLabel;
    private TextView senderLabel;
    private TextView documentNameLabel;


    private ImageView documentIconView;
    private ViewGroup documentContainer;

    public OutgoingFileMessageViewHolder(View itemView) {
        super(itemView);

        documentContainer = itemView.findViewById(R.id.constraintLayout_chat_document_container);

        documentNameLabel = itemView.findViewById(R.id.textView_chat_document_name);
        documentStatusLabel = itemView.findViewById(R.id.textView_chat_document_status);

        documentIconView = itemView.findViewById(R.id.imageView_chat_document_icon);

        senderLabel = itemView.findViewById(R.id.textView_chat_sender);

        documentContainer.setOnClickListener((view) -> {
            handleClick();
        });
    }

    public void bindChatEntry(MessageChatEntry<ApplicationUserInfo> chatEntry) {
        super.bindChatEntry(chatEntry);
        ChatMessage<ApplicationUserInfo> message = chatEntry.getMessage();

        // Reads attachment.fileName with no null check, so every entry bound here must carry an
        // attachment.
        documentNameLabel.setText(message.attachment.fileName);
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm", new Locale("RU"));
        senderLabel.setText(formatter.format(message.sendTime));

        // The label's final text is the chat_outgoing_subscript string with the HH:mm time filled
        // in, for example "14:05" placed wherever that format puts its argument.
        senderLabel.setText(String.format(itemView.getContext().getString(R.string.chat_outgoing_subscript),
                formatter.format(message.sendTime)));

        // A recycled row may come from a SENT entry, which hid the label.
        documentStatusLabel.setVisibility(View.VISIBLE);
        // Sending shows the sending text with an upload icon, error shows the error text with a
        // warning icon, and sent hides the label. Any other status keeps the label visible with
        // the earlier text and icon.
        switch (chatEntry.getSendingStatus()){
            case SENDING:
                documentStatusLabel.setText(itemView.getContext().getString(R.string.chat_document_sending));
                documentIconView.setImageDrawable(ResourcesCompat.getDrawable(itemView.getResources(), android.R.drawable.ic_menu_upload, null));
                break;
            case SENT:
                documentStatusLabel.setVisibility(View.GONE);
                documentIconView.setImageDrawable(ResourcesCompat.getDrawable(itemView.getResources(), android.R.drawable.ic_menu_upload, null));
                break;
            case ERROR:
                documentStatusLabel.setText(itemView.getContext().getString(R.string.chat_document_error));
                documentIconView.setImageDrawable(ResourcesCompat.getDrawable(itemView.getResources(), android.R.drawable.stat_sys_warning, null));
                break;
        }
    }

    @Override
    public ViewHolderType getType() {
        return ViewHolderType.OUTGOING_TEXT;
    }

    /**
     * Returns without effect when no entry is bound or the link is missing or blank. Otherwise the
     * ACTION_VIEW intent goes to the system, which picks an app for the link's scheme.
     */
    private void handleClick() {
        if (getChatEntry() == null) {
            return;
        }
        Attachment attachment = getChatEntry().getMessage().attachment;
        if (attachment == null || StringUtils.isBlank(attachment.downloadLink)) {
            return;
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(attachment.downloadLink));
            itemView.getContext().startActivity(intent);
        }
    }
}
