/*
 * Runs startup loading off the main thread. It creates the app preferences and copies the bundled
 * database into place when no database file exists yet. Back on the main thread, it posts an
 * ActivityLauncher after a short delay to move on to the next screen. The activity is held weakly,
 * so a task that outlives its activity skips its work and starts nothing.
 */
package com.rennetix.ibnaljawziquotes.database;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;

import com.rennetix.ibnaljawziquotes.App;
import com.rennetix.ibnaljawziquotes.prefs.AppPreferences;

import java.io.IOException;
import java.lang.ref.WeakReference;

public class LoadDataTask extends AsyncTask<Void, Void, Void> {
    final WeakReference<Activity> activityRef;

    /**
     * Intent extras from the launching activity; may be null, and ActivityLauncher reads them to
     * choose the screen.
     */
    Bundle extras;
    public LoadDataTask(Activity activity, Bundle extras) {
        this.activityRef = new WeakReference<>(activity);
        this.extras = extras;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // The activity may be gone already, its reference cleared; then nothing is loaded.
        Activity activity = this.activityRef.get();
        if (activity == null) return null;
        Context applicationContext = activity.getApplicationContext();
        ((App) applicationContext).setPreferences(new AppPreferences(applicationContext));
        DatabaseHelper databaseHelper = new DatabaseHelper(applicationContext);

        // Checked here as well as inside createDatabase, so an existing file skips the helper's
        // open-and-copy step.
        if (!databaseHelper.databaseExists()) {
            try {
                databaseHelper.createDatabase();
            } catch (IOException e) {
                throw new Error("Can not create. Create button. try doInBAckground");
            }
        }
        // Closes the helper's connection once the file is in place.
        databaseHelper.close();
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        Activity activity = this.activityRef.get();
        if (activity == null) return;
        Context applicationContext = activity.getApplicationContext();
        // A Handler made with no arguments is bound to the current thread's looper, which is the
        // main thread here, so the launcher runs there 500 ms later.
        new Handler().postDelayed(new ActivityLauncher(this, applicationContext), 500);
    }
}
