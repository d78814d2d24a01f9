/*
 * Chat list item with no data whose type is always LOADING_INDICATOR.
 */
package ru.cylavo.rtc.chat.ui.entries;

public class LoadingIndicatorChatEntry extends ChatEntry {
    @Override
    public EntryType getType() {
        return EntryType.LOADING_INDICATOR;
    }
}
