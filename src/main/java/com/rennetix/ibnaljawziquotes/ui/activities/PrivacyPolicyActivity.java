/*
 * Shows the bundled privacy policy page in a WebView under a toolbar with an up button.
 */
package com.rennetix.ibnaljawziquotes.ui.activities;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.rennetix.ibnaljawziquotes.R;

public class PrivacyPolicyActivity extends AppCompatActivity {


    private void loadPrivacyPolicy() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        WebView webView = findViewById(R.id.webView);

        // Setup Toolbar
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Load PrivacyPolicy
        webView.loadUrl("file:///android_asset/privacy_policy.html");
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up acts as back, which finishes this screen under default handling.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        // Runs after setContentView, because its findViewById calls need the inflated layout.
        loadPrivacyPolicy();

    }
}
