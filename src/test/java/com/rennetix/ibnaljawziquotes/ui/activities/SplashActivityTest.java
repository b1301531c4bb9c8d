/*
 * Checks SplashActivity's hand-over under Robolectric: it queues the start of the next screen,
 * which happens exactly 500 ms later, and then finishes. launch polls until a task is queued, then
 * advances the clock to show nothing starts at 499 ms and the start happens at 500 ms. The
 * returned extras let tests check what the notification path passes on.
 */
package com.rennetix.ibnaljawziquotes.ui.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.*;
import android.database.DatabaseUtils;
import android.graphics.*;
import android.os.*;
import android.widget.ProgressBar;

import com.rennetix.ibnaljawziquotes.*;
import com.rennetix.ibnaljawziquotes.database.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private SplashActivity splash;

    private Bundle launch(Intent intent, Class<?> next) throws Exception {
        var looper = shadowOf(Looper.getMainLooper());
        splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        // Polls up to 500 times, 10 ms of real time apart, until the main looper has a delayed
        // task queued; a zero next-task time means none yet.
        for (int i = 0; i < 500 && looper.getNextScheduledTaskTime().isZero(); i++) {
            Thread.sleep(10);
            looper.idle();
        }
        looper.idleFor(Duration.ofMillis(499));
        assertNull(shadowOf(app).getNextStartedActivity());
        looper.idleFor(Duration.ofMillis(1));
        assertTrue(splash.isFinishing());
        var started = shadowOf(app).getNextStartedActivity();
        assertEquals(new ComponentName(app, next), started.getComponent());
        return started.getExtras();
    }

    private long favourite4() {
        return DatabaseUtils.longForQuery(new DatabaseHelper(app).getReadableDatabase(),
                "SELECT favorite FROM quotes WHERE id=4", null);
    }

    @Test
    public void launchTintsLoadsAndStartsMain() throws Exception {
        ((App) app).setPreferences(null);
        launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), MainActivity.class);
        ProgressBar bar = splash.findViewById(R.id.progressBar);
        assertEquals(new PorterDuffColorFilter(app.getColor(R.color.category_row_bg), PorterDuff.Mode.SRC_IN),
                bar.getIndeterminateDrawable().getCurrent().getColorFilter());
        assertNotNull(App.getPreferences());
        assertEquals(0, favourite4());
    }

    @Test
    public void notificationHandOverAndNoSecondCopy() throws Exception {
        var extras = launch(new Intent(app, SplashActivity.class).putExtra("fromNotifications", true)
                .putExtra("notificationQuotePosition", 2).putExtra("notificationCategoryID", 3)
                .putExtra("notificationCategoryTitle", "t"), QuotesActivity.class);
        // The notification extras arrive renamed: notificationCategoryID becomes categoryID,
        // notificationCategoryTitle categoryTitle, notificationQuotePosition quotePosition, while
        // fromNotifications passes unchanged.
        assertEquals(new Intent().putExtra("categoryID", 3).putExtra("categoryTitle", "t").putExtra(
                "quotePosition", 2).putExtra("fromNotifications", true).getExtras().toString(), extras.toString());
        // A mark set between launches survives the second launch, so the splash does not copy the
        // database over again.
        new DatabaseHelper(app).executeSql("UPDATE quotes SET favorite=1 WHERE id=4");
        launch(new Intent(app, SplashActivity.class), MainActivity.class);
        assertEquals(1, favourite4());
    }
}
