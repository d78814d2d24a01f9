/*
 * A callback, generic over the user-info type, that receives each new chat message and a
 * disconnect signal.
 */
package ru.cylavo.rtc.chat.interfaces;

import ru.cylavo.rtc.chat.models.ChatMessage;

public interface IChatCallback<TUserInfo> {
    void onNewMessage(ChatMessage<TUserInfo> message);
    void onDisconnect();
}
