/*
 * Turns incoming Firebase data messages into chat notifications and reports this device's push
 * token to the chat server. A message is ignored when MainApplication says the chat screen is
 * active; otherwise an action-only broadcast goes out and a notification opens ChatActivity with
 * the message data as extras. onNewToken and direct calls to registerDevice look up the current
 * instance token and send it with the stored chat token through ChatServiceClient, logging any
 * failure.
 */
package com.evrezo.dev.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.evrezo.dev.MainApplication;
import com.evrezo.dev.R;
import com.evrezo.dev.newpackage.ChatActivity;
import com.evrezo.dev.other.Settings;
import com.evrezo.dev.sal.apiclients.ChatServiceClient;
import com.evrezo.dev.sal.requests.common.SendFcmTokenRequest;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;
import java.util.UUID;

public class MyFirebaseInstanceService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseInstService";

    /*
    Отправка сообщения получена, можно отображать push-уведомление
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        remoteMessage.getNotification();

        //Парсим данные
        Map<String,String> data = remoteMessage.getData();
        // A missing "Message" key gives empty notification text rather than null.
        String chatMessage = data.get("Message") != null ? data.get("Message") : "";

        Intent chatIntent = new Intent(this, ChatActivity.class);
        // Every data pair is copied as a string extra, so ChatActivity receives the whole payload
        // under the keys it was sent with.
        for (Map.Entry<String, String> item : data.entrySet())
            chatIntent.putExtra(item.getKey(), item.getValue());

        Intent resultIntent = new Intent();

        //Если окно чата активно, уведомление не показываем
        boolean isChatActive = ((MainApplication) getApplication()).
                isChatIsActive();
        // The check comes before both the broadcast and the notification, so while the chat screen
        // is active this service sends neither.
        if (isChatActive)
            return;

        //Отсылаем интент окну чата (если нет, то сам по себе)
        resultIntent.setAction("com.evrezo.dev.RECEIVED_NEW_MESSAGE");
        sendBroadcast(resultIntent);

        //int requestCode (2 параметр) должен генериться уникально, иначе данные для
        // активити перезапишутся
        PendingIntent pending = PendingIntent.getActivity(this,
                UUID.randomUUID().hashCode(), chatIntent, PendingIntent.FLAG_IMMUTABLE);

        //Строим уведомление
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this,
                getString(R.string.app_push_channel_id))
                .setContentTitle("Новое сообщение")
                .setContentText(chatMessage)
                .setContentIntent(pending)
                .setSmallIcon(R.drawable.ic_notification)
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS) //Звукой уведомлятся всё
                .setVibrate(new long[] { 500, 500, 500 })
                .setLights(Color.BLUE, 3000, 3000)
                .setPriority(Notification.PRIORITY_MAX)
                .setAutoCancel(true);

        NotificationManagerCompat compat = NotificationManagerCompat.from(this);
        // Tagging by message id with the fixed id 0 gives each distinct message its own
        // notification, while a repeated message id replaces the earlier one.
        compat.notify(remoteMessage.getMessageId(), 0, builder.build());
    }

    /*
    Этот метод вызывается при первом запуске приложения, а также после переустановки приложения
     */
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // The token passed in is not used; registerDevice looks up the current one itself.
        registerDevice();
    }

    /*
    Метод отправляет серверу FCM-токен текущего устройства.
     */
    public static void registerDevice() {
        // Both steps are asynchronous: the method returns at once, and the token goes out only
        // after the instance id lookup succeeds, with the chat token read from Settings at that
        // moment.
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnSuccessListener(instanceIdResult -> {
                    String deviceToken = instanceIdResult.getToken();
                    Settings settings = Settings.getInstance();

                    SendFcmTokenRequest request = new SendFcmTokenRequest(settings.getChatToken(),
                            deviceToken);
                    new ChatServiceClient().sendFcmTokenAsync(request, (response, error) -> {
                        // Failures are only logged and nothing retries, so the next attempt comes
                        // with a new token or another direct call.
                        if (error != null)
                            Log.e(TAG, error.getMessage());
                    });
                })
                .addOnFailureListener(e -> Log.e(TAG, e.getMessage()));
    }
}
