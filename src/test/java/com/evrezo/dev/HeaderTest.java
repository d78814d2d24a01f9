/*
 * Robolectric tests for the header shared by several activities (a points counter, a push-news
 * counter and a start button) and for their bottom navigation bar. Each test signs in through the
 * ServerTestBase helpers and opens real screens. It then either waits for the shown text or
 * triggers clicks and menu selections, and checks which activity starts next. Other tests cover
 * the points value when the server gives no reply, and the CALL_PHONE permission flow behind one
 * navigation item.
 */
package com.evrezo.dev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.Button;

import com.evrezo.dev.newpackage.ChatActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;

public class HeaderTest extends ServerTestBase {

    /**
     * Runs the same checks on any screen that carries the header. It waits for both counters to
     * show their expected values before clicking, so the clicks act on a filled header. Both the
     * start button and the stock item are expected to open start_web.
     */
    private static void checkHeaderAndNavigation(Activity screen) {
        waitFor(() -> "150".contentEquals(((Button) screen.findViewById(R.id.btn_points_top)).getText()));
        waitFor(() -> "1".contentEquals(((Button) screen.findViewById(R.id.btn_pushnews)).getText()));
        screen.findViewById(R.id.btn_points_top).performClick();
        waitForStarted(screen, points.class);
        screen.findViewById(R.id.btn_pushnews).performClick();
        waitForStarted(screen, push_list.class);
        screen.findViewById(R.id.ib_start).performClick();
        waitForStarted(screen, start_web.class);

        BottomNavigationView nav = screen.findViewById(R.id.nav_view);
        nav.setSelectedItemId(R.id.navigation_stock);
        waitForStarted(screen, start_web.class);
        nav.setSelectedItemId(R.id.navigation_services);
        waitForStarted(screen, stations_web.class);
        nav.setSelectedItemId(R.id.navigation_options);
        waitForStarted(screen, options.class);
        nav.setSelectedItemId(R.id.navigation_consultation);
        waitForStarted(screen, ChatActivity.class);
    }

    @Test
    public void topBarShowsCountersAndNavigationOpensTheScreens() throws Exception {
        // The points field of the object returned by signIn is set to 150, which is the value the
        // points button must show in checkHeaderAndNavigation.
        signIn("+79990001122", "ivan@example.com").points = 150;
        checkHeaderAndNavigation(open(bonus.class));
        checkHeaderAndNavigation(open(points.class));
    }

    @Test
    public void pointsFallBackToTheCachedValueWithoutReply() throws Exception {
        signIn("+79990001122", "ivan@example.com");
        userData().edit().putString("points", "77").apply();
        // The server is closed before any screen opens, so no reply can arrive. The only source
        // for 77 is the "points" value stored in userData.
        appServer.close();
        Activity original = open(warranty.class);
        Activity added = open(about.class);
        waitFor(() -> "77".contentEquals(((Button) original.findViewById(R.id.btn_points_top)).getText()));
        waitFor(() -> "77".contentEquals(((Button) added.findViewById(R.id.btn_points_top)).getText()));
    }

    @Test
    public void hotlineAsksForThePhonePermissionAndCalls() throws Exception {
        signIn("+79990001122", "ivan@example.com");
        // The navigation_dtp item runs the same permission flow on three different screen types.
        for (Activity screen : new Activity[]{open(bonus.class), open(privacy.class), open(ChatActivity.class)}) {
            ((BottomNavigationView) screen.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_dtp);
            assertEquals(Manifest.permission.CALL_PHONE, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);

            // A denied result should raise the permission dialog, and confirming that dialog is
            // expected to open start_web.
            screen.onRequestPermissionsResult(1, new String[]{Manifest.permission.CALL_PHONE},
                    new int[]{PackageManager.PERMISSION_DENIED});
            clickPositive(waitForDialog("Разрешите доступ к телефону"));
            waitForStarted(screen, start_web.class);

            // After the permission is granted, the same request code with a GRANTED result must
            // start an ACTION_CALL intent. Denying it again afterwards resets the state for the
            // next screen in the loop.
            shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
            screen.onRequestPermissionsResult(1, new String[]{Manifest.permission.CALL_PHONE},
                    new int[]{PackageManager.PERMISSION_GRANTED});
            assertEquals(Intent.ACTION_CALL, shadowOf(screen).getNextStartedActivity().getAction());
            shadowOf(screen.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        }
    }

    @Test
    public void interruptedPermissionRequestIsIgnored() throws Exception {
        signIn("+79990001122", "ivan@example.com");
        Class<?>[] screens = {map_web.class, stations_web.class, review.class, address_web.class, options.class,
                idea.class, stations_new_address.class, history_web.class, bonus.class, lastrec_web.class,
                director.class, profile.class, get_points.class, grade.class, promo.class, push_list.class};
        for (Class<?> type : screens) {
            Activity screen = open(type.asSubclass(Activity.class));
            // Empty permission and result arrays stand for an interrupted request, which must
            // start no activity. The class name is passed as the assertion message so a failure
            // names the screen.
            screen.onRequestPermissionsResult(1, new String[0], new int[0]);
            assertNull(type.getName(), shadowOf(screen).getNextStartedActivity());
        }
    }
}
