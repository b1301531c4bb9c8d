/*
 * Handles a tap on the drawer's Settings tab. The first tap clears the other tabs' highlights,
 * marks Settings as selected, shows a new SettingsFragment and sets the toolbar title. A tap while
 * Settings is already selected only closes the drawer.
 */
package com.rennetix.ibnaljawziquotes.ui.fragments;

import android.view.View;

import com.rennetix.ibnaljawziquotes.R;
import com.rennetix.ibnaljawziquotes.ui.activities.MainActivity;

class SettingsTabListener implements View.OnClickListener {
    final NavigationDrawerFragment drawer;

    SettingsTabListener(NavigationDrawerFragment drawer) {
        this.drawer = drawer;
    }

    @Override
    public void onClick(View v) {
        if (!drawer.settingsSelected) {
            drawer.resetSelection();
            drawer.settingsLayout.setBackgroundResource(R.color.dark_red);
            drawer.settingsSelected = true;
            // A new SettingsFragment is created on every switch to this tab, and true is passed to
            // navigateTo as with About and Favorites.
            drawer.navigateTo(new SettingsFragment(), "fragSettings", true);
            ((MainActivity) drawer.context).setToolbarTitle(drawer.getString(R.string.settings));
        } else { // Settings tab selected
            drawer.closeDrawer();
        }
    }
}
