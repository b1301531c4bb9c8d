/*
 * Opens PrivacyPolicyActivity from the about screen, building the intent with the fragment's
 * context field.
 */
package com.rennetix.ibnaljawziquotes.ui.fragments;

import android.content.Intent;
import android.view.View;

import com.rennetix.ibnaljawziquotes.ui.activities.PrivacyPolicyActivity;

class PrivacyPolicyListener implements View.OnClickListener {
    final AboutFragment fragment;

    PrivacyPolicyListener(AboutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // fragment.context is set in AboutFragment.onCreateView, which runs before this listener
        // is attached.
        fragment.startActivity(new Intent(fragment.context, PrivacyPolicyActivity.class));
    }
}
