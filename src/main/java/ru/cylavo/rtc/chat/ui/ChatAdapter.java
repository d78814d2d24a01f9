/*
 * Shows a chat in a RecyclerView as one flat list of entries. Messages run oldest first, a date
 * header precedes each run of messages from one calendar day, and a loading indicator sits at the
 * top while older history is fetched. addMessage, loadMessages and notifyMessageChanged post their
 * work to the main looper, so the list and the adapter notifications are only changed there.
 * loadMessages passes the oldest shown message to the subclass's onLoadMessages; when its callback
 * fires, the sorted page is inserted at the top, while addMessage appends at the bottom.
 * Subclasses supply the loading and the view holders.
 */
package ru.cylavo.rtc.chat.ui;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import ru.cylavo.rtc.chat.enumerations.AttachmentType;
import ru.cylavo.rtc.chat.models.ChatMessage;
import ru.cylavo.rtc.chat.ui.entries.ChatEntry;
import ru.cylavo.rtc.chat.ui.entries.DateChatEntry;
import ru.cylavo.rtc.chat.ui.entries.LoadingIndicatorChatEntry;
import ru.cylavo.rtc.chat.ui.entries.MessageChatEntry;
import ru.cylavo.rtc.chat.ui.entries.MessageSendingStatus;
import ru.cylavo.rtc.chat.ui.viewholders.ChatViewHolder;
import ru.cylavo.rtc.chat.ui.viewholders.ChatViewHolder.ViewHolderType;
import ru.cylavo.rtc.chat.ui.viewholders.DateViewHolder;
import ru.cylavo.rtc.chat.ui.viewholders.MessageViewHolder;

public abstract class ChatAdapter<TUserInfo> extends RecyclerView.Adapter<ChatViewHolder> {
    private static final String TAG = "RtcChatAdapter";
    /**
     * Display order, oldest first. While a load runs, index 0 holds the loading indicator.
     */
    private List<ChatEntry> entries;
    /**
     * Compared with equals against each message's sender to choose between outgoing and incoming
     * layouts.
     */
    private TUserInfo currentUser;
    /**
     * True from the start of a load until its callback has been handled. It blocks overlapping
     * loads, so a second indicator is never added at index 0.
     */
    private boolean isLoadingStarted = false;

    public ChatAdapter(TUserInfo currentUser){
        this.currentUser = currentUser;
        this.entries = new ArrayList<>();
    }

    public void addMessage(MessageChatEntry<TUserInfo> messageChatEntry){
        // The task is posted even when this is called on the main thread, so the entry appears on
        // a later loop turn, not before this method returns.
        this.executeOnMainThread(() -> {
            // Добавляем сообщение в конец списка.
            this.insertMessages(Collections.singletonList(messageChatEntry), this.entries.size());
            Log.d(TAG, "Message added to position " + (this.entries.size() - 1));
        });
    }

    public void loadMessages(){
        this.executeOnMainThread(() -> {
            // A second call made while a page is loading is dropped, not queued.
            if (this.isLoadingStarted){
                return;
            }

            this.isLoadingStarted = true;
            // The indicator is added before the scan below, and the scan skips it because it is
            // not a MESSAGE entry.
            this.setLoadingIndicatorActive(true);

            // Ищем первую запись сообщения в списке и передаём её в onLoadMessages.
            ChatMessage<TUserInfo> lastMessage = null;
            if (this.entries != null){
                for (ChatEntry entry : this.entries){
                    if (entry.getType() == ChatEntry.EntryType.MESSAGE){
                        // Entries run oldest first, so the first MESSAGE found is the oldest shown
                        // message. The value stays null when no message is shown.
                        lastMessage = ((MessageChatEntry<TUserInfo>) entry).getMessage();
                        break;
                    }
                }
            }

            // The callback may run on any thread, so its handling is posted back to the main
            // looper. Until it runs, the indicator stays and further loadMessages calls return
            // early.
            this.onLoadMessages(lastMessage, (result, error) -> {
                this.executeOnMainThread(() -> {
                    // An error takes precedence over any history passed with it: nothing is
                    // inserted, and the flag is reset so a retry can start.
                    if (error != null){
                        this.setLoadingIndicatorActive(false);
                        this.isLoadingStarted = false;

                        this.onMessagesLoadingError(error);
                        return;
                    }

                    // The indicator is removed before inserting, so index 0 in insertMessages is
                    // the old top date header rather than the indicator.
                    this.setLoadingIndicatorActive(false);

                    if (result == null || result.size() == 0){
                        this.isLoadingStarted = false;
                        this.onMessagesLoaded();
                        return;
                    }

                    // Sorts the callback's list in place, so that list must be mutable and every
                    // sendTime must be non-null.
                    Collections.sort(result, (x, y) -> x.sendTime.compareTo(y.sendTime));

                    List<MessageChatEntry<TUserInfo>> entries = new ArrayList<>();
                    for (ChatMessage<TUserInfo> message : result) {
                        MessageChatEntry<TUserInfo> entry = new MessageChatEntry<>(message, MessageSendingStatus.SENT);
                        entry.setSendingStatus(MessageSendingStatus.SENT);
                        entries.add(entry);
                    }

                    // Inserting at 0 puts the older page above what is already shown.
                    this.insertMessages(entries, 0);
                    this.isLoadingStarted = false;
                    this.onMessagesLoaded();
                });
            });
        });
    }

    public void notifyMessageChanged(MessageChatEntry<TUserInfo> messageChatEntry){
        this.executeOnMainThread(() -> {
            // The position is looked up at run time, so it stays correct after earlier inserts. An
            // entry no longer in the list is ignored.
            int index = this.entries.indexOf(messageChatEntry);
            if (index < 0){
                return;
            }

            this.notifyItemChanged(index);
        });
    }

    /**
     * A true call must be matched by a later false, because false removes whatever sits at index 0
     * without checking its type.
     */
    private void setLoadingIndicatorActive(boolean active){
        if (active){
            this.entries.add(0, new LoadingIndicatorChatEntry());
            this.notifyItemInserted(0);
        }
        else{
            this.entries.remove(0);
            this.notifyItemRemoved(0);
        }
    }

    /**
     * Inserts messages before position index, which must be between 0 and size, adding date
     * headers where the day changes. Messages are expected in sendTime order, because each is
     * compared only with the one before it. An out-of-range index or empty input does nothing.
     */
    private void insertMessages(List<MessageChatEntry<TUserInfo>> messages, int index){
        if (messages == null || messages.size() == 0 || index < 0 || index > this.entries.size()){
            return;
        }

        // Список записей, которые нужно добавить.
        List<ChatEntry> entries = new ArrayList<>();

        ChatEntry previousEntry = (index == 0 || this.entries.size() == 0
                ? null // Если вставляем в начало, то у нас не может быть предыдущей записи.
                : this.entries.get(index - 1));

        for (MessageChatEntry<TUserInfo> messageEntry : messages){
            // Days are compared, not exact times, so a header is added only where the calendar day
            // changes. The loading indicator has no day, so a header follows it.
            if (previousEntry == null || this.getDate(previousEntry) == null
                    || this.getDate(previousEntry).compareTo(this.getDate(messageEntry)) != 0){
                entries.add(new DateChatEntry(this.getDate(messageEntry)));
            }

            entries.add(messageEntry);
            previousEntry = messageEntry;
        }

        // The entry now at index is normally the header of the following day run. If that day
        // equals the last inserted message's day, the old header is removed so the day is not
        // headed twice. For example, with [header D, msg 10:00] and messages 08:00 and 09:00 of
        // day D inserted at 0, the old header is dropped, giving [header D, 08:00, 09:00, 10:00].
        if (this.entries.size() > index && this.getDate(this.entries.get(index)).compareTo(this.getDate(previousEntry)) == 0){
            this.entries.remove(index);
            this.notifyItemRemoved(index);
        }

        this.entries.addAll(index, entries);
        // The count covers headers as well as messages, so it can exceed messages.size().
        this.notifyItemRangeInserted(index, entries.size());
    }

    /**
     * Returns the entry's day as midnight in the device's default time zone. It returns null for
     * entries without a date, such as the loading indicator or a message whose sendTime is null.
     * For example, 14:37:12.500 and 23:59 of the same day both become 00:00:00.000, so they
     * compare equal.
     */
    private Date getDate(ChatEntry entry){
        Date date = null;
        if (entry instanceof MessageChatEntry<?>) {
            date = ((MessageChatEntry<?>)entry).getMessage().sendTime;
        }

        if (entry instanceof DateChatEntry){
            date = ((DateChatEntry)entry).getDate();
        }

        if (date == null){
            return null;
        }

        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);

        return c.getTime();
    }

    private void executeOnMainThread(Runnable handler){
        // Posting always defers the task, even when called from the main thread.
        Handler uiHandler = new Handler(Looper.getMainLooper());
        uiHandler.post(handler);
    }

    @Override
    public ChatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView passes view types as ints. They are turned back into ViewHolderType and
        // handed to the subclass's overload.
        return this.onCreateViewHolder(parent, ViewHolderType.fromPrimitiveValue(viewType));
    }

    @Override
    public void onBindViewHolder(ChatViewHolder holder, int position) {
        // Message layouts bind through MessageViewHolder and DATE binds through DateViewHolder.
        // Types not listed here, such as LOADING_INDICATOR, get no binding.
        switch (holder.getType()){
            case INCOMING_TEXT:
            case INCOMING_FILE:
            case OUTGOING_TEXT:
            case OUTGOING_FILE:
            case SYSTEM_TEXT:
            case INCOMING_IMAGE:
            case OUTGOING_IMAGE:
            case INCOMING_VIDEO:
            case OUTGOING_VIDEO:
            case INCOMING_VOICE:
            case OUTGOING_VOICE:
                ((MessageViewHolder)holder).bindChatEntry((MessageChatEntry<TUserInfo>)this.getItem(position));
                break;
            case DATE:
                ((DateViewHolder)holder).bindChatEntry((DateChatEntry)this.getItem(position));
                break;
        }
    }

    @Override
    public int getItemCount() {
        return this.entries.size();
    }

    @Override
    public int getItemViewType(int position) {
        ChatEntry entry = this.getItem(position);
        switch (entry.getType()){
            case MESSAGE:
                ChatMessage<TUserInfo> message = ((MessageChatEntry<TUserInfo>)entry).getMessage();
                // A null sender marks a system message, whether or not it has an attachment.
                if (message.sender == null){
                    return ViewHolderType.SYSTEM_TEXT.toPrimitiveValue();
                }

                ViewHolderType type;

                // Outgoing versus incoming depends on the user-info type's equals.
                if (message.sender.equals(this.currentUser)){
                    type = message.attachment != null
                            ? this.convertOutgoingAttachmentTypeToChatViewHolderType(message.attachment.type)
                            : ViewHolderType.OUTGOING_TEXT;
                }
                else{
                    type = message.attachment != null
                            ? this.convertIncomingAttachmentTypeToChatViewHolderType(message.attachment.type)
                            : ViewHolderType.INCOMING_TEXT;
                }

                return type.toPrimitiveValue();
            case DATE:
                return ViewHolderType.DATE.toPrimitiveValue();
            case LOADING_INDICATOR:
                return ViewHolderType.LOADING_INDICATOR.toPrimitiveValue();
        }

        // Reached only if the entry type matches none of the cases above; the error is logged and
        // OUTGOING_TEXT is used.
        Log.e(TAG, "Incorrect view type for element at position " + position);
        return ViewHolderType.OUTGOING_TEXT.toPrimitiveValue();
    }

    protected ChatEntry getItem(int position){
        return this.entries.get(position);
    }

    private ViewHolderType convertIncomingAttachmentTypeToChatViewHolderType(AttachmentType attachmentType){
        switch (attachmentType){
            case FILE:
                return ViewHolderType.INCOMING_FILE;
            case IMAGE:
                return ViewHolderType.INCOMING_IMAGE;
            case VOICE:
                return ViewHolderType.INCOMING_VOICE;
            case VIDEO:
                return ViewHolderType.INCOMING_VIDEO;
        }

        // Fallback for any attachment kind not listed above. All four current constants return
        // earlier.
        return ViewHolderType.INCOMING_FILE;
    }

    private ViewHolderType convertOutgoingAttachmentTypeToChatViewHolderType(AttachmentType attachmentType){
        switch (attachmentType){
            case FILE:
                return ViewHolderType.OUTGOING_FILE;
            case IMAGE:
                return ViewHolderType.OUTGOING_IMAGE;
            case VOICE:
                return ViewHolderType.OUTGOING_VOICE;
            case VIDEO:
                return ViewHolderType.OUTGOING_VIDEO;
        }

        // Same fallback as the incoming mapping, using the outgoing file layout.
        return ViewHolderType.OUTGOING_FILE;
    }

    /**
     * The result of one page load. loadMessages checks error first, then treats a null or empty
     * history as nothing to insert.
     */
    @FunctionalInterface
    public interface LoadingCallback<TUserInfo> {
        void handle(List<ChatMessage<TUserInfo>> history, Exception error);
    }

    /**
     * lastMessage is the oldest shown message, or null if none is shown. The callback may be
     * called from any thread, and loading stays blocked until it is called.
     */
    protected abstract void onLoadMessages(ChatMessage<TUserInfo> lastMessage, LoadingCallback<TUserInfo> callback);
    /**
     * Runs on the main thread after a page is inserted or found empty, with the loading flag
     * already reset.
     */
    protected void onMessagesLoaded(){}
    /**
     * Runs on the main thread after the indicator is removed. Calling loadMessages again starts a
     * retry.
     */
    protected void onMessagesLoadingError(Exception e){}

    /**
     * Receives the type chosen by getItemViewType. It must return a MessageViewHolder for message
     * types and a DateViewHolder for DATE, because onBindViewHolder casts to those classes.
     */
    public abstract ChatViewHolder onCreateViewHolder(ViewGroup parent, ViewHolderType viewType);
}
