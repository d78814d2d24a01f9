/*
 * Robolectric tests of the support chat against stub servers. Each test signs a client in and
 * opens ChatActivity, either through the bottom navigation or with a chat id in the intent. It
 * then drives the screen's views, and sometimes a second socket connection acting as the manager.
 * The tests check both the stub server's stored messages and the entry types the chat list shows.
 * Helpers find the chat fragment's RecyclerView and read its adapter's view types. Most checks
 * poll with waitFor because loading, socket traffic and uploads finish on other threads. Some
 * tests use ChatClient, PendingRequestsQueue or ChatAdapter directly, without the screen.
 */
package com.evrezo.dev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evrezo.dev.common.fragments.ChatFragment;
import com.evrezo.dev.common.viewholders.OutgoingVoiceMessageViewHolder;
import com.evrezo.dev.newpackage.ChatActivity;
import com.evrezo.dev.other.Settings;
import com.evrezo.dev.sal.apiclients.ApiClientConfiguration;
import com.evrezo.dev.sal.models.common.ApplicationUserInfo;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import ru.cylavo.rtc.chat.ChatClient;
import ru.cylavo.rtc.chat.interfaces.IChatCallback;
import ru.cylavo.rtc.chat.messages.client.SendMessageRequest;
import ru.cylavo.rtc.chat.messages.server.SendMessageResultNotification;
import ru.cylavo.rtc.chat.models.ChatMessage;
import ru.cylavo.rtc.chat.ui.ChatAdapter;
import ru.cylavo.rtc.chat.ui.entries.MessageChatEntry;
import ru.cylavo.rtc.chat.ui.entries.MessageSendingStatus;
import ru.cylavo.rtc.chat.ui.viewholders.ChatViewHolder;
import ru.cylavo.rtc.chat.ui.viewholders.ChatViewHolder.ViewHolderType;
import ru.cylavo.rtc.chat.ui.viewholders.MessageViewHolder;
import ru.cylavo.rtc.common.PendingRequestsQueue;
import ru.cylavo.rtc.common.enumerations.LoginResult;
import ru.cylavo.rtc.common.messages.client.LoginRequest;
import ru.cylavo.rtc.common.messages.server.LoginResultNotification;
import stubs.ChatServerStub;

public class ChatTest extends ServerTestBase {

    /**
     * A day in milliseconds, 86,400,000; the 24L keeps the product in long, so 2 * DAY and the
     * date sums below stay in long arithmetic.
     */
    private static final long DAY = 24L * 3600 * 1000;
    /**
     * Set by openChat or by the test itself. chatId is read by waitForSaved, managerSends and
     * entry, so those helpers need it set first.
     */
    private String clientToken;
    private int chatId;

    /** Signs a client in, adds a manager and opens the chat from the bottom navigation. */
    private ChatActivity openChat() throws Exception {
        // The manager is added after sign-in and before the chat opens, so the manager token can
        // later log in on the socket.
        clientToken = signIn("+79990001122", "ivan@example.com").token;
        chatServer.addManager("manager-token", "Мария", "secret");
        // Selecting the consultation item goes through ActivityCommonUtils.openNavigationItem; the
        // intent it starts is handed to open to build the ChatActivity.
        bonus screen = open(bonus.class);
        ((BottomNavigationView) screen.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_consultation);
        ChatActivity chat = open(ChatActivity.class, waitForStarted(screen, ChatActivity.class));
        // Opened this way the chat has no ChatId, so prepareData looks the chat up and stores it
        // in Settings; a value other than -1 shows the lookup is done.
        waitFor(() -> Settings.getInstance().getSupportChatId() != -1);
        chatId = Settings.getInstance().getSupportChatId();
        return chat;
    }

    private static RecyclerView list(Activity chat) {
        // The chat fragment lives in the consultation container. Null is returned until the
        // fragment and its view exist, so waitFor conditions can call this before the screen is
        // ready.
        Fragment fragment = ((ChatActivity) chat).getSupportFragmentManager()
                .findFragmentById(com.evrezo.dev.common.R.id.frameLayout_consultation_chat_container);
        return fragment == null || fragment.getView() == null ? null : fragment.getView().findViewById(com.evrezo.dev.common.R.id.chatRecyclerView_chat_content);
    }

    private static List<ViewHolderType> entries(Activity chat) {
        RecyclerView.Adapter<?> adapter = list(chat) == null ? null : list(chat).getAdapter();
        List<ViewHolderType> types = new ArrayList<>();
        // Each adapter view type is mapped back to its enum, giving the entries in display order;
        // with no adapter the list stays empty.
        if (adapter != null)
            for (int i = 0; i < adapter.getItemCount(); i++)
                types.add(ViewHolderType.fromPrimitiveValue(adapter.getItemViewType(i)));
        return types;
    }

    private static void waitForEntries(Activity chat, ViewHolderType... expected) {
        // Waits for an exact match of types, count and order, not for a prefix or a subset.
        waitFor(() -> entries(chat).equals(java.util.Arrays.asList(expected)));
    }

    /**
     * The stored history must appear grouped by day, in the chat the server assigned to the
     * client. The points on the app server must reach the top bar.
     */
    @Test
    public void openingTheChatShowsItsHistoryByDay() throws Exception {
        clientToken = signIn("+79990001122", "ivan@example.com").token;
        // The app server's record is keyed by the phone without its +7; the 40 points set here
        // should reach the points button through CounterTask.
        appServer.user("9990001122").points = 40;
        chatServer.addManager("manager-token", "Мария", "secret");
        int mine = chatServer.chatOf(clientToken);
        long now = System.currentTimeMillis();
        // Two messages two days back, a minute apart, and one message now fall on two days, so two
        // DATE headers are expected. Manager messages show as incoming and the client's own as
        // outgoing.
        chatServer.addHistory(mine, "manager-token", "Здравствуйте!", new Date(now - 2 * DAY));
        chatServer.addHistory(mine, clientToken, "Добрый день", new Date(now - 2 * DAY + 60000));
        chatServer.addHistory(mine, "manager-token", "Ждём вас", new Date(now));

        bonus screen = open(bonus.class);
        ((BottomNavigationView) screen.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_consultation);
        ChatActivity chat = open(ChatActivity.class, waitForStarted(screen, ChatActivity.class));
        waitForEntries(chat, ViewHolderType.DATE, ViewHolderType.INCOMING_TEXT, ViewHolderType.OUTGOING_TEXT,
                ViewHolderType.DATE, ViewHolderType.INCOMING_TEXT);
        // The lookup stored exactly the chat the server made for this token.
        assertEquals(mine, Settings.getInstance().getSupportChatId());
        // contentEquals is used because the button's text is a CharSequence, not necessarily a
        // String.
        waitFor(() -> "40".contentEquals(((android.widget.Button) chat.findViewById(R.id.btn_points_top)).getText()));
    }

    /**
     * Copy-on-write because OkHttp's listener thread adds frames while the test thread streams
     * over the list.
     */
    private final List<String> managerFrames = new CopyOnWriteArrayList<>();

    /** The support manager's own connection to the chat socket, logged in. */
    private WebSocket connectManager() {
        // A second socket, separate from the app's chat client, plays the support side of the
        // conversation.
        WebSocket socket = new OkHttpClient().newWebSocket(new Request.Builder().url(chatServer.url() + "Chat").build(),
                new WebSocketListener() {
                    @Override
                    public void onMessage(WebSocket webSocket, String text) {
                        managerFrames.add(text);
                    }
                });
        // Logs in first and waits for a frame containing Success, so later SendMessage frames come
        // from a logged-in manager.
        socket.send(frame("Login", "{\"UserToken\":\"manager-token\"}"));
        waitFor(() -> managerFrames.stream().anyMatch(f -> f.contains("\"Success\"")));
        return socket;
    }

    private static String frame(String type, String data) {
        // data is inserted unquoted, so it must already be JSON; each frame gets a fresh random
        // MessageId.
        return "{\"ApiVersion\":\"1.0\",\"MessageId\":\"" + UUID.randomUUID() + "\",\"Type\":\"" + type + "\",\"Data\":" + data + "}";
    }

    private static void waitForInterface(ChatActivity chat) {
        // The interface counts as ready once the list has an adapter and no loading indicator
        // entry is left in it.
        waitFor(() -> list(chat) != null && list(chat).getAdapter() != null
                && !entries(chat).contains(ViewHolderType.LOADING_INDICATOR));
    }

    @SuppressWarnings("unchecked")
    private static MessageChatEntry<?> lastEntry(ChatActivity chat) {
        RecyclerView view = list(chat);
        // findViewHolderForAdapterPosition gives null for rows that are not laid out, so the list
        // is scrolled to the end and polled until the last row exists.
        view.scrollToPosition(view.getAdapter().getItemCount() - 1);
        waitFor(() -> view.findViewHolderForAdapterPosition(view.getAdapter().getItemCount() - 1) != null);
        return ((MessageViewHolder<?>) view.findViewHolderForAdapterPosition(view.getAdapter().getItemCount() - 1))
                .getChatEntry();
    }

    /**
     * The client's text must be stored by the server and reach the manager as a NewMessage frame.
     * The manager's reply must then appear as an incoming entry after the outgoing one, under a
     * single date header.
     */
    @Test
    public void textsAreSentAndReceivedOverTheSocket() throws Exception {
        ChatActivity chat = openChat();
        waitForInterface(chat);
        WebSocket manager = connectManager();

        EditText input = chat.findViewById(com.evrezo.dev.common.R.id.editText_chat_message);
        input.setText("Когда будет готова машина?");
        chat.findViewById(com.evrezo.dev.common.R.id.imageButton_chat_send).performClick();
        waitFor(() -> chatServer.messages(chatId).size() == 1);
        assertEquals("Когда будет готова машина?", chatServer.messages(chatId).get(0).text);
        waitFor(() -> managerFrames.stream().anyMatch(f -> f.contains("NewMessage") && f.contains("Когда будет готова")));

        manager.send(frame("SendMessage", "{\"ChatId\":" + chatId + ",\"Text\":\"Сегодня к вечеру\"}"));
        waitForEntries(chat, ViewHolderType.DATE, ViewHolderType.OUTGOING_TEXT, ViewHolderType.INCOMING_TEXT);
        assertEquals("Сегодня к вечеру", lastEntry(chat).getMessage().text);
        // 1000 is the normal-closure code of the WebSocket protocol.
        manager.close(1000, null);
    }

    /** Answers the camera or picker that the chat started, after writing what it would save. */
    private static Intent answer(ChatActivity chat, String expectedAction, byte[] content) throws Exception {
        // Takes the next activity the chat started for a result and checks its action before
        // answering it.
        ShadowActivity.IntentForResult request = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(expectedAction, request.intent.getAction());
        Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Camera intents carry EXTRA_OUTPUT, and content is written to the external file named by
        // its last segment, where the chat reads the capture. Picker intents carry none, so null
        // content is never written.
        if (output != null)
            Files.write(new File(Environment.getExternalStorageDirectory(), output.getLastPathSegment()).toPath(), content);
        return request.intent;
    }

    private MessageChatEntry<?> waitForSaved(ChatActivity chat, int count) {
        waitFor(() -> chatServer.messages(chatId).size() == count);
        // A non-zero server id together with SENT means the local entry has been replaced by the
        // saved message.
        waitFor(() -> lastEntry(chat).getSendingStatus() == MessageSendingStatus.SENT && lastEntry(chat).getMessage().id != 0);
        return lastEntry(chat);
    }

    /**
     * Each attachment kind (photo, video, picked file and voice recording) must be uploaded and
     * saved as the next message. Each must be shown with its outgoing type.
     */
    @Test
    public void attachmentsAreUploadedAndReplacedBySavedMessages() throws Exception {
        // Permissions are granted up front, so no permission request interrupts the clicks below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ChatActivity chat = openChat();
        waitForInterface(chat);

        chat.findViewById(com.evrezo.dev.common.R.id.imageButton_attach_from_camera).performClick();
        chat.findViewById(com.evrezo.dev.common.R.id.button_take_photo).performClick();
        shadowOf(chat).receiveResult(answer(chat, MediaStore.ACTION_IMAGE_CAPTURE, new byte[]{1, 2, 3}), Activity.RESULT_OK, null);
        // The regex keeps the word in the last parentheses: "x.jpg (Image)" becomes "Image", so
        // only the type is checked, not the generated file name.
        assertEquals("Image", chatServer.documentName(waitForSaved(chat, 1).getMessage().attachment.id).replaceAll(".*\\((\\w+)\\)", "$1"));

        chat.findViewById(com.evrezo.dev.common.R.id.button_take_video).performClick();
        shadowOf(chat).receiveResult(answer(chat, MediaStore.ACTION_VIDEO_CAPTURE, new byte[]{4, 5}), Activity.RESULT_OK, null);
        assertTrue(chatServer.documentName(waitForSaved(chat, 2).getMessage().attachment.id).endsWith(".mp4 (Video)"));

        File report = new File(Environment.getExternalStorageDirectory(), "report.pdf");
        // The picked URI's last segment names this file in external storage, so it must exist
        // before the result arrives.
        Files.write(report.toPath(), "%PDF".getBytes());
        chat.findViewById(com.evrezo.dev.common.R.id.imageButton_chat_attach).performClick();
        Intent picker = answer(chat, Intent.ACTION_OPEN_DOCUMENT, null);
        shadowOf(chat).receiveResult(picker, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.evrezo.dev.provider/external_files/report.pdf")));
        assertEquals("report.pdf (File)", chatServer.documentName(waitForSaved(chat, 3).getMessage().attachment.id));

        chat.findViewById(com.evrezo.dev.common.R.id.imageButton_attach_from_mic).performClick();
        Fragment fragment = chat.getSupportFragmentManager()
                .findFragmentById(com.evrezo.dev.common.R.id.frameLayout_consultation_chat_container);
        // Reflection reads the private path of the recording the mic button started; bytes are
        // written there so that sending uploads a non-empty file.
        java.lang.reflect.Field recording = ChatFragment.class.getDeclaredField("audioRecordTempFileName");
        recording.setAccessible(true);
        Files.write(new File((String) recording.get(fragment)).toPath(), new byte[]{7, 7, 7});
        chat.findViewById(com.evrezo.dev.common.R.id.button_send_recording).performClick();
        assertTrue(chatServer.documentName(waitForSaved(chat, 4).getMessage().attachment.id).endsWith(".3gp (Voice)"));
        // One date header, then the four outgoing kinds in the order they were sent.
        assertEquals(java.util.Arrays.asList(ViewHolderType.DATE, ViewHolderType.OUTGOING_IMAGE, ViewHolderType.OUTGOING_VIDEO,
                ViewHolderType.OUTGOING_FILE, ViewHolderType.OUTGOING_VOICE), entries(chat));
    }

    /**
     * A zero-byte photo must stay in the list marked ERROR, with nothing stored on the server.
     */
    @Test
    public void emptyUploadMarksTheEntryAsFailed() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ChatActivity chat = openChat();
        waitForInterface(chat);
        chat.findViewById(com.evrezo.dev.common.R.id.button_take_photo).performClick();
        shadowOf(chat).receiveResult(answer(chat, MediaStore.ACTION_IMAGE_CAPTURE, new byte[0]), Activity.RESULT_OK, null);
        waitFor(() -> entries(chat).contains(ViewHolderType.OUTGOING_IMAGE)
                && lastEntry(chat).getSendingStatus() == MessageSendingStatus.ERROR);
        assertTrue(chatServer.messages(chatId).isEmpty());
    }

    /** The manager uploads a file and sends it to the client's chat; returns the document's id. */
    private int managerSends(WebSocket manager, String fileName, String type, byte[] content) throws Exception {
        // Uploads first, then sends a SendMessage frame that carries only the AttachmentId and no
        // text.
        int documentId = managerUploads(fileName, type, content);
        manager.send(frame("SendMessage", "{\"ChatId\":" + chatId + ",\"AttachmentId\":" + documentId + "}"));
        return documentId;
    }

    /** The manager uploads a file; returns the document's id. */
    private int managerUploads(String fileName, String type, byte[] content) throws Exception {
        // The file travels as standard Base64 inside a JSON body posted to the upload endpoint;
        // the reply's DocumentId names the stored document.
        String body = "{\"UserToken\":\"manager-token\",\"FileName\":\"" + fileName + "\",\"type\":\"" + type
                + "\",\"File\":\"" + java.util.Base64.getEncoder().encodeToString(content) + "\"}";
        String reply = new OkHttpClient().newCall(new Request.Builder().url(chatServer.url() + "new/UploadDocument.php")
                .post(RequestBody.create(body, MediaType.get("application/json"))).build()).execute().body().string();
        return new com.google.gson.JsonParser().parse(reply).getAsJsonObject().get("DocumentId").getAsInt();
    }

    private static void clickLast(ChatActivity chat, int viewId) {
        // lastEntry scrolls the last row into view. The loop then drains activities that were
        // already started, so the waitForStarted after the click sees only the activity the click
        // opens.
        lastEntry(chat);
        while (shadowOf(chat).getNextStartedActivity() != null) {
            // permission requests of the chat screen
        }
        RecyclerView view = list(chat);
        view.findViewHolderForAdapterPosition(view.getAdapter().getItemCount() - 1).itemView.findViewById(viewId).performClick();
    }

    /**
     * Each received attachment must be downloaded under its document id and opened with the right
     * type. Voice rows must play, pause, resume, and fall back to inactive when preparing or
     * downloading fails.
     */
    @Test
    public void receivedAttachmentsOpen() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ChatActivity chat = openChat();
        waitForInterface(chat);
        WebSocket manager = connectManager();
        // Received files are expected in this folder, in one subfolder per document id.
        File downloads = new File(Environment.getExternalStorageDirectory(), "AutopilotDownloads");

        int first = managerSends(manager, "car.png", "Image", new byte[]{1, 2, 3});
        waitForEntries(chat, ViewHolderType.DATE, ViewHolderType.INCOMING_IMAGE);
        clickLast(chat, com.evrezo.dev.common.R.id.constraintLayout_chat_document_container);
        Intent image = waitForStarted(chat, null);
        assertEquals("image/*", image.getType());
        // Three bytes on disk show the first image was downloaded before being opened.
        assertEquals(3, new File(downloads, first + "/car.png").length());
        // Same file name again: the document id in the path keeps the two downloads apart, which
        // their sizes of 3 and 2 bytes confirm.
        int second = managerSends(manager, "car.png", "Image", new byte[]{4, 5});
        waitForEntries(chat, ViewHolderType.DATE, ViewHolderType.INCOMING_IMAGE, ViewHolderType.INCOMING_IMAGE);
        clickLast(chat, com.evrezo.dev.common.R.id.constraintLayout_chat_document_container);
        assertTrue(waitForStarted(chat, null).getDataString().endsWith(second + "/car.png"));
        assertEquals(2, new File(downloads, second + "/car.png").length());

        managerSends(manager, "clip.mp4", "Video", new byte[]{4, 5});
        waitFor(() -> entries(chat).contains(ViewHolderType.INCOMING_VIDEO));
        clickLast(chat, com.evrezo.dev.common.R.id.constraintLayout_chat_document_container);
        assertEquals("video/*", waitForStarted(chat, null).getType());

        managerSends(manager, "invoice.pdf", "File", "%PDF".getBytes());
        waitFor(() -> entries(chat).contains(ViewHolderType.INCOMING_FILE));
        clickLast(chat, com.evrezo.dev.common.R.id.constraintLayout_chat_document_container);
        assertTrue(waitForStarted(chat, null).getDataString().endsWith("/invoice.pdf"));

        int voice = managerSends(manager, "voice.3gp", "Voice", new byte[]{9, 9});
        // ShadowMediaPlayer needs media info registered for a data source before it can be
        // prepared. 3000 is the duration in milliseconds and 0 the preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(new File(downloads, voice + "/voice.3gp").getPath()),
                new ShadowMediaPlayer.MediaInfo(3000, 0));
        waitFor(() -> entries(chat).contains(ViewHolderType.INCOMING_VOICE));
        clickLast(chat, com.evrezo.dev.common.R.id.imageView_chat_document_icon);
        ChatFragment fragment = (ChatFragment) chat.getSupportFragmentManager()
                .findFragmentById(com.evrezo.dev.common.R.id.frameLayout_consultation_chat_container);
        // The first voice click starts the fragment's shared player.
        waitFor(() -> fragment.mediaPlayer != null && fragment.mediaPlayer.isPlaying());

        int paused = managerSends(manager, "paused.3gp", "Voice", new byte[]{8});
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(new File(downloads, paused + "/paused.3gp").getPath()),
                new ShadowMediaPlayer.MediaInfo(2000, 0));
        OutgoingVoiceMessageViewHolder pausedRow = lastVoice(chat, 2);
        // Two clicks on a fresh row mean play, then pause; the row must end inactive and not
        // playing.
        pausedRow.voicePlayerIcon.performClick();
        pausedRow.voicePlayerIcon.performClick();
        waitFor(() -> pausedRow.audioPlayer != null);
        assertFalse(pausedRow.voicePlayerIcon.isActivated() || pausedRow.audioPlayer.isPlaying());

        int again = managerSends(manager, "again.3gp", "Voice", new byte[]{5});
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(new File(downloads, again + "/again.3gp").getPath()),
                new ShadowMediaPlayer.MediaInfo(2000, 0));
        OutgoingVoiceMessageViewHolder againRow = lastVoice(chat, 3);
        againRow.voicePlayerIcon.performClick();
        againRow.voicePlayerIcon.performClick();
        // After play and pause, waits for the download to finish and 200 ms more, so the third
        // click resumes a ready player.
        while (!new File(downloads, again + "/again.3gp").exists())
            Thread.sleep(10);
        Thread.sleep(200);
        againRow.voicePlayerIcon.performClick();
        waitFor(() -> againRow.audioPlayer != null && againRow.audioPlayer.isPlaying());
        assertTrue(againRow.voicePlayerIcon.isActivated());

        int broken = managerSends(manager, "broken.3gp", "Voice", new byte[]{7});
        // Preparing this path throws, so the row must turn inactive and keep no player.
        ShadowMediaPlayer.addException(DataSource.toDataSource(new File(downloads, broken + "/broken.3gp").getPath()),
                new java.io.IOException("corrupt"));
        OutgoingVoiceMessageViewHolder brokenRow = lastVoice(chat, 4);
        brokenRow.voicePlayerIcon.performClick();
        waitFor(() -> new File(downloads, broken + "/broken.3gp").exists() && !brokenRow.voicePlayerIcon.isActivated());
        assertNull(brokenRow.audioPlayer);

        managerSends(manager, "lost.3gp", "Voice", new byte[]{6});
        OutgoingVoiceMessageViewHolder lostRow = lastVoice(chat, 5);
        // With the server closed before the click, the download fails and the icon must return to
        // inactive.
        chatServer.close();
        lostRow.voicePlayerIcon.performClick();
        waitFor(() -> !lostRow.voicePlayerIcon.isActivated());
    }

    /** The row of the newest voice message, once the chat shows the given number of them. */
    private static OutgoingVoiceMessageViewHolder lastVoice(ChatActivity chat, int voices) {
        // Counting incoming voice entries shows the newest one has arrived before its row is
        // taken.
        waitFor(() -> java.util.Collections.frequency(entries(chat), ViewHolderType.INCOMING_VOICE) == voices);
        lastEntry(chat);
        RecyclerView view = list(chat);
        return (OutgoingVoiceMessageViewHolder) view.findViewHolderForAdapterPosition(view.getAdapter().getItemCount() - 1);
    }

    /**
     * Only the newest page shows at first. Scrolling to the top must load the rest, still under
     * one date header.
     */
    @Test
    public void scrollingToTheTopLoadsTheOlderPage() throws Exception {
        clientToken = signIn("+79990001122", "ivan@example.com").token;
        chatServer.addManager("manager-token", "Мария", "secret");
        chatId = chatServer.chatOf(clientToken);
        java.util.Calendar noon = java.util.Calendar.getInstance();
        noon.add(java.util.Calendar.DAY_OF_MONTH, -1);
        noon.set(java.util.Calendar.HOUR_OF_DAY, 12);
        // PAGE_SIZE + 5 messages a minute apart from noon yesterday stay on one day while that
        // many minutes are under twelve hours, so one DATE header is expected.
        for (int i = 0; i < ChatServerStub.PAGE_SIZE + 5; i++)
            chatServer.addHistory(chatId, i % 2 == 0 ? "manager-token" : clientToken, "Сообщение " + i,
                    new Date(noon.getTimeInMillis() + i * 60000L));
        // A chat id in the intent skips the lookup, since prepareData uses a non-zero id as given.
        ChatActivity chat = open(ChatActivity.class, new Intent().putExtra(ChatActivity.ARG_CHAT_ID, chatId));
        waitForInterface(chat);
        // The first page holds PAGE_SIZE messages plus their date header.
        waitFor(() -> entries(chat).size() == ChatServerStub.PAGE_SIZE + 1);

        // Overshooting upward reaches the top, where ChatRecyclerView.onScrolled sees dy < 0 and
        // calls loadMessages.
        list(chat).scrollBy(0, -100000);
        // The remaining 5 messages join, giving PAGE_SIZE + 6 entries under the same header.
        waitFor(() -> entries(chat).size() == ChatServerStub.PAGE_SIZE + 6);
        assertEquals(1, java.util.Collections.frequency(entries(chat), ViewHolderType.DATE));
    }

    /**
     * Two logins on the same ChatClient: an unknown token fails and leaves no current user. The
     * client's own token then succeeds with the signed-in user's name.
     */
    @Test
    public void loginFailsForAnUnknownToken() throws Exception {
        clientToken = signIn("+79990001122", "ivan@example.com").token;
        ChatClient<ApplicationUserInfo> client = new ChatClient<>(ApiClientConfiguration.getDefault().getRtcChatUrl(),
                ApplicationUserInfo.class);
        // A one-element array lets the lambda store the reply; the slot is cleared before each new
        // login so that waitFor sees the new reply.
        LoginResultNotification<?>[] result = new LoginResultNotification<?>[1];
        client.login(new LoginRequest("unknown"), (response, error) -> result[0] = response);
        waitFor(() -> result[0] != null);
        assertEquals(LoginResult.FAIL, result[0].result);
        assertEquals(null, client.getCurrentUser());

        result[0] = null;
        client.login(new LoginRequest(clientToken), (response, error) -> result[0] = response);
        waitFor(() -> result[0] != null);
        assertEquals(LoginResult.SUCCESS, result[0].result);
        assertEquals("Иван", client.getCurrentUser().name);
        client.logout();
    }

    /** Counts the client's disconnect reports. */
    private static int[] countDisconnects(ChatClient<ApplicationUserInfo> client) {
        int[] disconnects = {0};
        client.setCallback(new IChatCallback<ApplicationUserInfo>() {
            @Override
            public void onNewMessage(ChatMessage<ApplicationUserInfo> message) {
            }

            @Override
            public void onDisconnect() {
                disconnects[0]++;
            }
        });
        return disconnects;
    }

    /**
     * After logout the same client must log in again and send, with one disconnect report across
     * that cycle. Against a server with broken replies, the failure is reported once and the next
     * login makes a new request.
     */
    @Test
    public void reconnectsAfterLogoutAndAfterAFailedConnection() throws Exception {
        clientToken = signIn("+79990001122", "ivan@example.com").token;
        chatId = chatServer.chatOf(clientToken);
        ChatClient<ApplicationUserInfo> client = new ChatClient<>(ApiClientConfiguration.getDefault().getRtcChatUrl(),
                ApplicationUserInfo.class);
        int[] disconnects = countDisconnects(client);
        Object[] result = new Object[1];
        client.login(new LoginRequest(clientToken), (response, error) -> result[0] = response);
        waitFor(() -> result[0] != null);
        client.logout();
        result[0] = null;
        client.login(new LoginRequest(clientToken), (response, error) -> result[0] = response);
        waitFor(() -> result[0] != null);
        // The pause gives any late disconnect report time to arrive before the count is checked.
        Thread.sleep(500);
        assertEquals(1, disconnects[0]);
        result[0] = null;
        client.sendMessage(new SendMessageRequest(chatId, "Здравствуйте", null), (response, error) -> result[0] = response);
        waitFor(() -> result[0] != null);
        // The message is stored on the server, so the session after the second login works.
        assertEquals(1, chatServer.messages(chatId).size());
        client.logout();

        serveBrokenReplies();
        ChatClient<ApplicationUserInfo> failing = new ChatClient<>(brokenServer.url("/Chat").toString(), ApplicationUserInfo.class);
        int[] failures = countDisconnects(failing);
        failing.login(new LoginRequest(clientToken), (response, error) -> { });
        waitFor(() -> failures[0] == 1);
        failing.login(new LoginRequest(clientToken), (response, error) -> { });
        // Two requests reached the broken server, so the second login opened a new connection
        // rather than giving up.
        waitFor(() -> brokenServer.getRequestCount() == 2);
    }

    private static long timerThreads() {
        // Counts live threads named like java.util.Timer's default thread names: Timer-0, Timer-1
        // and so on.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
    }

    /**
     * A repeated request id must be refused without its callback ever running, and the first
     * callback must receive only the answer.
     */
    @Test
    public void pendingRequestsStopTheirTimersAndARepeatedIdIsRefused() throws Exception {
        long timersBefore = timerThreads();
        PendingRequestsQueue queue = new PendingRequestsQueue(1);
        List<Object> first = new CopyOnWriteArrayList<>();
        List<Object> second = new CopyOnWriteArrayList<>();
        UUID id = UUID.randomUUID();
        assertTrue(queue.addRequest(id, (response, error) -> first.add(error == null ? response : error)));
        assertFalse(queue.addRequest(id, (response, error) -> second.add(error == null ? response : error)));
        queue.completeRequest(id, "answer");
        // The wait lets any timeout still scheduled fire, which would add an error to first.
        Thread.sleep(1500);
        assertEquals(java.util.Collections.singletonList("answer"), first);
        assertTrue(second.isEmpty());
        // The timer threads drop back to the earlier count, so completing the request stopped its
        // timer.
        waitFor(() -> timerThreads() <= timersBefore);
    }

    /**
     * A message added while the first history load is pending must stay in the list. A failed load
     * must not report itself as loaded. The next successful load must report the full count.
     */
    @Test
    public void newMessageDuringTheFirstHistoryLoadAndLoadedAfterInsert() {
        List<ChatAdapter.LoadingCallback<ApplicationUserInfo>> loads = new ArrayList<>();
        List<Integer> loaded = new ArrayList<>();
        // The anonymous adapter records each load callback instead of fetching, so the test
        // decides when and how each load ends; it creates no views.
        ChatAdapter<ApplicationUserInfo> adapter = new ChatAdapter<ApplicationUserInfo>(null) {
            @Override
            protected void onLoadMessages(ChatMessage<ApplicationUserInfo> lastMessage, LoadingCallback<ApplicationUserInfo> callback) {
                loads.add(callback);
            }

            @Override
            protected void onMessagesLoaded() {
                loaded.add(getItemCount());
            }

            @Override
            public ChatViewHolder onCreateViewHolder(ViewGroup parent, ViewHolderType viewType) {
                return null;
            }
        };
        adapter.loadMessages();
        // Idling the main looper runs the work the adapter posted to it.
        shadowOf(Looper.getMainLooper()).idle();
        adapter.addMessage(new MessageChatEntry<>(new ChatMessage<>(2, new Date(), null, 1, "Ждём вас", null),
                MessageSendingStatus.SENT));
        shadowOf(Looper.getMainLooper()).idle();
        // While the first load is pending, the added message brings the list to 3 entries.
        assertEquals(3, adapter.getItemCount());

        // The first load fails, so onMessagesLoaded must not be called.
        loads.get(0).handle(null, new java.io.IOException("offline"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(loaded.isEmpty());
        adapter.loadMessages();
        shadowOf(Looper.getMainLooper()).idle();
        List<ChatMessage<ApplicationUserInfo>> older = new ArrayList<>();
        older.add(new ChatMessage<>(1, new Date(System.currentTimeMillis() - 2 * DAY), null, 1, "Здравствуйте", null));
        // The second load returns one message two days older, and onMessagesLoaded reports 4
        // entries, once.
        loads.get(1).handle(older, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(java.util.Collections.singletonList(4), loaded);
    }

    /**
     * Picked files are typed by their extension regardless of case: .JPG is an Image and .3gp a
     * Video.
     */
    @Test
    public void pickedFilesAreTypedByTheirExtension() throws Exception {
        ChatActivity chat = openChat();
        waitForInterface(chat);
        Files.write(new File(Environment.getExternalStorageDirectory(), "photo.JPG").toPath(), new byte[]{1});
        chat.findViewById(com.evrezo.dev.common.R.id.imageButton_chat_attach).performClick();
        shadowOf(chat).receiveResult(answer(chat, Intent.ACTION_OPEN_DOCUMENT, null), Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.evrezo.dev.provider/external_files/photo.JPG")));
        assertEquals("photo.JPG (Image)", chatServer.documentName(waitForSaved(chat, 1).getMessage().attachment.id));
        // Index 1 because the date header comes first.
        assertEquals(ViewHolderType.OUTGOING_IMAGE, entries(chat).get(1));

        Files.write(new File(Environment.getExternalStorageDirectory(), "clip.3gp").toPath(), new byte[]{2});
        chat.findViewById(com.evrezo.dev.common.R.id.imageButton_chat_attach).performClick();
        shadowOf(chat).receiveResult(answer(chat, Intent.ACTION_OPEN_DOCUMENT, null), Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.evrezo.dev.provider/external_files/clip.3gp")));
        assertEquals("clip.3gp (Video)", chatServer.documentName(waitForSaved(chat, 2).getMessage().attachment.id));
    }

    @SuppressWarnings("unchecked")
    private static MessageViewHolder<ApplicationUserInfo> row(RecyclerView view, ViewHolderType type) {
        // The view holder is created outside the list, so bindChatEntry can be called on it
        // directly with any entry.
        return (MessageViewHolder<ApplicationUserInfo>) view.getAdapter().createViewHolder(view, type.toPrimitiveValue());
    }

    private MessageChatEntry<ApplicationUserInfo> entry(ru.cylavo.rtc.chat.enumerations.AttachmentType type, String link,
                                                        MessageSendingStatus status) {
        // Message id 1 in the test's chat with no text; the attachment has id 5, the name car.png,
        // and the given type and link.
        return new MessageChatEntry<>(new ChatMessage<>(1, new Date(), null, chatId, null,
                new ru.cylavo.rtc.chat.models.Attachment(5, "car.png", type, link)), status);
    }

    /**
     * A row bound again must show the state of its new entry: status text, seek bar, player and
     * progress all follow the latest binding.
     */
    @Test
    public void reboundRowsShowTheStateOfTheirNewEntry() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ChatActivity chat = openChat();
        waitForInterface(chat);
        RecyclerView view = list(chat);
        // A link the stub server does not serve.
        String missing = chatServer.url() + "no-such-file.png";
        int progress = com.evrezo.dev.common.R.id.progressBar_chat_entry;

        MessageViewHolder<ApplicationUserInfo> file = row(view, ViewHolderType.OUTGOING_FILE);
        file.bindChatEntry(entry(ru.cylavo.rtc.chat.enumerations.AttachmentType.FILE, missing, MessageSendingStatus.SENT));
        file.bindChatEntry(entry(ru.cylavo.rtc.chat.enumerations.AttachmentType.FILE, missing, MessageSendingStatus.ERROR));
        // Rebinding from SENT to ERROR must show the status text.
        assertEquals(android.view.View.VISIBLE, file.itemView.findViewById(com.evrezo.dev.common.R.id.textView_chat_document_status).getVisibility());

        OutgoingVoiceMessageViewHolder voice = (OutgoingVoiceMessageViewHolder) row(view, ViewHolderType.OUTGOING_VOICE);
        // Enabled first, so the check below shows that binding a SENDING entry disables it.
        voice.playerSeekBar.setEnabled(true);
        voice.bindChatEntry(entry(ru.cylavo.rtc.chat.enumerations.AttachmentType.VOICE, missing, MessageSendingStatus.SENDING));
        assertFalse(voice.playerSeekBar.isEnabled());
        // A real upload gives a link the stub serves, so the click can start playback.
        int recording = managerUploads("old.3gp", "Voice", new byte[]{1});
        voice.bindChatEntry(entry(ru.cylavo.rtc.chat.enumerations.AttachmentType.VOICE,
                chatServer.url() + "files/" + recording + "/old.3gp", MessageSendingStatus.SENT));
        voice.voicePlayerIcon.performClick();
        voice.bindChatEntry(entry(ru.cylavo.rtc.chat.enumerations.AttachmentType.VOICE, missing, MessageSendingStatus.ERROR));
        // The row was rebound to an ERROR entry while playing; after the wait and the looper run
        // it must hold no player.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(voice.audioPlayer);

        MessageViewHolder<ApplicationUserInfo> sent = row(view, ViewHolderType.OUTGOING_IMAGE);
        sent.bindChatEntry(entry(ru.cylavo.rtc.chat.enumerations.AttachmentType.IMAGE, missing, MessageSendingStatus.SENT));
        // Even with a missing link, a SENT image ends with its progress hidden and some drawable
        // set.
        waitFor(() -> sent.itemView.findViewById(progress).getVisibility() == android.view.View.GONE);
        assertNotNull(((android.widget.ImageView) sent.itemView.findViewById(com.evrezo.dev.common.R.id.imageView_chat_image)).getDrawable());

        // For both directions, rebinding a SENT row to a SENDING entry must show the progress
        // again.
        for (ViewHolderType type : new ViewHolderType[]{ViewHolderType.OUTGOING_IMAGE, ViewHolderType.INCOMING_IMAGE}) {
            MessageViewHolder<ApplicationUserInfo> image = row(view, type);
            image.bindChatEntry(entry(ru.cylavo.rtc.chat.enumerations.AttachmentType.IMAGE, missing, MessageSendingStatus.SENT));
            image.bindChatEntry(entry(ru.cylavo.rtc.chat.enumerations.AttachmentType.IMAGE, missing, MessageSendingStatus.SENDING));
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(type.toString(), android.view.View.VISIBLE, image.itemView.findViewById(progress).getVisibility());
        }
    }

    /**
     * Detach and attach recreate the fragment's view; the new list must get a layout manager
     * again, and sending must still work.
     */
    @Test
    public void aRecreatedChatViewIsWiredAgain() throws Exception {
        ChatActivity chat = openChat();
        waitForInterface(chat);
        Fragment fragment = chat.getSupportFragmentManager()
                .findFragmentById(com.evrezo.dev.common.R.id.frameLayout_consultation_chat_container);
        chat.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        chat.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        waitForInterface(chat);
        assertNotNull(list(chat).getLayoutManager());
        ((EditText) chat.findViewById(com.evrezo.dev.common.R.id.editText_chat_message)).setText("Снова здесь");
        chat.findViewById(com.evrezo.dev.common.R.id.imageButton_chat_send).performClick();
        waitFor(() -> chatServer.messages(chatId).size() == 1);
    }

    /**
     * A denied storage answer to request 200 must show the memory dialog. Once storage is granted,
     * the mic must open the recording panel, and pausing and resuming must close it.
     */
    @Test
    public void recordingPanelFollowsTheRecorderAndTheRightPermission() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // An ActivityController is kept so the test can pause and resume the screen later.
        org.robolectric.android.controller.ActivityController<ChatActivity> controller =
                org.robolectric.Robolectric.buildActivity(ChatActivity.class,
                        new Intent().putExtra(ChatActivity.ARG_CHAT_ID, chatServer.chatOf(signIn("+79990001122", "ivan@example.com").token)));
        ChatActivity chat = controller.setup().get();
        waitForInterface(chat);
        Fragment fragment = chat.getSupportFragmentManager()
                .findFragmentById(com.evrezo.dev.common.R.id.frameLayout_consultation_chat_container);
        chat.findViewById(com.evrezo.dev.common.R.id.imageButton_attach_from_mic).performClick();
        // The fragment's handler is called directly, as the system would call it after the user
        // refused.
        fragment.onRequestPermissionsResult(200, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        waitForDialog("Разрешите доступ к памяти").dismiss();

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        chat.findViewById(com.evrezo.dev.common.R.id.imageButton_attach_from_mic).performClick();
        android.view.View panel = chat.findViewById(com.evrezo.dev.common.R.id.constraintLayout_record_audio_view);
        assertEquals(android.view.View.VISIBLE, panel.getVisibility());
        controller.pause().resume();
        assertEquals(android.view.View.GONE, panel.getVisibility());
    }
}
