/*
 * Shows a tinted progress spinner and starts LoadDataTask with this activity and the launching
 * intent's extras, which may be null.
 */
package com.rennetix.ibnaljawziquotes.ui.activities;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.drawable.DrawableCompat;

import com.rennetix.ibnaljawziquotes.R;
import com.rennetix.ibnaljawziquotes.database.LoadDataTask;

public class SplashActivity extends AppCompatActivity {

    ProgressBar progressBar;
    Context context;


    private void tintProgressBar(){
        progressBar = findViewById(R.id.progressBar);

        // Before Lollipop, the indeterminate drawable is tinted through a DrawableCompat wrapper
        // and then unwrapped back into the bar; later versions take a SRC_IN color filter
        // directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Drawable mDrawable = DrawableCompat.wrap(progressBar.getIndeterminateDrawable());
            DrawableCompat.setTint(mDrawable, context.getResources().getColor(R.color.category_row_bg));
            progressBar.setIndeterminateDrawable(DrawableCompat.unwrap(mDrawable));

        } else {
            progressBar.getIndeterminateDrawable().setColorFilter(context.getResources().getColor(R.color.category_row_bg), PorterDuff.Mode.SRC_IN);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        // Set before tintProgressBar, which reads resources through it.
        context = this;

        // Tint Progress Bar
        tintProgressBar();

        // Get Extras Bundle and pass it to LoadDataTask class
        Bundle bundle = getIntent().getExtras();


        // Run LoadDataTask
        new LoadDataTask(this, bundle).execute();

    }

}
