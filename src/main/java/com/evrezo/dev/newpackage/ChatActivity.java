/*
 * Builds the chat screen from its view binding, puts the consultation layout into the ViewStub,
 * and wires the top bar and bottom navigation through ActivityCommonUtils. It also shows and hides
 * the included progress overlay for the base class. showProgressbar and hideProgressbar reach the
 * overlay through binding, so they need prepareLayout to have run first. With a chat id of 0,
 * prepareData asks the server for the user's chats. It stores the first chat's id in Settings, and
 * falls back to the stored id when the lookup fails.
 */
package com.evrezo.dev.newpackage;

import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.evrezo.dev.MainApplication;
import com.evrezo.dev.R;
import com.evrezo.dev.common.activities.BaseConsultationActivity;
import com.evrezo.dev.databinding.ActivityChatBinding;
import com.evrezo.dev.other.Settings;
import com.evrezo.dev.sal.apiclients.ChatServiceClient;
import com.evrezo.dev.sal.requests.common.chat.GetChatListRequest;

/**
 * The support chat: activity_chat with the top bar and the bottom navigation, whose ViewStub takes
 * the consultation layout. Opened without a ChatId it asks the server for the user's chat and keeps
 * its id in Settings.
 */
public class ChatActivity extends BaseConsultationActivity {

    private static final String TAG = "ChatActivity";
    private ActivityChatBinding binding;
    private ActivityCommonUtils utils;

    @Override
    protected void prepareLayout(int layoutId) {
        // The binding is kept in a field because the progress methods reach the overlay through it
        // later.
        binding = ActivityChatBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The stub needs its layout resource set before inflate replaces it with that layout.
        binding.viewStubContentContainer.setLayoutResource(layoutId);
        binding.viewStubContentContainer.inflate();

        utils = new ActivityCommonUtils(this);
        utils.setupTopBar(binding.btnPointsTop, binding.btnPushnews, binding.ibStart);
        binding.navView.getMenu().findItem(R.id.navigation_consultation).setChecked(true);
        // Returns false for the consultation item, so choosing it again while in the chat starts
        // nothing; the other items go to openNavigationItem.
        binding.navView.setOnNavigationItemSelectedListener(item ->
                item.getItemId() != R.id.navigation_consultation
                        && utils.openNavigationItem(item.getItemId()));
    }

    @Override
    protected void prepareData(int chatId) {
        // A non-zero id is used as given, with no server lookup.
        if (chatId != 0) {
            setup(chatId);
            return;
        }
        showProgressbar();
        new ChatServiceClient().getChatListAsync(new GetChatListRequest(getUserToken()), (chats, error) -> {
            hideProgressbar();
            // Starts from the id kept by an earlier lookup, so a failed request can still open a
            // known chat.
            int supportChatId = Settings.getInstance().getSupportChatId();
            if (error == null && chats != null && chats.length > 0) {
                // The first chat in the reply is taken as the support chat and kept for later
                // openings.
                supportChatId = chats[0].id;
                Settings.getInstance().setSupportChatId(supportChatId);
            } else {
                Log.e(TAG, "Can not load the user's chats", error);
            }
            // -1 means no chat is known; isFinishing stops setup when the user has left before the
            // reply came back.
            if (supportChatId != -1 && !isFinishing())
                setup(supportChatId);
        });
    }

    @Override
    protected void showProgressbar() {
        binding.progressbarInclude.getRoot().setVisibility(View.VISIBLE);
    }

    @Override
    protected void hideProgressbar() {
        binding.progressbarInclude.getRoot().setVisibility(View.GONE);
    }

    @Override
    protected String getUserToken() {
        return Settings.getInstance().getChatToken();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Routes the answer to a CALL_PHONE request made by callHotline from the top bar or
        // navigation.
        utils.onCallPermissionResult(requestCode, grantResults);
    }

    @Override
    protected void onResume() {
        // The application's chat-active flag is true only while this screen is resumed; onPause
        // clears it again.
        super.onResume();
        ((MainApplication) getApplication()).setChatIsActive(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ((MainApplication) getApplication()).setChatIsActive(false);
    }
}
