/*
 * Opens the developer's page in the store app through the market: scheme. If no app handles that
 * scheme, it opens the same page as a web address instead.
 */
package com.rennetix.ibnaljawziquotes.ui.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class MoreAppsListener implements View.OnClickListener {
    final AboutFragment fragment;

    MoreAppsListener(AboutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Uri uri = Uri.parse("market://developer?id=Example+Developer");
        Intent devIntent = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY removes the store activity from the history once the user leaves it.
        devIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            fragment.startActivity(devIntent);
        } catch (ActivityNotFoundException e) {
            // This fallback start is not wrapped in a try, so its own failure is not caught here.
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/developer?id=Example+Developer")));
        }
    }
}
