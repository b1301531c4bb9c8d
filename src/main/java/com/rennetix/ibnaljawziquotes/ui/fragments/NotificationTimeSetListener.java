/*
 * Applies the time picked in the dialog: reschedules the alarm if notifications are on, then
 * updates the fragment's hour, minute, label and stored time.
 */
package com.rennetix.ibnaljawziquotes.ui.fragments;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.rennetix.ibnaljawziquotes.App;
import com.rennetix.ibnaljawziquotes.service.notifications.AlarmReceiver;
import com.rennetix.ibnaljawziquotes.service.notifications.NotificationHelper;

class NotificationTimeSetListener implements TimePickerDialog.OnTimeSetListener {

  final SettingsFragment settingsFragment;

  NotificationTimeSetListener(SettingsFragment settingsFragment) {
    this.settingsFragment = settingsFragment;
  }

  @Override
  public void onTimeSet(TimePicker timePicker, int hour, int minute) {
    // When notifications are off the time is still saved, and NotificationsToggleListener
    // schedules with it once they are enabled.
    if (settingsFragment.notificationsEnabled) NotificationHelper.scheduleAlarm(settingsFragment.context,AlarmReceiver.class,hour,minute);
    settingsFragment.hour = hour;
    settingsFragment.minute = minute;
    // Zero-padded to HH:mm, e.g. 7 and 5 become "07:05", the form setupNotifications splits on the
    // colon.
    String hourString = String.format("%02d", settingsFragment.hour);
    String minuteString = String.format("%02d", settingsFragment.minute);
    String time = hourString + ":" + minuteString;
    settingsFragment.notificationsTimeText.setText(time);
    App.getPreferences().put("notifications_time",time);
  }
}
