/*
 * Handles a tap on the drawer's About tab. The first tap clears the other tabs' highlights, marks
 * About as selected, swaps in a new AboutFragment and sets the toolbar title. A tap while About is
 * already selected only closes the drawer.
 */
package com.rennetix.ibnaljawziquotes.ui.fragments;

import android.view.View;

import com.rennetix.ibnaljawziquotes.R;
import com.rennetix.ibnaljawziquotes.ui.activities.MainActivity;

class AboutTabListener implements View.OnClickListener {
    final NavigationDrawerFragment drawer;

    AboutTabListener(NavigationDrawerFragment drawer) {
        this.drawer = drawer;
    }

    @Override
    public void onClick(View v) {
        if (!drawer.aboutSelected) {
            drawer.resetSelection();
            drawer.aboutLayout.setBackgroundResource(R.color.dark_red);
            drawer.aboutSelected = true;
            // Passes true here, as Favorites and Settings do, while Home passes false; navigateTo
            // decides what the flag does.
            drawer.navigateTo(new AboutFragment(), "fragAbout", true);
            ((MainActivity) drawer.context).setToolbarTitle(drawer.getString(R.string.about));
        } else { // About tab selected
            drawer.closeDrawer();
        }
    }
}
