// Stand-in for AndroidX: ActionBarDrawerToggle opening and closing a DrawerLayout from the home button.
package androidx.appcompat.app;

import android.app.Activity;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {
    private final Activity activity;
    private final DrawerLayout drawerLayout;
    private final int openDrawerContentDescRes;
    private final int closeDrawerContentDescRes;

    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout,
            int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        this.activity = activity;
        this.drawerLayout = drawerLayout;
        this.openDrawerContentDescRes = openDrawerContentDescRes;
        this.closeDrawerContentDescRes = closeDrawerContentDescRes;
    }

    /**
     * Only sets the home button's description here; the AndroidX toggle also draws its drawer
     * indicator icon.
     */
    public void syncState() {
        setDescription(drawerLayout.isDrawerOpen(Gravity.START));
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        if (item == null || item.getItemId() != android.R.id.home) {
            return false;
        }
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            drawerLayout.openDrawer(Gravity.START);
        }
        return true;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        setDescription(true);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        setDescription(false);
    }

    private void setDescription(boolean open) {
        android.app.ActionBar actionBar = activity.getActionBar();
        if (actionBar != null) {
            actionBar.setHomeActionContentDescription(
                    open ? closeDrawerContentDescRes : openDrawerContentDescRes);
        }
    }
}
