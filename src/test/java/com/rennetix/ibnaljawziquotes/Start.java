/*
 * Follows the app's chain of activity launches under Robolectric. It builds each requested
 * activity, then polls the main looper and the shadow application for the next started intent. It
 * stops when no intent arrives within the polling window. The last activity is then idled, its
 * title and the texts under its recycler view are printed, and its decor view is drawn to a PNG.
 */
package com.rennetix.ibnaljawziquotes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as its user does: the launcher intent, then every activity the app asks for.
 * Run with `mvn test -Dtest=Start`; prints the screen and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity shown = null;
        // The loop ends when an activity starts nothing within the window; that activity is the
        // one reported.
        while (intent != null) {
            // The intent's explicit class name is loaded, and asSubclass throws ClassCastException
            // if it is not an Activity.
            Class<? extends Activity> screen =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() drives the activity through create, start and resume and makes it visible.
            shown = Robolectric.buildActivity(screen, intent).setup().get();
            System.out.println("Started " + screen.getSimpleName());
            intent = null;
            // LoadDataTask works on a background thread, then hands over 500 ms later.
            for (int i = 0; i < 100 && intent == null; i++) {
                // Each round moves the paused main looper's clock 100 ms and runs whatever comes
                // due. Up to 100 rounds covers about 10 s of simulated time.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                intent = shadowOf(app).getNextStartedActivity();
                // The real sleep gives the background thread wall-clock time, because idleFor only
                // moves the simulated clock.
                Thread.sleep(20);
            }
        }
        // Runs the remaining main-looper work so the final screen is laid out before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Title: " + shown.getActionBar().getTitle());
        View content = shown.findViewById(R.id.recyclerView);
        printTexts(content);
        View root = shown.getWindow().getDecorView();
        // The decor view must already be laid out; a width or height of zero makes createBitmap
        // throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + png.getAbsolutePath());
    }

    /**
     * Depth-first walk that prints the text of every TextView; other leaf views print nothing.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
