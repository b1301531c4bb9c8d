/*
 * Shows the about screen and wires its share, more-apps, rate, feedback and privacy buttons to
 * separate listener classes in this package. onCreateView sets context before initViews and
 * setListeners. This order matters because rateApp, ShareListener and PrivacyPolicyListener all
 * read context. rateApp lives here and is called by RateAppListener.
 */
package com.rennetix.ibnaljawziquotes.ui.fragments;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.rennetix.ibnaljawziquotes.R;

public class AboutFragment extends Fragment {

    /**
     * Package-visible and set from getActivity in onCreateView; the listeners use it for the
     * package name and for building intents.
     */
    Context context;
    private ImageView shareButton, moreButton, rateButton, sendButton;
    private TextView versionName, privacyPolicyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_about, container, false);
        context = getActivity();
        // Lets this fragment take part in the host activity's options menu.
        setHasOptionsMenu(true);
        initViews(rootView);
        setListeners();
        return rootView;
    }

    private void initViews(View rootView) {
        shareButton = rootView.findViewById(R.id.imageViewShare);
        moreButton = rootView.findViewById(R.id.imageViewMore);
        rateButton = rootView.findViewById(R.id.imageViewRate);
        sendButton = rootView.findViewById(R.id.imageViewSend);
        versionName = rootView.findViewById(R.id.textViewVersion);
        privacyPolicyView = rootView.findViewById(R.id.textViewPrivacyPolicy);
        // Set app version.
        versionName.setText("1.0.2");
    }

    private void setListeners() {
        shareButton.setOnClickListener(new ShareListener(this));
        moreButton.setOnClickListener(new MoreAppsListener(this));
        rateButton.setOnClickListener(new RateAppListener(this));
        sendButton.setOnClickListener(new SendFeedbackListener(this));
        privacyPolicyView.setOnClickListener(new PrivacyPolicyListener(this));
    }

    final void rateApp() {
        // Built from this app's package name, so the link always points at the installed app's own
        // store page.
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY removes the store activity from the history once the user leaves it.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
        }
    }
}
