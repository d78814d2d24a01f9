/*
 * Application subclass that, on startup, first calls Settings.getInstance with the application
 * context and then, on Android 8.0 (API 26) and newer, registers a high-importance notification
 * channel whose id and name come from string resources. It also holds a chat-active flag in memory
 * that other code reads and sets through its accessor pair; the flag starts false and is not
 * persisted.
 */
package com.evrezo.dev;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;

import androidx.multidex.MultiDexApplication;

import com.evrezo.dev.other.Settings;

import java.util.ArrayList;
import java.util.List;

public class MainApplication extends MultiDexApplication {

    /**
     * In-memory only, so it goes back to false whenever the process restarts.
     */
    private boolean chatIsActive;

    @Override
    public void onCreate(){
        super.onCreate();
        // Called before the channel setup; the returned instance is discarded, so only the call's
        // effect on Settings matters here.
        Settings.getInstance(getApplicationContext());
        // create channel
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){

            // create android channel
            NotificationManager manager = (NotificationManager) ApiModelHelper.getSystemService(this, NotificationManager.class);
            // The system stores the channel under the app_push_channel_id string, and
            // notifications posted with that id pick up these settings.
            NotificationChannel channel = new NotificationChannel(
                    getString(R.string.app_push_channel_id),
                    getString(R.string.app_service_channel_name),
                    NotificationManager.IMPORTANCE_HIGH
            );

            // The raw resource is addressed by package name plus its generated integer id.
            Uri soundUri = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/" + R.raw.notification_sound);
            // USAGE_ALARM makes the system handle this channel's sound as an alarm sound for
            // volume and routing, not as a regular notification sound.
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_ALARM)
                    .build();

            channel.enableLights(true);
            channel.setShowBadge(true);
            channel.enableVibration(true);
            // Durations in milliseconds, starting with the delay: wait 500, vibrate 500, wait 500.
            channel.setVibrationPattern(new long[]{500, 500, 500});
            channel.setLightColor(Color.BLUE);
            channel.setImportance(NotificationManager.IMPORTANCE_HIGH);
            channel.setSound(soundUri, audioAttributes);
            // Sound, lights and vibration are set before registering because, once a channel id
            // exists, the system keeps the user's choices and ignores later changes to these
            // fields.
            manager.createNotificationChannel(channel);
            List<NotificationChannel> list = new ArrayList<NotificationChannel>();
            list.add(channel);
            manager.createNotificationChannels(list);

        }
    }

    public boolean isChatIsActive() {
        return chatIsActive;
    }

    public void setChatIsActive(boolean chatIsActive) {
        this.chatIsActive = chatIsActive;
    }

}
