/*
 * Robolectric tests for the daily quote notification. The receiver posts a notification and arms
 * the alarm again, and a boot broadcast arms it again from the saved time. The scheduling helper
 * moves a time that has already passed to the next day and can cancel the alarm. scheduledAt
 * checks that the receiver is enabled, that the next alarm targets it and that it fires at the
 * given local hour and minute. It returns the delay from now.
 */
package com.rennetix.ibnaljawziquotes.service.notifications;

import static android.content.pm.PackageManager.*;
import static java.util.Calendar.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.widget.TextView;

import com.rennetix.ibnaljawziquotes.*;
import com.rennetix.ibnaljawziquotes.database.DatabaseHelper;
import com.rennetix.ibnaljawziquotes.prefs.AppPreferences;
import com.rennetix.ibnaljawziquotes.ui.activities.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Used both to check the receiver's enabled state and to match the alarm's target.
     */
    private final ComponentName receiver = new ComponentName(app, AlarmReceiver.class);

    private void receiverState(int state) {
        assertEquals(state, app.getPackageManager().getComponentEnabledSetting(receiver));
    }

    private long scheduledAt(int hour, int minute) {
        receiverState(COMPONENT_ENABLED_STATE_ENABLED);
        var alarm = shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        assertEquals(receiver, shadowOf(alarm.operation).getSavedIntent().getComponent());
        var at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        // Compared as unpadded text built from Calendar fields, for example 7:15.
        assertEquals(hour + ":" + minute, at.get(HOUR_OF_DAY) + ":" + at.get(MINUTE));
        return alarm.triggerAtTime - System.currentTimeMillis();
    }

    @Test
    public void alarmPostsQuoteThatOpensAtItsPageAndSchedulesNextDay() throws Exception {
        // commit() writes synchronously, so the receiver reads 07:15 right away from the same
        // settings file that AppPreferences uses.
        app.getSharedPreferences("settings", 0).edit().putString("notifications_time", "07:15").commit();
        ((App) app).setPreferences(new AppPreferences(app));
        // Prepares the quotes database before the receiver reads from it.
        new DatabaseHelper(app).createDatabase();
        new AlarmReceiver().onReceive(app, new Intent(app, AlarmReceiver.class));
        var n = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(19970);
        assertEquals(app.getString(R.string.notification_title), n.extras.getString(Notification.EXTRA_TITLE));
        // After posting, the alarm for 07:15 is set again and lies in the future.
        assertTrue(scheduledAt(7, 15) > 0);
        var tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(new ComponentName(app, SplashActivity.class), tap.getComponent());
        // A tap opens SplashActivity with fromNotifications set. The quote position, category id
        // and category title travel as extras.
        assertTrue(tap.getBooleanExtra("fromNotifications", false));
        // Passes the tap extras to QuotesActivity under its own extra names, with -1 standing for
        // a missing int.
        var quotes = Robolectric.buildActivity(QuotesActivity.class, new Intent(app, QuotesActivity.class)
                .putExtra("fromNotifications", true)
                .putExtra("quotePosition", tap.getIntExtra("notificationQuotePosition", -1))
                .putExtra("categoryID", tap.getIntExtra("notificationCategoryID", -1))
                .putExtra("categoryTitle", tap.getStringExtra("notificationCategoryTitle"))).setup().get();
        TextView shown = quotes.findViewById(R.id.textViewQuote);
        // The page that opens shows the same text the notification carried.
        assertEquals(n.extras.getString(Notification.EXTRA_TEXT), shown.getText().toString());
        quotes.onBackPressed();
        // When the activity was opened from a notification, back starts MainActivity.
        assertEquals(new ComponentName(app, MainActivity.class), shadowOf(quotes).getNextStartedActivity().getComponent());
    }

    @Test
    public void bootReschedulesAtSavedTime() {
        app.getSharedPreferences("settings", 0).edit().putString("notifications_time", "08:30").commit();
        ((App) app).setPreferences(null);
        // The App's preferences are null, yet the boot broadcast still schedules 08:30, so this
        // path does not depend on them.
        new AlarmReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertTrue(scheduledAt(8, 30) > 0);
    }

    @Test
    public void passedTimeGoesToTomorrowAndCancelRemovesAlarm() {
        var earlier = Calendar.getInstance();
        // One minute before now, so today's slot has already passed.
        earlier.add(MINUTE, -1);
        int hour = earlier.get(HOUR_OF_DAY), minute = earlier.get(MINUTE);
        NotificationHelper.scheduleAlarm(app, AlarmReceiver.class, hour, minute);
        // 86,280,000 ms is 23 h 58 min, a delay only tomorrow's slot can have, since today's would
        // be negative.
        assertTrue(scheduledAt(hour, minute) > 86_280_000);
        NotificationHelper.cancelAlarm(app, AlarmReceiver.class);
        // Cancelling also disables the receiver component.
        receiverState(COMPONENT_ENABLED_STATE_DISABLED);
        assertNull(shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm());
    }
}
