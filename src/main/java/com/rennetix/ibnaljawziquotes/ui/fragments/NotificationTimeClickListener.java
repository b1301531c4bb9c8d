/*
 * Opens the time picker on click only while notifications are enabled; when they are off the click
 * does nothing.
 */
package com.rennetix.ibnaljawziquotes.ui.fragments;

import android.view.View;

class NotificationTimeClickListener implements View.OnClickListener {

  final SettingsFragment settingsFragment;

  NotificationTimeClickListener(SettingsFragment settingsFragment) {
    this.settingsFragment = settingsFragment;
  }

  public void onClick(View view) {
    if(settingsFragment.notificationsEnabled) settingsFragment.showTimePicker();
  }
}
