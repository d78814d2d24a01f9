/*
 * Row for an incoming message that carries a file. Binding shows the attachment's file name and
 * the send time as HH:mm; the send time goes into the view named for the sender. A tap on the
 * document area opens the attachment's download link with ACTION_VIEW, so another app that handles
 * the link opens it. The base class stores the bound entry, and the tap reads it through
 * getChatEntry.
 */
package com.evrezo.dev.common.viewholders;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrezo.dev.common.R;
import com.evrezo.dev.sal.enumerations.ApplicationUserRole;
import com.evrezo.dev.sal.models.common.ApplicationUserInfo;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

import ru.cylavo.rtc.chat.models.Attachment;
import ru.cylavo.rtc.chat.models.ChatMessage;
import ru.cylavo.rtc.chat.ui.entries.MessageChatEntry;
import ru.cylavo.rtc.chat.ui.viewholders.ChatViewHolder;
import ru.cylavo.rtc.chat.ui.viewholders.MessageViewHolder;

public class IncomingFileMessageViewHolder extends MessageViewHolder<ApplicationUserInfo> {
    private TextView senderLabel;
    private TextView documentNameLabel;
    private ViewGroup documentContainer;

    public IncomingFileMessageViewHolder(View itemView) {
        super(itemView);

        documentContainer = (ViewGroup) itemView.findViewById(R.id.constraintLayout_chat_document_container);
        documentNameLabel = (TextView) itemView.findViewById(R.id.textView_chat_document_name);
        senderLabel = (TextView) itemView.findViewById(R.id.textView_chat_sender);
        // Set once for the holder; the tap reads whichever entry is bound when it happens, so
        // recycled rows open their current attachment.
        documentContainer.setOnClickListener((v) -> handleClick());
    }

    @Override
    public void bindChatEntry(MessageChatEntry<ApplicationUserInfo> chatEntry) {
        super.bindChatEntry(chatEntry);

        ChatMessage<ApplicationUserInfo> message = chatEntry.getMessage();
        // Here the attachment must be present, while handleClick checks for null.
        documentNameLabel.setText(message.attachment.fileName);

        SimpleDateFormat format = new SimpleDateFormat("HH:mm", new Locale("RU"));
        this.senderLabel.setText(format.format(message.sendTime));
    }

    @Override
    public ChatViewHolder.ViewHolderType getType() {
        return ChatViewHolder.ViewHolderType.INCOMING_FILE;
    }

    private void handleClick() {
        // Each guard ends the tap silently: no entry bound yet, no attachment, or a blank link.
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

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(attachment.downloadLink));
        // If no installed app handles the link, Android throws ActivityNotFoundException here.
        itemView.getContext().startActivity(intent);
    }

    @SuppressWarnings("switchStatementWithoutDefaultBranch")
    private String getRoleName(ApplicationUserRole role) {
        String roleName = "";
        switch (role) {
            case ANONYMOUS:
                break;
            case CLIENT:
                break;
            case MANAGER:
                break;
        }
        return roleName;
    }
}
