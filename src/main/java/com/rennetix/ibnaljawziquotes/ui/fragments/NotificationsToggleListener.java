/*
 * Keeps notifications in step with the switch: turning it on stores true, sets the fragment's flag
 * and schedules the alarm at its current hour and minute; turning it off stores false, clears the
 * flag and cancels the alarm.
 */
package com.rennetix.ibnaljawziquotes.ui.fragments;

import android.widget.CompoundButton;

import com.rennetix.ibnaljawziquotes.App;
import com.rennetix.ibnaljawziquotes.service.notifications.AlarmReceiver;
import com.rennetix.ibnaljawziquotes.service.notifications.NotificationHelper;

class NotificationsToggleListener implements CompoundButton.OnCheckedChangeListener {

  final SettingsFragment settingsFragment;

  NotificationsToggleListener(SettingsFragment settingsFragment) {
    this.settingsFragment = settingsFragment;
  }

  @Override
  public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
    if(isChecked) {
      App.getPreferences().put("enable_notifications", true);
      // This flag gates the time picker and rescheduling in the other listeners.
      settingsFragment.notificationsEnabled = true;
      NotificationHelper.scheduleAlarm(settingsFragment.context,AlarmReceiver.class,settingsFragment.hour,settingsFragment.minute);
    }
    if(!isChecked){
      App.getPreferences().put("enable_notifications", false);
      settingsFragment.notificationsEnabled = false;
      NotificationHelper.cancelAlarm(settingsFragment.context,AlarmReceiver.class);
    }
  }
}
