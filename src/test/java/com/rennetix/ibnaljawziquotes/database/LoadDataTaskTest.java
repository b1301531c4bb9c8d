/*
 * Checks that a LoadDataTask whose activity reference is cleared starts no activity and leaves the
 * splash activity unfinished. One task is cleared before its background work, and the other after
 * onPostExecute but before its delayed step runs.
 */
package com.rennetix.ibnaljawziquotes.database;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LoadDataTaskTest {

    @Test
    public void activityGoneWhileLoadingStartsNothing() {
        Activity splash = Robolectric.buildActivity(Activity.class).setup().get();
        LoadDataTask beforePost = new LoadDataTask(splash, null);
        LoadDataTask duringDelay = new LoadDataTask(splash, null);
        beforePost.activityRef.clear();
        // doInBackground returns null once the reference is gone.
        assertNull(beforePost.doInBackground());
        beforePost.onPostExecute(null);
        duringDelay.onPostExecute(null);
        // Cleared after onPostExecute and before the 500 ms idle, so the delayed step runs with no
        // activity.
        duringDelay.activityRef.clear();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(splash.isFinishing());
    }
}
