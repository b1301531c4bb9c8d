// Stand-in for Firebase's app object, answering only the data collection setting from the manifest.
package com.google.firebase;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class FirebaseApp {
    private static final String DATA_COLLECTION_KEY = "firebase_data_collection_default_enabled";
    private final Context context;

    public FirebaseApp(Context context) {
        this.context = context;
    }

    public boolean isDataCollectionConfigured() {
        Bundle metaData = this.getMetaData();
        return metaData != null && metaData.containsKey(DATA_COLLECTION_KEY);
    }

    public boolean isDataCollectionDefaultEnabled() {
        Bundle metaData = this.getMetaData();
        // Reads only the manifest, a missing key giving false; Firebase also honours
        // setDataCollectionDefaultEnabled at runtime.
        return metaData != null && metaData.getBoolean(DATA_COLLECTION_KEY);
    }

    private Bundle getMetaData() {
        try {
            return this.context.getPackageManager().getApplicationInfo(this.context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
