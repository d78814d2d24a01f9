/*
 * Opens the app's remaining screens with a signed-in user and follows each button, link or bridge
 * call to the screen or intent it should start, checking what reaches the fake app server. The
 * tests cover collecting and paying points with QR codes, VIP and subscription bookings, the
 * start-page and push-list WebView links, and booking at a station with date, time, call and map
 * actions. They also cover the options menu, promo sharing, grading a visit, and screens that only
 * inflate layouts or fall back to a bundled error page when a WebView load fails.
 */
package com.evrezo.dev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrezo.dev.common.activities.TakeVideoActivity;
import com.evrezo.dev.newpackage.ChatActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.Map;

public class ScreensTest extends ServerTestBase {

    /**
     * A QR code counts as rendered when the view holds a BitmapDrawable whose bitmap has a
     * positive width.
     */
    private static void assertQr(Activity screen, int id) {
        ImageView qr = screen.findViewById(id);
        assertTrue(qr.getDrawable() instanceof BitmapDrawable);
        assertTrue(((BitmapDrawable) qr.getDrawable()).getBitmap().getWidth() > 0);
    }

    @Test
    public void pointsScreenLeadsToCollectingAndPayingPoints() throws Exception {
        // signIn returns the server-side user record, so setting points on it gives the account a
        // balance of 300 for the screens to read.
        signIn("+79990001122", "ivan@example.com").points = 300;
        points screen = open(points.class);
        // The click handlers are called directly with a null View, so they must not rely on it.
        screen.openGetPoints(null);
        get_points collect = open(get_points.class, waitForStarted(screen, get_points.class));
        assertQr(collect, R.id.get_points_qr);
        collect.findViewById(R.id.btn_get_points).performClick();
        waitForStarted(collect, points.class);

        // The points screen stays open while its children run, so after collecting it can also
        // start the pay flow.
        screen.openPayPoints(null);
        pay_points pay = open(pay_points.class, waitForStarted(screen, pay_points.class));
        ((EditText) pay.findViewById(R.id.et_pay_points)).setText("200");
        pay.findViewById(R.id.btn_pay_points).performClick();
        Intent qrIntent = waitForStarted(pay, pay_points_qr.class);
        // The entered amount travels to the QR screen as the "setPoints" string extra.
        assertEquals("200", qrIntent.getStringExtra("setPoints"));
        pay_points_qr qr = open(pay_points_qr.class, qrIntent);
        assertQr(qr, R.id.get_points_qr);
        qr.findViewById(R.id.btn_get_points).performClick();
        waitForStarted(qr, points.class);
    }

    @Test
    public void payingMoreThanTheBalanceIsRefused() throws Exception {
        signIn("+79990001122", "ivan@example.com").points = 300;
        pay_points pay = open(pay_points.class);
        ((EditText) pay.findViewById(R.id.et_pay_points)).setText("301");
        pay.findViewById(R.id.btn_pay_points).performClick();
        clickPositive(waitForDialog());
        waitForStarted(pay, points.class);

        // With broken replies even 200, within the balance, is refused with the not-enough-points
        // dialog, and no screen is started.
        serveBrokenReplies();
        ((EditText) pay.findViewById(R.id.et_pay_points)).setText("200");
        pay.findViewById(R.id.btn_pay_points).performClick();
        waitForDialog("У вас недостаточно баллов.").dismiss();
        assertNull(shadowOf(pay).getNextStartedActivity());
    }

    @Test
    public void vipAndSubscriptionSignUpsAreBooked() throws Exception {
        signIn("+79990001122", "ivan@example.com");
        vip offer = open(vip.class);
        offer.findViewById(R.id.get_vip).performClick();
        record_new_vip form = open(record_new_vip.class, waitForStarted(offer, record_new_vip.class));
        // The booking form is prefilled with the signed-in phone.
        assertEquals("+79990001122", ((EditText) form.findViewById(R.id.et_record_phone)).getText().toString());
        form.findViewById(R.id.btn_login_reg).performClick();
        clickPositive(waitForDialog("Запись на сервис произведена."));
        waitForStarted(form, start_web.class);

        abonement subscription = open(abonement.class);
        subscription.findViewById(R.id.get_abonement).performClick();
        record_new_abonement second = open(record_new_abonement.class,
                waitForStarted(subscription, record_new_abonement.class));
        second.findViewById(R.id.btn_login_reg).performClick();
        waitForDialog("Запись на сервис произведена.");

        // Two bookings are expected in the order made, VIP first, each told apart by its station
        // value. The subscription one also carries the account phone.
        assertEquals(2, appServer.bookings().size());
        assertEquals("VIP", appServer.bookings().get(0).get("station"));
        assertEquals("Абонемент", appServer.bookings().get(1).get("station"));
        assertEquals("+79990001122", appServer.bookings().get(1).get("phone"));
    }

    @Test
    public void startPageLinksOpenTheirScreens() throws Exception {
        signIn("+79990001122", "ivan@example.com");
        start_web screen = open(start_web.class);
        WebView web = screen.findViewById(R.id.start_web);
        // The start page loads the app server's index page. Each custom "webview:" link must be
        // consumed by the WebViewClient (return true) and start its mapped screen.
        assertEquals("https://api.carservice.example/webPages/android/index.php", shadowOf(web).getLastLoadedUrl());
        Object[][] links = {{"webview:vip", vip.class}, {"webview:abonement", abonement.class},
                {"webview:history", history_web.class}, {"webview:lastrec", lastrec_web.class},
                {"webview:mapweb", map_web.class}, {"webview:consultation", ChatActivity.class}};
        for (Object[] link : links) {
            assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, (String) link[0]));
            waitForStarted(screen, (Class<?>) link[1]);
        }
        // A phone link must start a dial intent and a map link a view intent. Their return values
        // are not checked.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:+70001234567");
        assertEquals(Intent.ACTION_DIAL, shadowOf(screen).getNextStartedActivity().getAction());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://yandex.ru/maps/?pt=37,55");
        assertEquals(Intent.ACTION_VIEW, shadowOf(screen).getNextStartedActivity().getAction());

        // Error code -2 is WebViewClient.ERROR_HOST_LOOKUP. The received error must swap the page
        // for the bundled error page.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "offline", "https://api.carservice.example/");
        assertEquals("file:///android_asset/webview_error.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void stationPageBooksAServiceAtTheChosenStation() throws Exception {
        signIn("+79990001122", "ivan@example.com");
        stations_web stations = open(stations_web.class);
        WebView web = stations.findViewById(R.id.stations_web);
        // The page's JavaScript bridge is registered as "valid". Calling its performClick by
        // reflection with a station's JSON mimics a tap on that station in the page.
        Object bridge = shadowOf(web).getJavascriptInterface("valid");
        bridge.getClass().getMethod("performClick", String.class).invoke(bridge,
                "{\"data-station\":\"Отрадное\",\"data-phone\":\"+70000000001\",\"data-addr\":\"ул.Примерная д.1\",\"data-nav\":\"55.1,37.2\"}");
        Intent booking = waitForStarted(stations, address_new.class);
        assertEquals("Отрадное", booking.getStringExtra("station"));

        address_new form = open(address_new.class, booking);
        // The address shown comes from the "data-addr" field of that JSON, and the phone field
        // from the account.
        assertEquals("ул.Примерная д.1", ((TextView) form.findViewById(R.id.tv_dialog_address)).getText().toString());
        assertEquals("+79990001122", ((EditText) form.findViewById(R.id.et_record_phone)).getText().toString());
        // The date and time fields each open a picker dialog. Confirming keeps the picker's
        // default, so the saved booking is only checked for non-empty values.
        form.findViewById(R.id.et_record_date).performClick();
        clickPositive(waitForDialog());
        form.findViewById(R.id.et_record_time).performClick();
        clickPositive(waitForDialog());
        ((EditText) form.findViewById(R.id.et_record_mileage)).setText("42000");
        form.findViewById(R.id.btn_login_reg).performClick();
        clickPositive(waitForDialog("Запись на сервис произведена."));
        waitForStarted(form, start_web.class);

        Map<String, String> saved = appServer.bookings().get(0);
        assertEquals("Отрадное", saved.get("station"));
        assertEquals("42000", saved.get("mileage"));
        // The car model is not typed on this form, yet it must reach the server with the booking.
        assertEquals("Vesta", saved.get("modelAuto"));
        assertTrue(saved.get("date").length() > 0);
        assertTrue(saved.get("time").length() > 0);

        // The call button first requests CALL_PHONE. Once it is granted and the result fed back, a
        // call intent to the "data-phone" number starts, hence the null class in waitForStarted.
        form.findViewById(R.id.btn_dialog_phone).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(form).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, request.requestedPermissions[0]);
        shadowOf(form.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        form.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("tel:+70000000001", waitForStarted(form, null).getData().toString());
        form.findViewById(R.id.btn_dialog_address).performClick();
        // The address button starts a chooser that carries two extra initial intents.
        Intent chooser = shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(2, chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS).length);
    }

    @Test
    public void stationButtonOpensTheFormOfThatStation() throws Exception {
        signIn("+79990001122", "ivan@example.com");
        stations_new_address stations = open(stations_new_address.class);
        // The station buttons share the parent of btn_services_01, so the loop scans its children
        // for the button labelled with the station and clicks it.
        ViewGroup list = (ViewGroup) stations.findViewById(R.id.btn_services_01).getParent();
        for (int i = 0; i < list.getChildCount(); i++)
            if ("Отрадное".contentEquals(((Button) list.getChildAt(i)).getText()))
                list.getChildAt(i).performClick();
        Intent form = waitForStarted(stations, address_new.class);
        assertEquals("Отрадное", form.getStringExtra("station"));
        // The title extra joins a fixed heading and the station name with a newline.
        assertEquals("ТЕХЦЕНТР ГАЛС\nОтрадное", form.getStringExtra("title"));
    }

    @Test
    public void bookingWithoutServerReplyShowsTheError() throws Exception {
        signIn("+79990001122", "ivan@example.com");
        // The form is opened with station and title extras built by hand. Clearing the phone makes
        // the booking fail with the not-made dialog, which still leads back to start_web, and the
        // server records nothing.
        Intent intent = new Intent().putExtra("station", "Перово").putExtra("title", "ПЕРОВО");
        address_new form = open(address_new.class, intent);
        ((EditText) form.findViewById(R.id.et_record_phone)).setText("");
        form.findViewById(R.id.btn_login_reg).performClick();
        clickPositive(waitForDialog("Запись не произведена."));
        waitForStarted(form, start_web.class);
        assertTrue(appServer.bookings().isEmpty());
    }

    @Test
    public void optionsOpenEachSection() throws Exception {
        signIn("+79990001122", "ivan@example.com");
        options screen = open(options.class);
        // Each options button is paired with the screen it should start. The loop clicks them in
        // order on the same options screen.
        Object[][] buttons = {{R.id.btn_options_profile, profile.class}, {R.id.btn_options_history, history_web.class},
                {R.id.btn_options_promo, promo.class}, {R.id.btn_options_bonus, bonus.class},
                {R.id.btn_options_warranty, warranty.class}, {R.id.btn_options_about, about.class},
                {R.id.btn_options_privacy, privacy.class}, {R.id.btn_options_personal, personal.class}};
        for (Object[] button : buttons) {
            screen.findViewById((Integer) button[0]).performClick();
            waitForStarted(screen, (Class<?>) button[1]);
        }
    }

    @Test
    public void promoCodeIsShownAndShared() throws Exception {
        String code = signIn("+79990001122", "ivan@example.com").promoCode;
        promo screen = open(promo.class);
        // Polls rather than asserting at once, as the code may be filled in only after the screen
        // opens.
        waitFor(() -> code.contentEquals(((TextView) screen.findViewById(R.id.tv_promo_code)).getText()));
        screen.findViewById(R.id.btn_share_promo).performClick();
        // Sharing goes through a chooser whose EXTRA_INTENT is a send intent carrying just the
        // promo code as text.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(code, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void pushListRefreshesItsCountAndOpensTheGrade() throws Exception {
        signIn("+79990001122", "ivan@example.com");
        push_list screen = open(push_list.class);
        WebView web = screen.findViewById(R.id.push_list_web);
        // A push is added on the server, then the page bridge's updateUserPushes is called, so the
        // count button must refresh to "2".
        appServer.user("9990001122").pushes.add("Ваш автомобиль готов");
        Object bridge = shadowOf(web).getJavascriptInterface("JSInterface");
        bridge.getClass().getMethod("updateUserPushes").invoke(bridge);
        waitFor(() -> "2".contentEquals(((TextView) screen.findViewById(R.id.btn_pushnews)).getText()));

        // Both the app link and the messenger link must be consumed. The messenger link starts an
        // intent bound to that messenger's package.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "app://push"));
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tg://resolve?domain=autoservice"));
        assertEquals("org.telegram.messenger", shadowOf(screen).getNextStartedActivity().getPackage());
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "autopilot://grade_activity"));
        // The grade screen gets a visit uid extra. The top grade button sends that uid with the
        // grade "3", and the server keeps the pair as a two-element array.
        grade rating = open(grade.class, waitForStarted(screen, grade.class).putExtra("uid", "visit-7"));
        rating.findViewById(R.id.btn_greatgrade).performClick();
        clickPositive(waitForDialog("Спасибо за оценку."));
        waitForStarted(rating, start_web.class);
        assertEquals("visit-7", appServer.grades().get(0)[0]);
        assertEquals("3", appServer.grades().get(0)[1]);
    }

    @Test
    public void plainScreensOpenWithTheirLayouts() throws Exception {
        signIn("+79990001122", "ivan@example.com");
        // Every screen in this list must inflate a layout containing nav_view.
        Class<?>[] screens = {bonus.class, warranty.class, about.class, history_web.class, lastrec_web.class,
                map_web.class, address_web.class, director.class, idea.class, review.class, stations_new.class,
                stations_new_address.class};
        for (Class<?> screen : screens)
            assertNotNull(open(screen.asSubclass(Activity.class)).findViewById(R.id.nav_view));
        assertNotNull(open(about.class).findViewById(R.id.ic_youtube));

        // The privacy and personal pages share the WebView id privacy. Each loads a page from the
        // app server host and, on a load error, switches to the bundled error page.
        for (Class<? extends Activity> page : new Class[]{privacy.class, personal.class}) {
            WebView web = open(page).findViewById(R.id.privacy);
            assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://api.carservice.example/"));
            shadowOf(web).getWebViewClient().onReceivedError(web, -2, "offline", "");
            assertEquals("file:///android_asset/webview_error.html", shadowOf(web).getLastLoadedUrl());
        }
        // TakeVideoActivity comes from the common module, so its camera view id is read from that
        // module's R class.
        assertNotNull(open(TakeVideoActivity.class).findViewById(com.evrezo.dev.common.R.id.cameraView));
    }
}
