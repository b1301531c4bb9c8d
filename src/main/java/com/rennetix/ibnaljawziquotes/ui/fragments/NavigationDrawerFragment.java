/*
 * Drawer menu with four rows (home, favorites, settings, about), each given a click listener that
 * holds this fragment. A row is highlighted by clearing every row's background and flag through
 * resetSelection and then marking one; selectHome does this for home and also sets the toolbar
 * title. Calls into the host go through context cast to MainActivity, so the host must be a
 * MainActivity and onCreateView must have run first.
 */
package com.rennetix.ibnaljawziquotes.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.rennetix.ibnaljawziquotes.R;
import com.rennetix.ibnaljawziquotes.ui.activities.MainActivity;

public class NavigationDrawerFragment extends Fragment {

  Context context;
  LinearLayout homeLayout, favoriteLayout, settingsLayout, aboutLayout;
  /**
   * Home starts selected; resetSelection clears all four flags together.
   */
  boolean homeSelected = true, favoriteSelected = false, settingsSelected = false, aboutSelected = false;

  /**
   * Delegates fragment switching to the host activity and passes addToBackStack through unchanged.
   */
  void navigateTo(Fragment fragment, String tag, boolean addToBackStack) {
    ((MainActivity)context).showFragment(fragment,tag,addToBackStack);
  }

  private void bindViews(View rootView) {
    homeLayout = rootView.findViewById(R.id.linearLayoutHome);
    favoriteLayout = rootView.findViewById(R.id.linearLayoutFavorite);
    settingsLayout = rootView.findViewById(R.id.linearLayoutSettings);
    aboutLayout = rootView.findViewById(R.id.linearLayoutAbout);
  }

  final void closeDrawer() {
    ((MainActivity) context).closeDrawer();
  }

  private void setClickListeners() {
    homeLayout.setOnClickListener(new HomeTabListener(this));
    favoriteLayout.setOnClickListener(new FavoritesTabListener(this));
    settingsLayout.setOnClickListener(new SettingsTabListener(this));
    aboutLayout.setOnClickListener(new AboutTabListener(this));
  }

  final void resetSelection() {
    // Resource 0 removes the background, so no row appears highlighted.
    homeLayout.setBackgroundResource(0);
    favoriteLayout.setBackgroundResource(0);
    settingsLayout.setBackgroundResource(0);
    aboutLayout.setBackgroundResource(0);
    homeSelected =  favoriteSelected = settingsSelected = aboutSelected = false;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
    // Assigned here, so navigateTo, closeDrawer and selectHome only work once the view has been
    // created.
    context = getActivity();
    setHasOptionsMenu(true);
    bindViews(rootView);
    setClickListeners();
    return rootView;
  }

  public void selectHome() {
    resetSelection();
    homeLayout.setBackgroundResource(R.color.dark_red);
    homeSelected = true;
    ((MainActivity)context).setToolbarTitle(getString(R.string.home));
  }

}
