package com.rennetix.ibnaljawziquotes.ui.fragments;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.rennetix.ibnaljawziquotes.R;

/**
 * Opens a mail app with the app's name as subject; the user fills in the address.
 */
class SendFeedbackListener implements View.OnClickListener {
    final AboutFragment fragment;

    SendFeedbackListener(AboutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent mailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        mailIntent.putExtra(Intent.EXTRA_SUBJECT, fragment.getString(R.string.app_name));
        fragment.startActivity(mailIntent);
    }
}
