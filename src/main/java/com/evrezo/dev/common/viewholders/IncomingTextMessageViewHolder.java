/*
 * Row for an incoming text message: it shows the text, the send time as HH:mm in the view named
 * for the sender, and the sender's avatar. Glide loads the avatar as a circle crop when its URL is
 * not blank; otherwise the row shows a default drawable.
 */
package com.evrezo.dev.common.viewholders;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.evrezo.dev.common.R;
import com.evrezo.dev.sal.enumerations.ApplicationUserRole;
import com.evrezo.dev.sal.models.common.ApplicationUserInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

import ru.cylavo.rtc.chat.models.ChatMessage;
import ru.cylavo.rtc.chat.ui.entries.MessageChatEntry;
import ru.cylavo.rtc.chat.ui.viewholders.ChatViewHolder;
import ru.cylavo.rtc.chat.ui.viewholders.MessageViewHolder;

public class IncomingTextMessageViewHolder extends MessageViewHolder<ApplicationUserInfo> {
    private TextView messageTextLabel;
    private TextView senderLabel;
    private ImageView avatarImageView;

    public IncomingTextMessageViewHolder(View itemView) {
        super(itemView);

        this.messageTextLabel = itemView.findViewById(R.id.textView_chat_incoming_text);
        this.senderLabel = itemView.findViewById(R.id.textView_chat_sender);
        this.avatarImageView = itemView.findViewById(R.id.imageView_chat_avatar);
    }

    @Override
    public void bindChatEntry(MessageChatEntry<ApplicationUserInfo> chatEntry) {
        super.bindChatEntry(chatEntry);

        ChatMessage<ApplicationUserInfo> message = chatEntry.getMessage();

        messageTextLabel.setText(message.text);

        SimpleDateFormat format = new SimpleDateFormat("HH:mm", new Locale("RU"));
        senderLabel.setText(format.format(message.sendTime));
        // Captured so the listener can compare it with the URL of the entry bound when the load
        // finishes.
        final String avatarUrl = message.sender.avatarImageUrl;

        // если у отправителя есть аватарка, то отображаем ее
        if (!StringUtils.isBlank(avatarUrl)) {
            // Loaded into the view, so a rebind cancels and releases the earlier load and the
            // listener runs on the main thread; the listener sets the picture by hand.
            Glide
                    .with(itemView.getContext())
                    .load(message.sender.avatarImageUrl)
                    .apply(RequestOptions.circleCropTransform())
                    .addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Example: the holder goes from a sender with URL A to one with URL B
                            // while A is still loading; A's result no longer matches and is
                            // dropped. The comparison ignores case.
                            if(avatarUrl.equalsIgnoreCase(getChatEntry().getMessage().sender.avatarImageUrl)) {
                                avatarImageView.setImageDrawable(resource);
                            }
                            // Returning true stops Glide from putting the drawable into the view
                            // itself, so only the matching check above sets it.
                            return true;
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // False leaves failure to Glide; no error image is set on this
                            // request.
                            return false;
                        }
                    })
                    .into(avatarImageView);
        } else {
            // A blank URL shows the bundled default avatar without a network load.
            avatarImageView.setImageDrawable(ResourcesCompat.getDrawable(itemView.getResources(), R.drawable.chat_avatar_default, null));
        }
    }

    @Override
    public ChatViewHolder.ViewHolderType getType() {
        return ChatViewHolder.ViewHolderType.INCOMING_TEXT;
    }

    @SuppressWarnings("switchStatementWithoutDefaultBranch")
    private String getRoleName(ApplicationUserRole role) {
        String roleName = "";
        switch (role) {
            case ANONYMOUS:
                break;
            case CLIENT:
                break;
            case MANAGER:
                break;
        }
        return roleName;
    }
}
