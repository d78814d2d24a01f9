/*
 * Binds a system message row: the message text goes into the text label, and the send time,
 * formatted as 24-hour hours and minutes, goes into the label whose id names the sender. The
 * holder reports the SYSTEM_TEXT view type.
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
import ru.cylavo.rtc.chat.ui.viewholders.ChatViewHolder;
import ru.cylavo.rtc.chat.ui.viewholders.MessageViewHolder;

public class SystemMessageViewHolder extends MessageViewHolder<ApplicationUserInfo> {

    private TextView messageTextLabel;
    private TextView senderLabel;

    public SystemMessageViewHolder(View itemView) {
        super(itemView);
        messageTextLabel = itemView.findViewById(R.id.textView_chat_incoming_text);
        senderLabel = itemView.findViewById(R.id.textView_chat_sender);
    }

    @Override
    public void bindChatEntry(MessageChatEntry<ApplicationUserInfo> chatEntry) {
        super.bindChatEntry(chatEntry);

        ChatMessage<ApplicationUserInfo> message = chatEntry.getMessage();

        messageTextLabel.setText(message.text);

        // "HH:mm" is 24-hour, so a message sent at 9:05 pm shows "21:05".
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", new Locale("RU"));
        senderLabel.setText(sdf.format(message.sendTime));
    }

    @Override
    public ChatViewHolder.ViewHolderType getType() {
        return ChatViewHolder.ViewHolderType.SYSTEM_TEXT;
    }
}
