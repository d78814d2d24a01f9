/*
 * Reuses the outgoing voice row's binding and behaviour for incoming voice messages, changing only
 * the view holder type it reports.
 */
package com.evrezo.dev.common.viewholders;

import android.view.View;

import com.evrezo.dev.common.fragments.ChatFragment;

public class IncomingVoiceMessageViewHolder extends OutgoingVoiceMessageViewHolder {
    private static final String TAG = "IncomingVoiceMessageVH";

    public IncomingVoiceMessageViewHolder(View itemView, ChatFragment fragment) {
        super(itemView, fragment);
    }

    @Override
    public ViewHolderType getType() {
        return ViewHolderType.INCOMING_VOICE;
    }
}
