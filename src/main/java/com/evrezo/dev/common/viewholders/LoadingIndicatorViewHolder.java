/*
 * An empty row holder that binds no data and only reports the loading-indicator view type to the
 * chat list.
 */
package com.evrezo.dev.common.viewholders;

import android.view.View;

import ru.cylavo.rtc.chat.ui.viewholders.ChatViewHolder;

public class LoadingIndicatorViewHolder extends ChatViewHolder {

    public LoadingIndicatorViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public ViewHolderType getType() {
        return ViewHolderType.LOADING_INDICATOR;
    }

}
