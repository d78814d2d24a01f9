package com.evrezo.dev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void withoutAccountLandsOnLoginWithItsButtons() {
        ActivityController<launcher> controller = Robolectric.buildActivity(launcher.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(login.class.getName(), next.getComponent().getClassName());

        login screen = Robolectric.buildActivity(login.class, next).setup().get();
        assertNotNull(screen.findViewById(R.id.btn_login_reg));
        assertNotNull(screen.findViewById(R.id.btn_restore_login));
    }
}
