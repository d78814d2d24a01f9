package ru.cylavo.rtc.chat.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The list of chat entries in fragment_chat; TUserInfo is the sender type of the ChatAdapter it
 * shows. Scrolling up to the first entry loads the previous page of the history.
 */
public class ChatRecyclerView<TUserInfo> extends RecyclerView {

    public ChatRecyclerView(@NonNull Context context) {
        super(context);
    }

    public ChatRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (dy < 0 && !canScrollVertically(-1) && getAdapter() instanceof ChatAdapter)
            ((ChatAdapter<?>) getAdapter()).loadMessages();
    }
}
