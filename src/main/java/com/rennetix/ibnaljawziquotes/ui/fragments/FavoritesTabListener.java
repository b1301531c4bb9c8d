/*
 * Handles a tap on the drawer's Favorites tab. The first tap clears the other tabs' highlights,
 * marks Favorites as selected, shows a new FavoritesFragment and sets the toolbar title. A tap
 * while Favorites is already selected only closes the drawer.
 */
package com.rennetix.ibnaljawziquotes.ui.fragments;

import android.view.View;

import com.rennetix.ibnaljawziquotes.R;
import com.rennetix.ibnaljawziquotes.ui.activities.MainActivity;

class FavoritesTabListener implements View.OnClickListener {
    final NavigationDrawerFragment drawer;

    FavoritesTabListener(NavigationDrawerFragment drawer) {
        this.drawer = drawer;
    }

    @Override
    public void onClick(View v) {
        if (!drawer.favoriteSelected) {
            drawer.resetSelection();
            drawer.favoriteLayout.setBackgroundResource(R.color.dark_red);
            drawer.favoriteSelected = true;
            // A new fragment is created on each switch, so the favorites list is reloaded from the
            // database every time.
            drawer.navigateTo(new FavoritesFragment(), "fragFavorites", true);
            ((MainActivity) drawer.context).setToolbarTitle(drawer.getString(R.string.my_favorites));
        } else { // Favorites tab selected
            drawer.closeDrawer();
        }
    }
}
