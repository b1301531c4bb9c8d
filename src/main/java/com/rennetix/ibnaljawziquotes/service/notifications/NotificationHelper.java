/*
 * Schedules a once-a-day exact alarm that broadcasts to a given receiver class, cancels that
 * alarm, and posts the app's single notification. scheduleAlarm first runs cancelAlarm, which
 * disables the receiver component and cancels the matching PendingIntent, then re-enables the
 * component and sets the new alarm. Both methods build the broadcast PendingIntent from the same
 * class and request code, so a cancel finds the schedule that was set. scheduleAlarm also stores
 * the NotificationManager that createNotificationChannel needs, so on Android O and later the
 * channel is created only through scheduleAlarm.
 */
package com.rennetix.ibnaljawziquotes.service.notifications;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.rennetix.ibnaljawziquotes.R;

import java.util.Calendar;

public class NotificationHelper {

    /**
     * Assigned only in scheduleAlarm; while it is still null, createNotificationChannel skips
     * creating the channel.
     */
    private static NotificationManager notificationManager;

    private static void createNotificationChannel() {
        // The channel id must equal the one passed to NotificationCompat.Builder in
        // showNotification; IMPORTANCE_LOW posts to the channel without an audible alert, even
        // though the builder sets a sound.
        NotificationChannel channel = new NotificationChannel("ibnaljawziquotes", "JohnDoe", NotificationManager.IMPORTANCE_LOW);
        channel.setDescription("John-Roe");
        channel.enableLights(true);
        channel.setLightColor(Color.RED);
        channel.enableVibration(true);
        if (notificationManager != null)
            notificationManager.createNotificationChannel(channel);
    }

    static void showNotification(Context context, TaskStackBuilder stackBuilder, String title, String message) {
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // FLAG_UPDATE_CURRENT refreshes the extras of an existing matching PendingIntent, so a tap
        // opens the quote of the latest notification rather than an earlier one.
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(19970, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, "ibnaljawziquotes");
        Notification notification = mBuilder.setContentTitle(title).setContentText(message).setAutoCancel(true).setSound(alarmSound).setSmallIcon(R.drawable.ic_notifications).setContentIntent(resultPendingIntent).build();
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting under a fixed id replaces any earlier notification, so at most one quote
        // notification shows at a time.
        mNotificationManager.notify(19970, notification);

    }


    public static void cancelAlarm(Context context, Class<?> cls) {
        // disable
        ComponentName receiver = new ComponentName(context, cls);
        PackageManager pm = context.getPackageManager();

        // DONT_KILL_APP keeps the process running while the receiver component is switched off.
        pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

        Intent alarmIntent = new Intent(context, cls);
        // Uses the same intent and request code as scheduleAlarm, so this matches the
        // PendingIntent of the alarm that is set; cancelling both the alarm and the PendingIntent
        // removes it.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 19970, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarm.cancel(pendingIntent);
        pendingIntent.cancel();


    }

    public static void scheduleAlarm(Context context, Class<?> cls, int hour, int minutes) {
        // Set Calendar
        Calendar calendar = Calendar.getInstance();
        // Seconds are zeroed, but milliseconds keep their current value. Example: scheduling 08:30
        // at 21:00 first gives 08:30 today, which has already passed, so one day is added below.
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minutes);
        calendar.set(Calendar.SECOND, 0);

        cancelAlarm(context, cls);

        // If the time has already passed today, schedule it for tomorrow
        if (calendar.before(Calendar.getInstance())) {
            // When the receiver reschedules just as the alarm fires, the current time is already
            // past hh:mm:00, so the next alarm lands on the following day instead of firing again.
            calendar.add(Calendar.DATE, 1);
        }

        // Enable
        ComponentName receiver = new ComponentName(context, cls);
        PackageManager pm = context.getPackageManager();

        // Re-enables the receiver that cancelAlarm just disabled; without this step the alarm's
        // broadcast would not reach it.
        pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);

        Intent alarmIntent = new Intent(context, cls);

        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 19970, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Below KitKat neither branch runs and no alarm is set.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // setExactAndAllowWhileIdle fires once, even in Doze, so AlarmReceiver schedules the
            // next day's alarm when it fires.
            alarm.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            alarm.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        }

        // Must be assigned before createNotificationChannel runs, because that method uses this
        // field; the channel APIs exist only from O onward.
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel();
        }

    }
}
