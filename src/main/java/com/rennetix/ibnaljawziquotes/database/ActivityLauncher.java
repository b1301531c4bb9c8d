/*
 * A task posted to the main thread after loading finishes. It opens either the quotes screen or
 * the main screen, then finishes the launching activity.
 */
package com.rennetix.ibnaljawziquotes.database;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.rennetix.ibnaljawziquotes.ui.activities.MainActivity;
import com.rennetix.ibnaljawziquotes.ui.activities.QuotesActivity;

class ActivityLauncher implements Runnable {
    final LoadDataTask setupTask;
    /**
     * The application context, used to build intents and start the next activity.
     */
    final Context context;

    ActivityLauncher(LoadDataTask setupTask, Context applicationContext) {
        this.setupTask = setupTask;
        this.context = applicationContext;
    }

    @Override
    public void run() {
        // Nothing is started once the launching activity is gone.
        Activity activity = setupTask.activityRef.get();
        if (activity == null) return;
        Intent intent;
        // Both a null bundle and a missing key lead to the main screen.
        if (setupTask.extras != null && setupTask.extras.getBoolean("fromNotifications")) {
            intent = new Intent(this.context, QuotesActivity.class);
            // The flag is needed because activities are started from the application context, not
            // from an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("fromNotifications", true);
            // Notification extras are copied under new keys; a missing int key yields 0.
            intent.putExtra("quotePosition", setupTask.extras.getInt("notificationQuotePosition"));
            intent.putExtra("categoryID", setupTask.extras.getInt("notificationCategoryID"));
            intent.putExtra("categoryTitle", setupTask.extras.getString("notificationCategoryTitle"));
        } else {
            // Starting Main activity
            intent = new Intent(this.context, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        this.context.startActivity(intent);
        // Close this activity
        activity.finish();
    }
}
