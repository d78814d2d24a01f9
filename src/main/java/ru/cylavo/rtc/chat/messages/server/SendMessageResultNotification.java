/*
 * Pairs a save status with the saved message. With no annotations, Utils' Gson maps these fields
 * to "Status" and "SavedMessage".
 */
package ru.cylavo.rtc.chat.messages.server;

import ru.cylavo.rtc.chat.enumerations.SaveMessageStatus;
import ru.cylavo.rtc.chat.models.ChatMessage;

public class SendMessageResultNotification<TUserInfo> {
    public SaveMessageStatus status;
    public ChatMessage<TUserInfo> savedMessage;
}
