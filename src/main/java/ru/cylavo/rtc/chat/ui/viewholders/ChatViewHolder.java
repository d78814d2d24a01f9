/*
 * Base RecyclerView view holder for chat rows, where each subclass reports its row kind. The
 * nested enum gives every kind a fixed int, so a kind can be stored as an int (the form
 * RecyclerView view types take) and turned back into the enum with fromPrimitiveValue.
 */
package ru.cylavo.rtc.chat.ui.viewholders;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ChatViewHolder extends RecyclerView.ViewHolder {
    public enum ViewHolderType {
        INCOMING_TEXT(0),
        INCOMING_FILE(1),
        OUTGOING_TEXT(2),
        OUTGOING_FILE(3),
        SYSTEM_TEXT(4),
        DATE(5),
        LOADING_INDICATOR(6),
        INCOMING_IMAGE(7),
        OUTGOING_IMAGE(8),
        INCOMING_VIDEO(9),
        OUTGOING_VIDEO(10),
        INCOMING_VOICE(11),
        OUTGOING_VOICE(12);

        /**
         * Each of the 13 constants has a distinct value from 0 to 12, so fromPrimitiveValue finds
         * at most one match.
         */
        private int primitiveValue;

        ViewHolderType(int primitiveValue) {
            this.primitiveValue = primitiveValue;
        }

        public int toPrimitiveValue() {
            return this.primitiveValue;
        }

        /**
         * Scans the constants in declaration order; an int that matches none, such as 13 or -1,
         * returns null, so callers must handle null.
         */
        public static ViewHolderType fromPrimitiveValue(int value) {
            for (ViewHolderType type : ViewHolderType.values()) {
                if (type.primitiveValue == value) {
                    return type;
                }
            }

            return null;
        }
    }

    public ChatViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public abstract ViewHolderType getType();
}
