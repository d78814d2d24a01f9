/*
 * Follows activities from the launcher by polling. Each pass runs the main looper once, then
 * builds the next activity the current screen started. The chain counts as settled after three
 * seconds with no new start.
 */
package com.evrezo.dev;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Not a test: the README's start command runs it (-Dtest=StartApp). With the stand-in servers on
 * this machine, it starts the launcher activity, follows the screens it opens, prints the one it
 * lands on with the texts of its visible views and saves that screen as target/screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends ServerTestBase {

    @Test
    public void start() throws Exception {
        System.out.println("App server stand-in: " + appServer.url() + ", chat server stand-in: " + chatServer.url());
        Activity screen = Robolectric.buildActivity(launcher.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        long quietSince = System.currentTimeMillis();
        // The timer restarts on each new screen, so a launcher that moves on after one second is
        // followed. Only the newest screen's started intents are read, so a screen that an earlier
        // activity starts later is not followed.
        while (System.currentTimeMillis() - quietSince < 3000) {
            waitFor(() -> true);
            Intent next = shadowOf(screen).getNextStartedActivity();
            // Intents without an explicit component are skipped.
            if (next != null && next.getComponent() != null) {
                screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
                quietSince = System.currentTimeMillis();
            }
            Thread.sleep(50);
        }
        System.out.println("Landed on: " + screen.getClass().getName());
        View root = screen.getWindow().getDecorView();
        print(root);
        // Exact measure and layout give the view tree a fixed 1080x1920 size before drawing; the
        // NATIVE graphics mode makes the canvas hold real pixels.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory; if the target folder does not exist,
        // FileOutputStream throws.
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to " + png.getAbsolutePath());
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty EditText prints its hint in brackets, and other empty text views print
            // nothing; hidden views are skipped along with their children.
            String shown = text.getText().length() > 0 || !(view instanceof EditText)
                    ? text.getText().toString() : "[" + text.getHint() + "]";
            if (!shown.isEmpty())
                System.out.println("  " + view.getClass().getSimpleName() + ": " + shown);
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i));
    }
}
