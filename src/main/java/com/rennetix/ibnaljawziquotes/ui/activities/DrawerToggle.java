/*
 * Extends the drawer toggle so that an opened drawer view is raised above its siblings; closing
 * keeps the default behavior.
 */
package com.rennetix.ibnaljawziquotes.ui.activities;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

 /*
    Drawer toggle used by MainActivity
 */

class DrawerToggle extends ActionBarDrawerToggle {
    final MainActivity activity;

    DrawerToggle(MainActivity activity, Activity hostActivity, DrawerLayout drawerLayout, int openDescription, int closeDescription) {
        super(hostActivity, drawerLayout, openDescription, closeDescription);
        this.activity = activity;
    }

    @Override
    public void onDrawerOpened(View view) {
        super.onDrawerOpened(view);
        // bringToFront moves the drawer view to the end of its parent's child order, so it draws
        // and takes touches above the content.
        view.bringToFront();

    }

    @Override
    public void onDrawerClosed(View view) {
        super.onDrawerClosed(view);
    }


}
