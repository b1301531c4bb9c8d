package com.rennetix.ibnaljawziquotes.ui.fragments;

import android.view.View;

/**
 * Click handler for the share button; it currently does nothing.
 */
class ShareListener implements View.OnClickListener {
    final AboutFragment fragment;

    ShareListener(AboutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
    }
}
