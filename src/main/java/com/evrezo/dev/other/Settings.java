/*
 * Stores the support chat id and chat token in the app's default shared preferences behind a
 * single lazily created instance. The first call to getInstance must pass a context, because the
 * no-argument form passes null and later calls ignore whatever context they get.
 */
package com.evrezo.dev.other;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

public class Settings {
    /**
     * Created on the first getInstance call and never replaced afterwards.
     */
    private static Settings sInstance;
    private Context appContext;

    /*
    *   Singleton
    *   the instance keeps the context passed on the first call
    */
    public static Settings getInstance() {
        return getInstance(null);
    }

    public static Settings getInstance(Context context) {
        if (sInstance == null)
            sInstance = new Settings(context);
        return sInstance;
    }

    public Settings(Context appContext) {
        this.appContext = appContext;
    }

    private SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(appContext);
    }

    /**
     * Returns -1 until a support chat id has been saved.
     */
    public int getSupportChatId() {
        return getPreferences().getInt("supportChatId", -1);
    }

    public void setSupportChatId(int supportChatId) {
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        getPreferences().edit().putInt("supportChatId", supportChatId).apply();
    }

    public String getChatToken() {
        // Returns null until a token has been saved.
        return getPreferences().getString("chatToken", null);
    }

    public void setChatToken(String chatToken) {
        getPreferences().edit().putString("chatToken", chatToken).apply();
    }
}
