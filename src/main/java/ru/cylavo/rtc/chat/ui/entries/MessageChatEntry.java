/*
 * Chat list item pairing a chat message with its sending status. Both fields have setters, so one
 * entry can be updated in place, for example moved from SENDING to SENT or ERROR, instead of being
 * replaced.
 */
package ru.cylavo.rtc.chat.ui.entries;

import ru.cylavo.rtc.chat.models.ChatMessage;

public class MessageChatEntry<TUserInfo> extends ChatEntry {
    private ChatMessage<TUserInfo> message;
    /**
     * Changing this through setSendingStatus never changes the entry's type, which stays MESSAGE.
     */
    private MessageSendingStatus sendingStatus;

    public MessageChatEntry(ChatMessage<TUserInfo> message, MessageSendingStatus sendingStatus) {
        this.message = message;
        this.sendingStatus = sendingStatus;
    }

    public ChatMessage<TUserInfo> getMessage() {
        return this.message;
    }

    public void setMessage(ChatMessage<TUserInfo> message) {
        this.message = message;
    }

    public MessageSendingStatus getSendingStatus() {
        return this.sendingStatus;
    }

    public void setSendingStatus(MessageSendingStatus status) {
        this.sendingStatus = status;
    }

    @Override
    public EntryType getType() {
        return EntryType.MESSAGE;
    }
}
