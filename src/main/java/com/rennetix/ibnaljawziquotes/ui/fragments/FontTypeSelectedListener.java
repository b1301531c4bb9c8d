/*
 * Saves the selected spinner position under font_type; the index, not the name, is stored, so it
 * keeps its meaning only while the font list keeps its order.
 */
package com.rennetix.ibnaljawziquotes.ui.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.rennetix.ibnaljawziquotes.App;

class FontTypeSelectedListener implements AdapterView.OnItemSelectedListener {

  final SettingsFragment settingsFragment;

  FontTypeSelectedListener(SettingsFragment settingsFragment) {
    this.settingsFragment = settingsFragment;
  }

  public void onItemSelected(AdapterView<?> adapterView, View view, int index, long l) {
    App.getPreferences().put("font_type", index);
  }

  public void onNothingSelected(AdapterView<?> adapterView) {
  }
}
