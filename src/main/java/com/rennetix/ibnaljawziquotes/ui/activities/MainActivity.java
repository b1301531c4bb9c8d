/*
 * Hosts the toolbar, a navigation drawer and a content frame into which fragments are swapped by
 * tag. onCreate builds the toolbar and the drawer toggle, adds the drawer fragment and shows the
 * home fragment; other screens call showFragment and setToolbarTitle to change the content. Back
 * returns from the favorites, settings or about fragment to home. On home, back asks for a second
 * press before the process exits, and ExitFlagResetter clears the pending flag after a delay.
 */
package com.rennetix.ibnaljawziquotes.ui.activities;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.rennetix.ibnaljawziquotes.R;
import com.rennetix.ibnaljawziquotes.ui.fragments.AboutFragment;
import com.rennetix.ibnaljawziquotes.ui.fragments.FavoritesFragment;
import com.rennetix.ibnaljawziquotes.ui.fragments.HomeFragment;
import com.rennetix.ibnaljawziquotes.ui.fragments.NavigationDrawerFragment;
import com.rennetix.ibnaljawziquotes.ui.fragments.SettingsFragment;

public class MainActivity extends AppCompatActivity {

    HomeFragment homeFragment;
    NavigationDrawerFragment drawerFragment;

    Toolbar toolbar;
    DrawerLayout drawerLayout;
    FrameLayout fragmentContainer;
    ActionBarDrawerToggle drawerToggle;
    Context context;

    /**
     * True for three seconds after the first back press on home; read by confirmExit and cleared
     * by ExitFlagResetter.
     */
    boolean exitPending = false;


     /*
      Exit when back is pressed again within three seconds,
      otherwise ask for confirmation
     */


    private void confirmExit() {

        // Example: back at t=0 shows the toast and sets the flag; back again at t=2 s exits; by
        // t=4 s the flag has been reset, so a press then shows the toast again.
        if (exitPending) {
            System.gc();
            System.exit(0);

        } else {

            Toast.makeText(this, getResources().getString(R.string.exit_confirmation), Toast.LENGTH_SHORT).show();
            exitPending = true;

            // The no-argument Handler posts to the looper of the calling thread, here the main
            // thread.
            new Handler().postDelayed(new ExitFlagResetter(this), 3000);

        }

    }


      /*
       Setup ActionBar Drawer Toggle
      */


    private void setupDrawerToggle() {
        // This activity is passed both as owner and as host; the two string resources are the
        // accessibility descriptions for opening and closing the drawer.
        drawerToggle = new DrawerToggle(this, this, drawerLayout, R.string.open, R.string.close);
        // Registering the toggle as a drawer listener keeps the icon in step with the drawer;
        // syncState() syncs its state.
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();

    }

    /*
        Add Navigation Drawer Fragment
     */

    private void addDrawerFragment() {
        drawerFragment = new NavigationDrawerFragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // The drawer fragment goes into its own frame, separate from the content frame that
        // showFragment replaces, so swapping the content never removes the drawer.
        fragmentTransaction.add(R.id.frameLayoutDrawer, drawerFragment, "fragDrawer");
        fragmentTransaction.commit();
    }

    private void setupToolbar() {
        // Setup Toolbar
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.home));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Reference to Drawer Layout
        drawerLayout = findViewById(R.id.drawerLayout);

        // Reference to Fragment Container
        fragmentContainer = findViewById(R.id.frameLayout);

    }

    /*
    To show the specified fragment and close the drawer
     */

    public void showFragment(Fragment fragment, String tag, boolean addToBackStack) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // replace removes whatever fragment is in the content frame; the tag lets onBackPressed
        // find the fragment later.
        fragmentTransaction.replace(R.id.frameLayout, fragment, tag);

        // No call in this file adds to the back stack, and onBackPressed does not call super, so
        // back navigation here depends on the tags, not on the stack.
        if (addToBackStack)
            fragmentTransaction.addToBackStack(null);

        fragmentTransaction.commit();

        closeDrawer();


    }


    /*
    To change toolbar title
     */
    public void setToolbarTitle(String title) {

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);

        }

    }

    /*
    To close the drawer
     */

    public void closeDrawer() {
        drawerLayout.closeDrawer(Gravity.START);
    }


      /*
        Method Called when back button is pressed
     */


    @Override
    public void onBackPressed() {
        Fragment fragmentFavorites = getSupportFragmentManager().findFragmentByTag("fragFavorites");
        Fragment fragmentSettings = getSupportFragmentManager().findFragmentByTag("fragSettings");
        Fragment fragmentAbout = getSupportFragmentManager().findFragmentByTag("fragAbout");

        // Runs before the branch on every back press, including the press that leads to
        // confirmExit.
        drawerFragment.selectHome();


        // findFragmentByTag returns null for an absent tag, and instanceof is false for null, so
        // isVisible is called only on a fragment that was found.
        if (fragmentFavorites instanceof FavoritesFragment && fragmentFavorites.isVisible()) {
            showFragment(homeFragment, "fragHome", false);
        } else if (fragmentSettings instanceof SettingsFragment && fragmentSettings.isVisible()) {
            showFragment(homeFragment, "fragHome", false);
        } else if (fragmentAbout instanceof AboutFragment && fragmentAbout.isVisible()) {
            showFragment(homeFragment, "fragHome", false);
        } else {

            // Home, or any screen not tagged above, leads here.
            confirmExit();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        context = this;

        // Setup UI + Drawer + Toolbar

        setupToolbar();
        // Must follow setupToolbar, which assigns the drawerLayout this method uses.
        setupDrawerToggle();
        addDrawerFragment();

        // Show Home Fragment

        homeFragment = new HomeFragment();
        // The same HomeFragment instance is reused by onBackPressed to return home.
        showFragment(homeFragment, "fragHome", false);
    }


    /*
    Menu item being selected
     */

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Use Drawer Toggle To handle the selection of items
        if (drawerToggle.onOptionsItemSelected(item)) return true;
        // The toggle consumes the home/up button press, opening or closing the drawer.
        return super.onOptionsItemSelected(item);

    }
}
