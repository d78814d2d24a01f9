/*
 * Chat list item holding one Date; its type is always DATE.
 */
package ru.cylavo.rtc.chat.ui.entries;

import java.util.Date;

public class DateChatEntry extends ChatEntry {
    /**
     * Set only by the constructor and never changed, so it is null if the caller passed null.
     */
    private Date date;

    public DateChatEntry(Date date) {
        this.date = date;
    }

    public Date getDate() {
        return date;
    }

    @Override
    public EntryType getType() {
        return EntryType.DATE;
    }
}
