/*
 * Forwards a tap on the rate button to AboutFragment.rateApp, which opens the store page with a
 * web fallback.
 */
package com.rennetix.ibnaljawziquotes.ui.fragments;

import android.view.View;

class RateAppListener implements View.OnClickListener {
    final AboutFragment fragment;

    RateAppListener(AboutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.rateApp();
    }
}
