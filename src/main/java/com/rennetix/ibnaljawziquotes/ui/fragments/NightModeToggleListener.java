/*
 * Stores the night mode switch state under night_mode on each change; SettingsFragment attaches it
 * after restoring the switch, so restoring doesn't write back.
 */
package com.rennetix.ibnaljawziquotes.ui.fragments;

import android.widget.CompoundButton;

import com.rennetix.ibnaljawziquotes.App;

class NightModeToggleListener  implements CompoundButton.OnCheckedChangeListener {
  final SettingsFragment settingsFragment;

  NightModeToggleListener(SettingsFragment settingsFragment) {
    this.settingsFragment = settingsFragment;
  }

  @Override
  public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
    if(isChecked) App.getPreferences().put("night_mode", true);
    else App.getPreferences().put("night_mode", false);
  }
}
