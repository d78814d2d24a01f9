/*
 * Feeds Firebase messages straight into MyFirebaseInstanceService and inspects the notifications
 * Robolectric records. A push carrying a chat id becomes a notification on the app's push channel.
 * Its content intent opens ChatActivity on that chat, unless the application reports the chat as
 * active, in which case nothing is posted. A separate test checks that the push channel's sound
 * URI points at the raw notification_sound resource.
 */
package com.evrezo.dev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.evrezo.dev.newpackage.ChatActivity;
import com.evrezo.dev.service.MyFirebaseInstanceService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class PushTest extends ServerTestBase {

    /**
     * Puts the text under "Message" and the chat id, as a decimal string, under "ChatId" in the
     * data payload. The id argument only sets the message id.
     */
    private static RemoteMessage push(String id, int chatId) {
        return new RemoteMessage.Builder("server@fcm").setMessageId(id)
                .addData("Message", "Ваш автомобиль готов").addData("ChatId", String.valueOf(chatId)).build();
    }

    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void chatMessagePushOpensTheChat() throws Exception {
        String token = signIn("+79990001122", "ivan@example.com").token;
        // The chat id is taken from the chat server for the signed-in token, so the ChatActivity
        // opened from the notification can be compared against it.
        int chatId = chatServer.chatOf(token);
        MyFirebaseInstanceService service = Robolectric.buildService(MyFirebaseInstanceService.class).create().get();
        service.onMessageReceived(push("m-1", chatId));

        Notification notification = shadowOf(notifications()).getAllNotifications().get(0);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.app_push_channel_id), notification.getChannelId());
        assertEquals("Ваш автомобиль готов", shadowOf(notification).getContentText().toString());
        // getSavedIntent unwraps the PendingIntent, so its target class can be checked and the
        // same intent replayed into ChatActivity.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ChatActivity.class.getName(), open.getComponent().getClassName());

        ChatActivity chat = open(ChatActivity.class, open);
        assertEquals(chatId, chat.chatId);
    }

    @Test
    public void noNotificationWhileTheChatIsOpen() throws Exception {
        signIn("+79990001122", "ivan@example.com");
        ((MainApplication) RuntimeEnvironment.getApplication()).setChatIsActive(true);
        Robolectric.buildService(MyFirebaseInstanceService.class).create().get().onMessageReceived(push("m-2", 1));
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
    }

    @Test
    public void channelSoundIsTheNotificationSound() {
        Uri sound = notifications().getNotificationChannel(
                RuntimeEnvironment.getApplication().getString(R.string.app_push_channel_id)).getSound();
        // The sound URI is expected to end with the numeric resource id. Parsing that segment and
        // mapping it back to its entry name shows it is notification_sound rather than some other
        // raw file.
        int id = Integer.parseInt(sound.getLastPathSegment());
        assertEquals(R.raw.notification_sound, id);
        assertEquals("notification_sound", RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id));
    }
}
