/*
 * Abstract holder for message rows that stores the last bound MessageChatEntry; subclasses supply
 * getType and any drawing.
 */
package ru.cylavo.rtc.chat.ui.viewholders;

import android.view.View;

import androidx.annotation.NonNull;

import ru.cylavo.rtc.chat.ui.entries.MessageChatEntry;

public abstract class MessageViewHolder<TUserInfo> extends ChatViewHolder {

    /**
     * Null before the first bindChatEntry call and replaced, not merged, on each rebind.
     */
    private MessageChatEntry<TUserInfo> currentChatEntry;

    public MessageViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void bindChatEntry(MessageChatEntry<TUserInfo> chatEntry) {
        this.currentChatEntry = chatEntry;
    }

    public MessageChatEntry<TUserInfo> getChatEntry() {
        return this.currentChatEntry;
    }
}
