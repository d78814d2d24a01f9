/*
 * Generic client for a chat service over one OkHttp web socket, where TUserInfo is the user type
 * decoded from server replies. login must come first: it opens the socket when none is held, and
 * send drops anything while the socket is null. Each request is wrapped with a message id and
 * registered in the pending-request queue, which the listener completes when a reply names that id
 * in ReplyTo. The listener also stores the logged-in user and forwards new messages to the
 * callback; logout, server closing and failure all clear the socket and report a disconnect.
 */
package ru.cylavo.rtc.chat;

import android.util.Log;

import com.google.common.reflect.TypeParameter;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;
import java.util.UUID;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import ru.cylavo.rtc.chat.enumerations.ClientMessageType;
import ru.cylavo.rtc.chat.enumerations.ServerMessageType;
import ru.cylavo.rtc.chat.interfaces.IChatCallback;
import ru.cylavo.rtc.chat.messages.client.SendMessageRequest;
import ru.cylavo.rtc.chat.messages.server.NewMessageNotification;
import ru.cylavo.rtc.chat.messages.server.SendMessageResultNotification;
import ru.cylavo.rtc.chat.other.Utils;
import ru.cylavo.rtc.common.IPendingRequestCallback;
import ru.cylavo.rtc.common.PendingRequestsQueue;
import ru.cylavo.rtc.common.enumerations.LoginResult;
import ru.cylavo.rtc.common.messages.client.ClientMessageWrapper;
import ru.cylavo.rtc.common.messages.client.LoginRequest;
import ru.cylavo.rtc.common.messages.server.LoginResultNotification;

public class ChatClient<TUserInfo> {
    private static String TAG = "RtcChatClient";

    private OkHttpClient httpClient;
    /**
     * The current connection, or null before login and after logout, closing or failure; listener
     * callbacks compare against it to ignore sockets already let go.
     */
    private WebSocket socket;
    /**
     * Matches replies to callbacks by the wrapper's messageId; used both from the caller's thread
     * and from OkHttp's listener thread.
     */
    private PendingRequestsQueue requestsQueue;
    private final String url;
    /**
     * Runtime class substituted for TUserInfo in the Guava TypeTokens, since erasure would
     * otherwise leave Gson without the concrete user type.
     */
    private final Class<TUserInfo> userInfoType;
    /**
     * Set from a non-FAIL login result and cleared by logout.
     */
    private TUserInfo currentUser;
    private IChatCallback<TUserInfo> listener;

    /**
     * Only stores settings; no connection is made until login.
     */
    public ChatClient(String url, Class<TUserInfo> userInfoType) {
        this.url = url;
        this.userInfoType = userInfoType;
        this.httpClient = new OkHttpClient();
        this.requestsQueue = new PendingRequestsQueue(30);
    }

    public void sendMessage(SendMessageRequest sendMessageRequest) {
        // The request is still queued under its message id, with a null callback.
        sendMessage(sendMessageRequest, null);
    }

    public void sendMessage(SendMessageRequest sendMessageRequest,
                            IPendingRequestCallback<SendMessageResultNotification<TUserInfo>> callback) {
        // The anonymous TypeToken subclass captures the full generic type, which Utils.serialize
        // receives alongside the object.
        Type msgType = new TypeToken<ClientMessageWrapper<ClientMessageType, SendMessageRequest>>(){}.getType();
        ClientMessageWrapper<ClientMessageType, SendMessageRequest> wrapper =
                new ClientMessageWrapper<>(ClientMessageType.SEND_MESSAGE, sendMessageRequest);
        // Registered before sending, so a reply arriving quickly on the listener thread already
        // finds its entry.
        requestsQueue.addRequest(wrapper.messageId, callback);

        // Without a connection the message is not sent and the request times out.
        send(wrapper, msgType);
    }

    public void login(LoginRequest request, IPendingRequestCallback<LoginResultNotification> callback) {
        // Only a null socket opens a connection; a login while connected reuses the socket and
        // sends another login request over it.
        if (socket == null) {
            // Open a new web socket
            Request webSocketRequest = new Request.Builder()
                    .url(url)
                    .build();

            // OkHttp connects in the background and queues messages sent before the handshake
            // ends, so the login request below can go out at once.
            socket = httpClient.newWebSocket(webSocketRequest, new ChatServiceListener());
        }

        ClientMessageWrapper<ClientMessageType, LoginRequest> wrapper =
                new ClientMessageWrapper<>(ClientMessageType.LOGIN, request);
        requestsQueue.addRequest(wrapper.messageId, callback);

        Type msgType = new TypeToken<ClientMessageWrapper<ClientMessageType, LoginRequest>>(){}.getType();
        // Passing false keeps the login payload out of the debug log.
        send(wrapper, msgType, false);
    }

    public void logout() {
        if (socket != null) {
            // 1000 is the WebSocket normal-closure code.
            socket.close(1000, "Disconnect initiated by client");
            // Cleared at once, so onClosing for this socket sees a different current socket and
            // returns without a second disconnect callback.
            socket = null;
        }

        currentUser = null;

        if (listener != null)
            listener.onDisconnect();
    }

    public TUserInfo getCurrentUser() {
        return currentUser;
    }

    public void setCallback(IChatCallback<TUserInfo> callback) {
        this.listener = callback;
    }

    private <TMessage> void send(TMessage message, Type type) {
        send(message, type, true);
    }

    /**
     * Sends nothing while socket is null, which is the case before login, after logout, onClosing
     * or onFailure.
     */
    private <TMessage> void send(TMessage message, Type type, boolean logRequest) {
        String content = Utils.serialize(message, type);
        // Read once into a local, so a concurrent logout or onClosing clearing the field cannot
        // fall between the null check and the send.
        WebSocket current = socket;
        if (current == null)
            return;
        current.send(content);

        if (logRequest)
            output("Chat service message sent: " + content);
    }

    /**
     * Runs on OkHttp's web socket thread and reads and writes the outer client's socket,
     * currentUser and queue.
     */
    private final class ChatServiceListener extends WebSocketListener {
        @Override
        public synchronized void onMessage(WebSocket webSocket, String text) {
            try {
                output("Receiving message: " + text);
                Gson gson = Utils.getDefaultSerializer();

                // A frame that is not a JSON object throws here and ends in the catch below.
                JsonObject json = new JsonParser().parse(text).getAsJsonObject();
                JsonElement typeElement = json.get("Type");
                JsonElement dataElement = json.get("Data");
                JsonElement replyToElement = json.get("ReplyTo");
                // Decoded before the Type and Data check; when ReplyTo is absent Gson yields null
                // and no pending request is completed.
                UUID replyTo = gson.fromJson(replyToElement, UUID.class);

                // Frames lacking Type or Data are dropped silently, so a request they answered is
                // left to time out.
                if (typeElement == null || dataElement == null)
                    return;

                // An unknown Type string makes Gson return null, and switching on null throws a
                // NullPointerException, which the catch logs.
                ServerMessageType messageType = gson.fromJson(typeElement, ServerMessageType.class);

                switch (messageType) {
                    case SEND_MESSAGE_RESULT: {
                        // Substituting userInfoType for TUserInfo lets Gson build real user
                        // objects instead of generic maps.
                        Type sendMessageResultType = new TypeToken<SendMessageResultNotification<TUserInfo>>(){}
                                .where(new TypeParameter<TUserInfo>() {}, userInfoType).getType();
                        SendMessageResultNotification<TUserInfo> messageData =
                                gson.fromJson(dataElement, sendMessageResultType);

                        // Without ReplyTo the decoded result is discarded.
                        if (replyTo != null) {
                            requestsQueue.completeRequest(replyTo, messageData);
                        }
                    }
                    break;
                    case NEW_MESSAGE: {
                        // With no callback set, the data is not decoded at all and the message is
                        // lost.
                        if (listener != null) {
                            Type newMessageType = new TypeToken<NewMessageNotification<TUserInfo>>(){}
                                    .where(new TypeParameter<TUserInfo>(){}, userInfoType).getType();
                            NewMessageNotification<TUserInfo> notification = gson.fromJson(dataElement, newMessageType);
                            listener.onNewMessage(notification.message);
                        }
                    }
                    break;
                    case LOGIN_RESULT: {
                        Type loginResultType = new TypeToken<LoginResultNotification<TUserInfo>>(){}
                                .where(new TypeParameter<TUserInfo>(){}, userInfoType).getType();
                        LoginResultNotification<TUserInfo> notification = gson.fromJson(dataElement, loginResultType);

                        // Any result but FAIL counts as logged in, so currentUser is already set
                        // when the caller's callback runs; a FAIL keeps the previous user.
                        if (notification.result != LoginResult.FAIL) {
                            currentUser = notification.user;
                        }

                        if (replyTo != null) {
                            requestsQueue.completeRequest(replyTo, notification);
                        }
                    }
                    break;
                }
            }
            catch (Exception e) {
                // Any parse or dispatch error, including one thrown by onNewMessage, is logged and
                // the frame dropped; the socket stays open.
                output("Can not parse message", e);
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            // Binary frames are only logged, never dispatched.
            output("Receiving bytes: " + bytes.hex());
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            output("Closing connection: " + code + ", " + reason);
            // A connection that logout already let go is not the current one any more.
            if (webSocket != socket)
                return;
            // Cleared before onDisconnect, so the callback can call login and get a fresh socket.
            socket = null;

            if (listener != null)
                listener.onDisconnect();
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            output("Error occured", t);
            // As a logout, so that the next login opens a new connection.
            if (webSocket == socket)
                logout();
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {

        }
    }

    private void output(String message) {
        Log.d(TAG, message);
    }

    private void output(String message, Throwable e) {
        Log.e(TAG, message, e);
    }
}
