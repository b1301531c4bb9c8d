/*
 * Sends plain text through the system chooser. The link is built from the package name read
 * through AboutFragment.context, and the subject is the app name.
 */
package com.rennetix.ibnaljawziquotes.ui.fragments;

import android.content.Intent;
import android.view.View;

import com.rennetix.ibnaljawziquotes.R;

/**
 * Shares the app's store page link through a chooser.
 */
class ShareListener implements View.OnClickListener {
    final AboutFragment fragment;

    ShareListener(AboutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // Needs fragment.context to be set already, which AboutFragment does in onCreateView
        // before attaching this listener.
        shareIntent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + fragment.context.getPackageName());
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, fragment.getString(R.string.app_name));
        // The chooser, titled with the share string, shows the app picker on every share instead
        // of using a default app.
        fragment.startActivity(Intent.createChooser(shareIntent, fragment.getString(R.string.share)));
    }
}
