package com.rennetix.ibnaljawziquotes.ui.fragments;

import android.view.View;

/**
 * Click handler for the feedback button; it currently does nothing.
 */
class SendFeedbackListener implements View.OnClickListener {
    final AboutFragment fragment;

    SendFeedbackListener(AboutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
    }
}
