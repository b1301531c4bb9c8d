/*
 * Resets the font size: moving the seek bar to 50 (scale 1.0) redraws the preview, and the stored
 * 0 means no custom size is saved.
 */
package com.rennetix.ibnaljawziquotes.ui.fragments;

import android.view.View;

import com.rennetix.ibnaljawziquotes.App;

class FontSizeResetListener implements View.OnClickListener {

  final SettingsFragment settingsFragment;

  FontSizeResetListener(SettingsFragment settingsFragment) {
    this.settingsFragment = settingsFragment;
  }

  public void onClick(View v) {
    settingsFragment.fontSizeSeekBar.setProgress(50);
    App.getPreferences().put("font_size", 0f);
  }
}
