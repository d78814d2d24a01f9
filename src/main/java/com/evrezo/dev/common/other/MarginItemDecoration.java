package com.evrezo.dev.common.other;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces the chat entries: the vertical margin goes below every entry (and above the first), the
 * horizontal one on both sides. Both are in pixels.
 */
public class MarginItemDecoration extends RecyclerView.ItemDecoration {

    private final int verticalMargin;
    private final int horizontalMargin;

    public MarginItemDecoration(int verticalMargin, int horizontalMargin) {
        this.verticalMargin = verticalMargin;
        this.horizontalMargin = horizontalMargin;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) == 0)
            outRect.top = verticalMargin;
        outRect.left = horizontalMargin;
        outRect.right = horizontalMargin;
        outRect.bottom = verticalMargin;
    }
}
