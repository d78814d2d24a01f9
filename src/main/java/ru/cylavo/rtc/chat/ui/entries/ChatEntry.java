/*
 * Base type for chat list items; each subclass reports its own fixed EntryType.
 */
package ru.cylavo.rtc.chat.ui.entries;

public abstract class ChatEntry {
    public enum EntryType {
        MESSAGE,
        DATE,
        LOADING_INDICATOR
    }

    public abstract EntryType getType();
}
