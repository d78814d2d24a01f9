/*
 * Shows an outgoing plain-text message: binding puts the message text and the send time into the
 * row's two labels, and there is nothing else to handle.
 */
package com.evrezo.dev.common.viewholders;

import android.view.View;
import android.widget.TextView;

import com.evrezo.dev.common.R;
import com.evrezo.dev.sal.models.common.ApplicationUserInfo;

import java.text.SimpleDateFormat;
import java.util.Locale;

import ru.cylavo.rtc.chat.models.ChatMessage;
import ru.cylavo.rtc.chat.ui.entries.MessageChatEntry;
import ru.cylavo.rtc.chat.ui.viewholders.MessageViewHolder;

public class OutgoingTextMessageViewHolder extends MessageViewHolder<ApplicationUserInfo> {
    private TextView messageTextLabel;
    private TextView senderLabel;

    public OutgoingTextMessageViewHolder(View itemView) {
        super(itemView);
        messageTextLabel = itemView.findViewById(R.id.textView_chat_outgoing_text);
        senderLabel = itemView.findViewById(R.id.textView_chat_sender);

    }

    /**
     * Both labels are overwritten on every call, so nothing from an earlier entry stays on a
     * reused row.
     */
    public void bindChatEntry(MessageChatEntry <ApplicationUserInfo> chatEntry) {
        super.bindChatEntry(chatEntry);
        ChatMessage<ApplicationUserInfo> message = chatEntry.getMessage();
        messageTextLabel.setText(message.text);
        // Formats sendTime in 24-hour form, so a message sent at 14:05 shows "14:05".
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm", new Locale("RU"));
        senderLabel.setText(formatter.format(message.sendTime));
    }

    @Override
    public ViewHolderType getType() {
        return  ViewHolderType.OUTGOING_TEXT;
    }
}
