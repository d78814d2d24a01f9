/*
 * Abstract holder for date rows whose type is always DATE. It keeps the last DateChatEntry passed
 * to bindChatEntry so subclasses can read it back.
 */
package ru.cylavo.rtc.chat.ui.viewholders;

import android.view.View;

import androidx.annotation.NonNull;

import ru.cylavo.rtc.chat.ui.entries.DateChatEntry;

public abstract class DateViewHolder extends ChatViewHolder {

    /**
     * Null until bindChatEntry is first called; each later call replaces it.
     */
    private DateChatEntry currentChatEntry;

    public DateViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public ViewHolderType getType() {
        return ViewHolderType.DATE;
    }

    public void bindChatEntry(DateChatEntry dateChatEntry) {
        this.currentChatEntry = dateChatEntry;
    }

    public DateChatEntry getChatEntry() {
        return this.currentChatEntry;
    }
}
