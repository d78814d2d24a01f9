package com.evrezo.dev.newpackage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Helpers shared by the screens. It is built in field initializers, before the activity has a
 * context, so the constructor only keeps the activity.
 */
public class ActivityCommonUtils {

    private final Activity activity;

    public ActivityCommonUtils(Activity activity) {
        this.activity = activity;
    }

    /**
     * True once registration or restore has stored the user's token; logging out clears it.
     */
    public boolean isAuthorized() {
        return activity.getSharedPreferences("userDataPrefs", Context.MODE_PRIVATE)
                .getString("userToken", null) != null;
    }

    public void startChatActivity() {
        activity.startActivity(new Intent(activity, ChatActivity.class));
    }
}
