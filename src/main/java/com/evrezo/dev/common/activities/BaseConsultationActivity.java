/*
 * Hosts a chat screen for one chat. onCreate lets the subclass set its layout, finds the chat
 * container, reads the chat id from the launching intent and passes it to prepareData. A subclass
 * then calls setup with an id, which places a ChatFragment built from that id and the subclass's
 * user token into the container. initComplete becomes true only after that step. Progress display,
 * the token, data loading and the layout choice are left to subclasses.
 */
package com.evrezo.dev.common.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.evrezo.dev.common.R;
import com.evrezo.dev.common.fragments.ChatFragment;

public abstract class BaseConsultationActivity extends AppCompatActivity implements
        ChatFragment.ChatFragmentEventsListener {

    public static final String ARG_CHAT_ID = "ChatId";
    public int chatId;
    FrameLayout chatContainer;
    ChatFragment chatFragment;
    boolean initComplete;


    //<editor-fold desc="LIFECYCLE" defaultstate="collapsed">
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // prepareLayout must set a content view that holds the chat container before the lookup
        // below runs. Otherwise chatContainer is null and hideKeyboard fails.
        prepareLayout(R.layout.activity_base_consultation);
        chatContainer = findViewById(R.id.frameLayout_consultation_chat_container);
        // The id may arrive as an int or as a string. A missing int extra yields 0, and then a
        // string extra is parsed instead, so "42" becomes 42. A non-numeric string throws
        // NumberFormatException.
        chatId = getIntent().getIntExtra(ARG_CHAT_ID, 0);
        if (chatId == 0 && getIntent().getStringExtra(ARG_CHAT_ID) != null) {
            chatId = Integer.parseInt(getIntent().getStringExtra(ARG_CHAT_ID));
        }

        prepareData(chatId);
    }
    //</editor-fold>

    //<editor-fold desc="CHAT" defaultstate="collapsed">
    protected void setup(int chatId) {
        chatFragment = ChatFragment.newInstance(chatId, getUserToken());

        // commitNowAllowingStateLoss performs the replace at once, so the fragment is attached
        // before initComplete is set. It does not throw if the activity state was already saved.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.frameLayout_consultation_chat_container, chatFragment)
                .commitNowAllowingStateLoss();

        initComplete = true;
    }
    //</editor-fold>

    //<editor-fold desc="CLICK ACTIONS" defaultstate="collapsed">
    protected void hideKeyboard() {
        //hide keyboard
        InputMethodManager inputMethodManager = (InputMethodManager)
                getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(chatContainer.getWindowToken(), 0);
    }

    //</editor-fold>

    //<editor-fold desc="ABSTRACT" defaultstate="collapsed">
    protected abstract void showProgressbar();

    protected abstract void hideProgressbar();

    protected abstract String getUserToken();

    protected abstract void prepareData(int chatId);

    protected abstract void prepareLayout(int layoutId);
    //</editor-fold>

    @Override
    public void onStartAudioCallButtonPressed() {
        // empty implementation
    }
}
