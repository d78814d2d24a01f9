/*
 * Base for Robolectric tests that talk to AppServerStub and ChatServerStub over local HTTP. Before
 * each test it clears the Settings singleton, starts both servers and links them so that each user
 * the app server registers becomes a chat client with the same token. It also puts the servers'
 * URLs into the system properties that NetworkUtils and ApiClientConfiguration name. The wait
 * helpers all rest on waitFor, which polls by idling the main looper until a condition holds.
 */
package com.evrezo.dev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.evrezo.dev.other.Settings;
import com.evrezo.dev.sal.apiclients.ApiClientConfiguration;
import com.evrezo.dev.utils.NetworkUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import mockwebserver3.Dispatcher;
import mockwebserver3.MockResponse;
import mockwebserver3.MockWebServer;
import mockwebserver3.RecordedRequest;
import stubs.AppServerStub;
import stubs.ChatServerStub;

/**
 * Starts the app server and chat server stand-ins for each test and points the app at them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {

    protected AppServerStub appServer;
    protected ChatServerStub chatServer;
    /** Set by serveBrokenReplies. */
    protected MockWebServer brokenServer;

    @Before
    public void startServers() throws Exception {
        // Clears the static sInstance field by reflection before getInstance is called with this
        // test's application, so getInstance does not find the object an earlier test left there.
        Field instance = Settings.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        Settings.getInstance(RuntimeEnvironment.getApplication());
        appServer = new AppServerStub();
        chatServer = new ChatServerStub();
        // AppServerStub.register calls this hook with the new user's token and first name.
        // ChatServerStub.addClient then makes a client with its own support chat under that token,
        // and the BiConsumer drops the chat id it returns.
        appServer.setOnUserCreated(chatServer::addClient);
        System.setProperty(NetworkUtils.API_URL_PROPERTY, appServer.url());
        System.setProperty(ApiClientConfiguration.URL_PROPERTY, chatServer.url());
    }

    @After
    public void stopServers() throws Exception {
        // FileProvider caches its roots in a static map; each test has a new storage folder.
        Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        appServer.close();
        chatServer.close();
        // JUnit builds a new test object for each test method, so this field is non-null only when
        // this test called serveBrokenReplies.
        if (brokenServer != null)
            brokenServer.close();
    }

    /** Points the app at a server that answers every method with an error page instead of JSON. */
    protected void serveBrokenReplies() throws IOException {
        brokenServer = new MockWebServer();
        brokenServer.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse.Builder().code(200).body("<html>Internal error</html>").build();
            }
        });
        brokenServer.start();
        // Overwrites the property that startServers set to appServer's address; appServer stays
        // open and is closed with the others in stopServers.
        System.setProperty(NetworkUtils.API_URL_PROPERTY, brokenServer.url("/").toString());
    }

    /** Runs the main looper until the condition holds (background tasks post their results to it). */
    protected static void waitFor(BooleanSupplier condition) {
        // Wall-clock limit of 15 seconds. Each pass idles the main looper, then tests the
        // condition, then checks the deadline. So waitFor(() -> true) returns after exactly one
        // idle, and a condition that turns true on the last pass still passes.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the next activity the screen starts and checks its class (null: any). */
    protected static Intent waitForStarted(Activity from, Class<?> expected) {
        // Uses a one-element array because the lambda cannot assign a local.
        // getNextStartedActivity removes the intent it returns from the queue, so each call
        // consumes one started intent.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        if (expected != null)
            assertEquals(expected.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Waits for a shown dialog whose message starts with the given text. */
    protected static Dialog waitForDialog(String message) {
        // Takes the most recent dialog, so if an earlier dialog is still showing, the wait ends at
        // once and the check below runs against that one.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView text = dialog.findViewById(android.R.id.message);
        assertNotNull(text);
        assertTrue(text.getText().toString(), text.getText().toString().startsWith(message));
        return dialog;
    }

    /** Waits for any shown dialog. */
    protected static Dialog waitForDialog() {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    protected static void clickPositive(Dialog dialog) {
        // Platform and AppCompat AlertDialogs are separate classes, each with its own getButton;
        // any other Dialog subclass throws ClassCastException here.
        Button ok = dialog instanceof android.app.AlertDialog
                ? ((android.app.AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE)
                : ((androidx.appcompat.app.AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE);
        ok.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static SharedPreferences userData() {
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences("userDataPrefs", Context.MODE_PRIVATE);
    }

    /**
     * Registers a user on the app server through NetworkUtils and stores it as the registration
     * screen does; returns the user.
     */
    protected AppServerStub.User signIn(String phone, String email) throws Exception {
        // The stub stores this form as pending under the normalized phone and generates the code
        // that lastCode returns. If the phone is already registered, it answers status 1 and sends
        // no code, and the registrationUser call below then gets an empty body. So call signIn
        // once per phone in a test.
        NetworkUtils.getResponse(NetworkUtils.regUserCode(phone, "Иван", "Петров", "А001АА77", "Lada",
                "Vesta", "2020", email, "", "0"));
        // The stub checks the pending entry and the code, creates the User and fires the chat
        // hook. It answers with the profile plus id, phone, points (as a string) and token.
        JSONObject user = new JSONObject(NetworkUtils.getResponse(NetworkUtils.registrationUser(phone, "Иван",
                "Петров", "А001АА77", "Lada", "Vesta", "2020", email, "", "0", appServer.lastCode(phone))));
        userData().edit().putString("id", user.getString("id")).putString("phone", user.getString("phone"))
                .putString("firstName", "Иван").putString("lastName", "Петров").putString("numAuto", "А001АА77")
                .putString("markAuto", "Lada").putString("modelAuto", "Vesta").putString("yearAuto", "2020")
                .putString("email", email).putString("points", user.getString("points"))
                .putString("userToken", user.getString("token")).apply();
        // The chat server already holds a client under this same token, through the hook set in
        // startServers.
        Settings.getInstance().setChatToken(user.getString("token"));
        return appServer.user(phone);
    }
}
