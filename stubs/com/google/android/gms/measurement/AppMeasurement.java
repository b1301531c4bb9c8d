// Stand-in for Google Play services' AppMeasurement: keeps the options and enabled flag it is given and sends nothing.
package com.google.android.gms.measurement;

import android.content.Context;
import android.os.Bundle;

public class AppMeasurement {
    private static AppMeasurement instance;
    final Bundle options;
    /**
     * Null until setMeasurementEnabled is first called.
     */
    Boolean measurementEnabled;

    private AppMeasurement(Bundle options) {
        this.options = options;
    }

    /**
     * One instance per process; only the first call's options are kept.
     */
    public static synchronized AppMeasurement getInstance(Context context, Bundle options) {
        if (instance == null) {
            instance = new AppMeasurement(options);
        }

        return instance;
    }

    public void setMeasurementEnabled(boolean enabled) {
        this.measurementEnabled = enabled;
    }
}
