/*
 * Date separator row: the library's date holder, with the item view itself as the label, shows the
 * entry's date as a day number and a full Russian month name.
 */
package com.evrezo.dev.common.viewholders;

import android.view.View;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Locale;

import ru.cylavo.rtc.chat.ui.entries.DateChatEntry;

public class DateViewHolder extends ru.cylavo.rtc.chat.ui.viewholders.DateViewHolder {
    private TextView dateLabel;

    public DateViewHolder(View itemView) {
        super(itemView);

        // The row layout's root view must be a TextView, or this cast throws.
        dateLabel = (TextView) itemView;
    }

    @Override
    public void bindChatEntry(DateChatEntry chatEntry) {
        super.bindChatEntry(chatEntry);

        SimpleDateFormat format = new SimpleDateFormat("dd MMMM", new Locale("RU"));

        dateLabel.setText(format.format(chatEntry.getDate()));
    }
}
