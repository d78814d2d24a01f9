package stubs;

import com.google.gson.JsonObject;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.BiConsumer;

import mockwebserver3.Dispatcher;
import mockwebserver3.MockResponse;
import mockwebserver3.MockWebServer;
import mockwebserver3.RecordedRequest;
import okhttp3.HttpUrl;

/**
 * Stand-in for the app's own server (the one NetworkUtils addresses), for tests and local runs.
 * It serves GET /api/<method>.php?... on a free local port from in-memory state that the requests
 * change, answering with the JSON objects the app reads, or with an empty body where the server
 * refuses. Phones are kept as their last ten digits, as the app shows them after "+7". Codes that
 * the real server sends by SMS are printed and can be read with lastCode.
 */
public class AppServerStub implements Closeable {

    /** A registered user. */
    public static class User {
        public int id;
        public String phone, firstName, lastName, numAuto, markAuto, modelAuto, yearAuto, email;
        public String promoCode, promoParent, token;
        public int points;
        public final List<String> pushes = new ArrayList<>();
    }

    private final MockWebServer server = new MockWebServer();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Map<String, String>> pending = new LinkedHashMap<>();
    private final Map<String, String> codes = new LinkedHashMap<>();
    private final List<Map<String, String>> bookings = new ArrayList<>();
    private final List<String[]> grades = new ArrayList<>();
    private final Random random = new Random();
    private BiConsumer<String, String> onUserCreated = (token, name) -> { };
    private int nextUserId = 1;

    public AppServerStub() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String body = handle(request.getUrl());
                return new MockResponse.Builder().code(200)
                        .addHeader("Content-Type", "application/json; charset=utf-8")
                        .body(body == null ? "" : body).build();
            }
        });
        server.start();
    }

    /** The address to give NetworkUtils (its base URL setting). */
    public String url() {
        return server.url("/").toString();
    }

    /** Called with the token and name of each user that registration creates. */
    public void setOnUserCreated(BiConsumer<String, String> onUserCreated) {
        this.onUserCreated = onUserCreated;
    }

    public synchronized User user(String phone) {
        return users.get(normalize(phone));
    }

    /** The last code sent to this phone, by registration or restore. */
    public synchronized String lastCode(String phone) {
        return codes.get(normalize(phone));
    }

    public synchronized List<Map<String, String>> bookings() {
        return Collections.unmodifiableList(new ArrayList<>(bookings));
    }

    public synchronized List<String[]> grades() {
        return new ArrayList<>(grades);
    }

    private synchronized String handle(HttpUrl url) {
        String path = url.encodedPath();
        if (!path.startsWith("/api/") || !path.endsWith(".php"))
            return null;
        String method = path.substring(5, path.length() - 4);
        User user = users.get(normalize(url.queryParameter("phone")));
        JsonObject json = new JsonObject();
        switch (method) {
            case "checkInternet":
                json.addProperty("status", user == null ? 2 : isBlank(user.email) ? 1 : 0);
                return json.toString();
            case "updatePoints":
                if (user == null) return null;
                json.addProperty("points", String.valueOf(user.points));
                return json.toString();
            case "updatePushes":
                if (user == null) return null;
                json.addProperty("pushes", String.valueOf(user.pushes.size()));
                return json.toString();
            case "regUserCode":
                return registrationCode(url, user);
            case "registrationUser":
                return register(url);
            case "restoreUserCode":
                if (user == null) return null;
                json.addProperty("message", "Код отправлен на номер +7" + user.phone);
                sendCode(user.phone);
                return json.toString();
            case "restoreAccount":
                if (user == null || isBlank(url.queryParameter("code"))
                        || !url.queryParameter("code").equals(codes.get(user.phone)))
                    return null;
                codes.remove(user.phone);
                JsonObject restored = account(user);
                restored.addProperty("promoParent", user.promoParent);
                return restored.toString();
            case "updateProfile":
                if (user == null) return null;
                setProfile(user, url);
                return profile(user).toString();
            case "checkPoints":
                int amount;
                try {
                    amount = Integer.parseInt(url.queryParameter("points").trim());
                } catch (RuntimeException e) {
                    return null;
                }
                if (user == null || amount <= 0 || amount > user.points) return null;
                json.addProperty("message", String.valueOf(amount));
                return json.toString();
            case "setPromoCode":
                if (user == null) return null;
                json.addProperty("promoCode", user.promoCode);
                return json.toString();
            case "setGrade":
                grades.add(new String[]{url.queryParameter("uid"), url.queryParameter("grade")});
                json.addProperty("result", "ok");
                return json.toString();
            case "recordService":
                if (normalize(url.queryParameter("phone")).isEmpty()) return null;
                Map<String, String> booking = new LinkedHashMap<>();
                for (String name : url.queryParameterNames())
                    booking.put(name, url.queryParameter(name));
                bookings.add(booking);
                json.addProperty("result", "ok");
                json.addProperty("id", bookings.size());
                return json.toString();
        }
        return null;
    }

    private String registrationCode(HttpUrl url, User existing) {
        JsonObject json = new JsonObject();
        String promo = url.queryParameter("promo");
        if (existing != null) {
            json.addProperty("status", 1);
        } else if (!isBlank(promo) && users.values().stream().noneMatch(u -> promo.equals(u.promoCode))) {
            json.addProperty("status", 2);
        } else {
            String phone = normalize(url.queryParameter("phone"));
            Map<String, String> fields = new LinkedHashMap<>();
            for (String name : url.queryParameterNames())
                fields.put(name, url.queryParameter(name));
            fields.put("phone", phone);
            pending.put(phone, fields);
            json.addProperty("status", 0);
            for (Map.Entry<String, String> field : fields.entrySet())
                json.addProperty(field.getKey(), field.getValue());
            sendCode(phone);
        }
        return json.toString();
    }

    private String register(HttpUrl url) {
        String phone = normalize(url.queryParameter("phone"));
        String code = url.queryParameter("code");
        if (!pending.containsKey(phone) || users.containsKey(phone) || code == null || !code.equals(codes.get(phone)))
            return null;
        pending.remove(phone);
        codes.remove(phone);
        User user = new User();
        user.id = nextUserId++;
        user.phone = phone;
        setProfile(user, url);
        user.promoParent = url.queryParameter("promo");
        user.promoCode = "PROMO" + (1000 + user.id);
        user.token = UUID.randomUUID().toString();
        try {
            user.points = Integer.parseInt(url.queryParameter("points"));
        } catch (RuntimeException e) {
            user.points = 0;
        }
        user.pushes.add("Добро пожаловать!");
        users.put(phone, user);
        onUserCreated.accept(user.token, user.firstName);

        return account(user).toString();
    }

    /** The profile with what the app keeps of the account: id, phone, points and token. */
    private static JsonObject account(User user) {
        JsonObject json = profile(user);
        json.addProperty("id", String.valueOf(user.id));
        json.addProperty("phone", user.phone);
        json.addProperty("points", String.valueOf(user.points));
        json.addProperty("token", user.token);
        return json;
    }

    private static void setProfile(User user, HttpUrl url) {
        user.firstName = url.queryParameter("firstName");
        user.lastName = url.queryParameter("lastName");
        user.numAuto = url.queryParameter("numAuto");
        user.markAuto = url.queryParameter("markAuto");
        user.modelAuto = url.queryParameter("modelAuto");
        user.yearAuto = url.queryParameter("yearAuto");
        user.email = url.queryParameter("email");
    }

    private static JsonObject profile(User user) {
        JsonObject json = new JsonObject();
        json.addProperty("firstName", user.firstName);
        json.addProperty("lastName", user.lastName);
        json.addProperty("numAuto", user.numAuto);
        json.addProperty("markAuto", user.markAuto);
        json.addProperty("modelAuto", user.modelAuto);
        json.addProperty("yearAuto", user.yearAuto);
        json.addProperty("email", user.email);
        return json;
    }

    private String sendCode(String phone) {
        String code = String.valueOf(1000 + random.nextInt(9000));
        codes.put(phone, code);
        System.out.println("[app server stub] SMS to +7" + phone + ": code " + code);
        return code;
    }

    /** The last ten digits of a phone, so "+7 (999) 000-11-22", "89990001122" and "9990001122" match. */
    static String normalize(String phone) {
        String digits = phone == null ? "" : phone.replaceAll("\\D", "");
        return digits.length() > 10 ? digits.substring(digits.length() - 10) : digits;
    }

    private static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }

    @Override
    public void close() throws IOException {
        server.close();
    }
}
