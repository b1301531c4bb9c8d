package com.rennetix.ibnaljawziquotes.service.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import androidx.core.app.TaskStackBuilder;

import com.rennetix.ibnaljawziquotes.App;
import com.rennetix.ibnaljawziquotes.R;
import com.rennetix.ibnaljawziquotes.prefs.AppPreferences;
import com.rennetix.ibnaljawziquotes.database.DatabaseHelper;
import com.rennetix.ibnaljawziquotes.ui.activities.SplashActivity;

/**
 * Receives both the daily alarm and the boot broadcast; both reschedule at the saved time, and
 * every intent other than the boot broadcast shows a notification.
 */
public class AlarmReceiver extends BroadcastReceiver {

    DatabaseHelper database;
    Context context;

    int quoteId, categoryId, quotePosition;
    String quoteText, categoryTitle;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;

        if (intent.getAction() != null) {

            if (context != null) {

                // Alarms do not survive a reboot, so on boot the app preferences are rebuilt here and
                // the stored time is scheduled again.
                if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {

                    ((App) context.getApplicationContext()).setPreferences(new AppPreferences(context));

                    scheduleAtSavedTime(context, App.getPreferences());

                    return;
                }
            }
        }


        // The quote must be loaded first because the notification text and the extras in the task
        // stack come from these fields.
        loadRandomQuote();

        NotificationHelper.showNotification(context, createTaskStackBuilder(context), context.getResources().getString(R.string.notification_title), quoteText);

        // The alarm fires once, so the next day's one is scheduled from the saved time.
        scheduleAtSavedTime(context, new AppPreferences(context));

    }

    private void scheduleAtSavedTime(Context context, AppPreferences preferences) {
        // The stored value is expected as "hour:minute", for example "08:30" gives
        // hour 8 and minutes 30; a value without a colon throws.
        String time = preferences.getString("notifications_time");
        int hour = Integer.parseInt(time.split(":")[0]);
        int minutes = Integer.parseInt(time.split(":")[1]);

        NotificationHelper.scheduleAlarm(context, AlarmReceiver.class, hour, minutes);
    }

    private TaskStackBuilder createTaskStackBuilder(Context context) {
        Intent quotesIntent = new Intent(context, SplashActivity.class);
        quotesIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        quotesIntent.putExtra("fromNotifications", true);
        quotesIntent.putExtra("notificationQuotePosition", quotePosition);
        quotesIntent.putExtra("notificationCategoryID", categoryId);
        quotesIntent.putExtra("notificationCategoryTitle", categoryTitle);


        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(SplashActivity.class);
        // The extras let SplashActivity open straight at the quote that was shown in the
        // notification.
        stackBuilder.addNextIntent(quotesIntent);

        return stackBuilder;
    }

    private void loadRandomQuote() {
        database = new DatabaseHelper(context);

        // Get a random quote from database
        Cursor cursor = database.query("SELECT * FROM quotes ORDER BY RANDOM() LIMIT 1");
        // The query returns at most one row; on an empty table the fields keep their earlier
        // values.
        while (cursor.moveToNext()) {
            quoteId = cursor.getInt(cursor.getColumnIndex("id"));
            categoryId = cursor.getInt(cursor.getColumnIndex("categoryid"));
            quoteText = cursor.getString(cursor.getColumnIndex("quote"));
            quotePosition = cursor.getInt(cursor.getColumnIndex("position"));
        }
        cursor.close();

        // Get the title of the quote's category
        String getCategoryTitleSql = "SELECT name FROM category where id=" + categoryId;
        Cursor cursor2 = database.query(getCategoryTitleSql);
        while (cursor2.moveToNext()) {
            categoryTitle = cursor2.getString(cursor2.getColumnIndex("name"));
        }
        cursor2.close();
        database.close();
    }
}
