/*
 * Handles a tap on the drawer's Home tab. The first tap clears the other tabs' highlights, marks
 * Home as selected, shows a new HomeFragment and sets the toolbar title. A tap while Home is
 * already selected only closes the drawer.
 */
package com.rennetix.ibnaljawziquotes.ui.fragments;

import android.view.View;

import com.rennetix.ibnaljawziquotes.R;
import com.rennetix.ibnaljawziquotes.ui.activities.MainActivity;

class HomeTabListener implements View.OnClickListener {
    final NavigationDrawerFragment drawer;

    HomeTabListener(NavigationDrawerFragment drawer) {
        this.drawer = drawer;
    }

    @Override
    public void onClick(View v) {
        if (!drawer.homeSelected) {
            drawer.resetSelection();
            drawer.homeLayout.setBackgroundResource(R.color.dark_red);
            drawer.homeSelected = true;
            // Unlike the About, Favorites and Settings tabs, Home passes false to navigateTo.
            drawer.navigateTo(new HomeFragment(), "fragHome", false);
            ((MainActivity) drawer.context).setToolbarTitle(drawer.getString(R.string.home));
        } else { // Home tab selected
            drawer.closeDrawer();
        }
    }
}
