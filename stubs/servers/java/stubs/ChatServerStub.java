package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Closeable;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import mockwebserver3.Dispatcher;
import mockwebserver3.MockResponse;
import mockwebserver3.MockWebServer;
import mockwebserver3.RecordedRequest;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.Buffer;

/**
 * Stand-in for the chat server, for tests and local runs: one local port serves the HTTP API
 * (POST new/*.php with JSON bodies in upper camel case) and the WebSocket at /Chat. State is in
 * memory: users by token (clients with one support chat each, managers who see every chat),
 * messages with ids and Unix times, uploaded documents served back at their DownloadLink, and the
 * device tokens sent with UpdateFirebaseToken. A message sent over the socket reaches every other
 * logged-in member of its chat, not its sender.
 */
public class ChatServerStub implements Closeable {

    public static final int PAGE_SIZE = 20;

    /** A chat user; role is "Client" or "Manager". */
    public static class Member {
        public int id;
        public String token, name, role, password;
        public int chatId;
    }

    /** A stored message; documentId is 0 without an attachment. */
    public static class Message {
        public int id, chatId, authorId, documentId;
        public long sendTime;
        public String text;
    }

    private static class Document {
        int id;
        String fileName, type;
        byte[] content;
        long uploadDate;
    }

    private final MockWebServer server = new MockWebServer();
    private final Map<String, Member> members = new LinkedHashMap<>();
    private final Map<Integer, Member> chats = new LinkedHashMap<>();
    private final List<Message> messages = new ArrayList<>();
    private final Map<Integer, Document> documents = new LinkedHashMap<>();
    private final Map<String, String> firebaseTokens = new ConcurrentHashMap<>();
    private final Map<WebSocket, Member> sockets = new ConcurrentHashMap<>();
    private int nextId = 1;

    public ChatServerStub() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return ChatServerStub.this.dispatch(request);
            }
        });
        server.start();
    }

    /** The address to give the app (ApiClientConfiguration's URL setting). */
    public String url() {
        return server.url("/").toString();
    }

    /** Adds a client with its own support chat and returns the chat's id. */
    public synchronized int addClient(String token, String name) {
        Member client = addMember(token, name, "Client");
        client.chatId = nextId++;
        chats.put(client.chatId, client);
        return client.chatId;
    }

    /** The support chat of a client. */
    public synchronized int chatOf(String clientToken) {
        return members.get(clientToken).chatId;
    }

    /** Adds a manager, who sees every chat and signs in to Auth with id and password. */
    public synchronized Member addManager(String token, String name, String password) {
        Member manager = addMember(token, name, "Manager");
        manager.password = password;
        return manager;
    }

    /** Stores a message as if sent earlier, with no socket notification. */
    public synchronized Message addHistory(int chatId, String authorToken, String text, Date sendTime) {
        return store(chatId, members.get(authorToken), text, 0, sendTime.getTime() / 1000);
    }

    public synchronized List<Message> messages(int chatId) {
        List<Message> result = new ArrayList<>();
        for (Message message : messages)
            if (message.chatId == chatId) result.add(message);
        return result;
    }

    public synchronized String documentName(int documentId) {
        Document document = documents.get(documentId);
        return document == null ? null : document.fileName + " (" + document.type + ")";
    }

    public String firebaseToken(String userToken) {
        return firebaseTokens.get(userToken);
    }

    private Member addMember(String token, String name, String role) {
        Member member = new Member();
        member.id = nextId++;
        member.token = token;
        member.name = name;
        member.role = role;
        members.put(token, member);
        return member;
    }

    private synchronized MockResponse dispatch(RecordedRequest request) {
        String path = request.getUrl().encodedPath();
        if ("websocket".equalsIgnoreCase(request.getHeaders().get("Upgrade")) && path.equals("/Chat"))
            return new MockResponse.Builder().webSocketUpgrade(new SocketListener()).build();
        if (path.startsWith("/files/")) {
            String[] parts = path.split("/");
            Document document = parts.length > 2 ? documents.get(Integer.parseInt(parts[2])) : null;
            if (document == null) return new MockResponse.Builder().code(404).build();
            return new MockResponse.Builder().code(200).body(new Buffer().write(document.content)).build();
        }
        JsonObject body;
        try {
            body = JsonParser.parseString(request.getBody() == null ? "" : request.getBody().utf8()).getAsJsonObject();
        } catch (RuntimeException e) {
            return json(400, new JsonObject());
        }
        if (path.equals("/new/Auth.php"))
            return json(200, auth(body));
        Member member = members.get(string(body, "UserToken"));
        if (member == null)
            return json(401, new JsonObject());
        switch (path) {
            case "/new/GetChatMessages.php":
                return getChatMessages(member, body);
            case "/new/UploadDocument.php":
                return json(200, upload(body));
            case "/new/GetChats.php":
                JsonArray list = new JsonArray();
                for (Member client : chats.values())
                    if (member.role.equals("Manager") || client == member) {
                        JsonObject chat = new JsonObject();
                        chat.addProperty("Id", client.chatId);
                        chat.addProperty("Name", client.name);
                        list.add(chat);
                    }
                return json(200, list);
            case "/new/UpdateFirebaseToken.php":
                firebaseTokens.put(member.token, string(body, "FirebaseToken"));
                return json(200, new JsonObject());
        }
        return json(404, new JsonObject());
    }

    private MockResponse getChatMessages(Member member, JsonObject body) {
        int chatId = body.get("ChatId").getAsInt();
        if (!canUse(member, chatId))
            return json(403, new JsonObject());
        Integer nextId = body.has("NextId") && !body.get("NextId").isJsonNull() ? body.get("NextId").getAsInt() : null;
        List<Message> page = new ArrayList<>();
        for (Message message : messages(chatId))
            if (nextId == null || message.id < nextId) page.add(message);
        page = page.subList(Math.max(0, page.size() - PAGE_SIZE), page.size());
        JsonArray list = new JsonArray();
        for (Message message : page) {
            JsonObject item = new JsonObject();
            item.addProperty("Id", message.id);
            item.addProperty("SendTime", message.sendTime);
            item.addProperty("ChatId", message.chatId);
            item.addProperty("Text", message.text);
            Document document = documents.get(message.documentId);
            if (document != null) {
                JsonObject doc = new JsonObject();
                doc.addProperty("Id", document.id);
                doc.addProperty("FileName", document.fileName);
                doc.addProperty("type", document.type);
                doc.addProperty("DownloadLink", downloadLink(document));
                doc.addProperty("UploadDate", document.uploadDate);
                item.add("Document", doc);
            }
            item.add("Author", user(author(message)));
            list.add(item);
        }
        JsonObject result = new JsonObject();
        result.add("Messages", list);
        return json(200, result);
    }

    private JsonObject upload(JsonObject body) {
        byte[] content = Base64.getDecoder().decode(string(body, "File") == null ? "" : string(body, "File"));
        JsonObject result = new JsonObject();
        String fileName = string(body, "FileName");
        if (content.length == 0 || fileName == null) {
            result.add("DocumentId", JsonNull.INSTANCE);
            result.addProperty("DetailedStatus", "InvalidFormat");
            result.addProperty("DetailedStatusDescription", "The file is empty");
            return result;
        }
        Document document = new Document();
        document.id = nextId++;
        document.fileName = fileName;
        document.type = string(body, "type") == null ? "File" : string(body, "type");
        document.content = content;
        document.uploadDate = System.currentTimeMillis() / 1000;
        documents.put(document.id, document);
        result.addProperty("DocumentId", document.id);
        result.addProperty("DetailedStatus", "Success");
        result.addProperty("DetailedStatusDescription", "");
        return result;
    }

    private JsonObject auth(JsonObject body) {
        JsonObject result = new JsonObject();
        for (Member member : members.values())
            if (member.password != null && String.valueOf(member.id).equals(string(body, "Id"))
                    && sha256(member.password).equals(string(body, "Hash"))) {
                result.addProperty("Result", "Success");
                result.addProperty("Token", member.token);
                return result;
            }
        result.addProperty("Result", "Fail");
        return result;
    }

    private final class SocketListener extends WebSocketListener {
        @Override
        public void onMessage(WebSocket socket, String text) {
            JsonObject frame = JsonParser.parseString(text).getAsJsonObject();
            JsonObject data = frame.getAsJsonObject("Data");
            JsonObject reply = new JsonObject();
            reply.add("ReplyTo", frame.get("MessageId"));
            JsonObject result = new JsonObject();
            List<WebSocket> receivers = new ArrayList<>();
            JsonObject saved = null;
            synchronized (ChatServerStub.this) {
                switch (string(frame, "Type")) {
                    case "Login":
                        Member member = members.get(string(data, "UserToken"));
                        reply.addProperty("Type", "LoginResult");
                        result.addProperty("Result", member == null ? "Fail" : "Success");
                        if (member != null) {
                            result.add("User", user(member));
                            sockets.put(socket, member);
                        }
                        break;
                    case "SendMessage":
                        reply.addProperty("Type", "SendMessageResult");
                        Member sender = sockets.get(socket);
                        int chatId = data.get("ChatId").getAsInt();
                        String messageText = string(data, "Text");
                        int attachmentId = data.has("AttachmentId") ? data.get("AttachmentId").getAsInt() : 0;
                        String status = "Success";
                        if (sender == null) status = "Forbidden";
                        else if (!chats.containsKey(chatId)) status = "ChatNotExists";
                        else if (!canUse(sender, chatId)) status = "Forbidden";
                        else if (attachmentId != 0 && !documents.containsKey(attachmentId)) status = "AttachmentNotExists";
                        else if (attachmentId == 0 && (messageText == null || messageText.trim().isEmpty())) status = "EmptyMessage";
                        result.addProperty("Status", status);
                        if (status.equals("Success")) {
                            saved = chatMessage(store(chatId, sender, messageText, attachmentId, System.currentTimeMillis() / 1000));
                            result.add("SavedMessage", saved);
                            for (Map.Entry<WebSocket, Member> entry : sockets.entrySet())
                                if (entry.getKey() != socket && canUse(entry.getValue(), chatId))
                                    receivers.add(entry.getKey());
                        }
                        break;
                    default:
                        return;
                }
            }
            reply.add("Data", result);
            socket.send(reply.toString());
            for (WebSocket receiver : receivers) {
                JsonObject notification = new JsonObject();
                notification.addProperty("Type", "NewMessage");
                JsonObject payload = new JsonObject();
                payload.add("message", saved);
                notification.add("Data", payload);
                receiver.send(notification.toString());
            }
        }

        @Override
        public void onClosing(WebSocket socket, int code, String reason) {
            sockets.remove(socket);
            socket.close(1000, null);
        }

        @Override
        public void onFailure(WebSocket socket, Throwable t, okhttp3.Response response) {
            sockets.remove(socket);
        }
    }

    private Message store(int chatId, Member author, String text, int documentId, long sendTime) {
        Message message = new Message();
        message.id = nextId++;
        message.chatId = chatId;
        message.authorId = author == null ? 0 : author.id;
        message.text = text;
        message.documentId = documentId;
        message.sendTime = sendTime;
        messages.add(message);
        return message;
    }

    /** A message as the socket carries it (lower camel case keys). */
    private JsonObject chatMessage(Message message) {
        JsonObject json = new JsonObject();
        json.addProperty("id", message.id);
        json.addProperty("sendTime", message.sendTime);
        json.add("sender", user(author(message)));
        json.addProperty("chatId", message.chatId);
        json.addProperty("text", message.text);
        Document document = documents.get(message.documentId);
        if (document != null) {
            JsonObject attachment = new JsonObject();
            attachment.addProperty("id", document.id);
            attachment.addProperty("fileName", document.fileName);
            attachment.addProperty("type", document.type);
            attachment.addProperty("downloadLink", downloadLink(document));
            json.add("attachment", attachment);
        }
        return json;
    }

    private JsonElement user(Member member) {
        if (member == null) return JsonNull.INSTANCE;
        JsonObject json = new JsonObject();
        json.addProperty("applicationUserId", member.id);
        json.addProperty("name", member.name);
        json.addProperty("role", member.role);
        json.addProperty("IsBlocked", false);
        return json;
    }

    private Member author(Message message) {
        for (Member member : members.values())
            if (member.id == message.authorId) return member;
        return null;
    }

    private boolean canUse(Member member, int chatId) {
        return member.role.equals("Manager") ? chats.containsKey(chatId) : member.chatId == chatId;
    }

    private String downloadLink(Document document) {
        return server.url("/files/" + document.id + "/" + document.fileName).toString();
    }

    private static String string(JsonObject json, String key) {
        JsonElement value = json.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static MockResponse json(int code, JsonElement body) {
        return new MockResponse.Builder().code(code)
                .addHeader("Content-Type", "application/json; charset=utf-8").body(body.toString()).build();
    }

    private static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)))
                hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void close() throws IOException {
        for (WebSocket socket : sockets.keySet())
            socket.close(1001, "Server stopped");
        server.close();
    }
}
