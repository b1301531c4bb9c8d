/*
 * Creates one process-wide analytics provider that wraps an AppMeasurement instance, built lazily
 * on the first getInstance call. Creation uses double-checked locking on the class object. When
 * the app has a configured data collection setting, creation also subscribes to
 * DataCollectionConfig events. Each later change then switches measurement on or off, and the
 * startup default is passed to AppMeasurement in a bundle. Callers must supply a FirebaseApp, a
 * Context with a non-null application context, and a Subscriber; every later call returns the same
 * provider and ignores its arguments.
 */
package com.google.firebase.analytics.impl;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.DataCollectionConfig;
import com.google.firebase.FirebaseApp;
import com.google.firebase.events.Subscriber;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.AppMeasurement;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseAnalyticsImpl implements AnalyticsProvider {
    /**
     * Volatile so that a thread reading it outside the lock in the double-checked pattern sees a
     * fully constructed object.
     */
    private static volatile AnalyticsProvider instance;
    private final AppMeasurement measurement;

    final Map<String, Object> cache;

    private FirebaseAnalyticsImpl(AppMeasurement measurement) {
        // A null measurement fails fast here rather than on the first analytics call.
        Preconditions.checkNotNull(measurement);
        this.measurement = measurement;
        this.cache = new ConcurrentHashMap<>();
    }

    public static AnalyticsProvider getInstance(FirebaseApp firebaseApp, Context context, Subscriber subscriber) {
        Preconditions.checkNotNull(firebaseApp);
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(subscriber);
        Preconditions.checkNotNull(context.getApplicationContext());
        if (instance == null) {
            synchronized (FirebaseAnalyticsImpl.class) {
                if (instance == null) {
                    // Capacity 1 because at most one key, the collection default, is ever put in.
                    Bundle bundle = new Bundle(1);
                    if (firebaseApp.isDataCollectionConfigured()) {
                        // Keep measurement in sync with later data collection changes
                        subscriber.subscribe(DataCollectionConfig.class, Runnable::run, event -> {
                            boolean enabled = ((DataCollectionConfig) event.getPayload()).enabled;
                            // Taking the class lock makes a handler that fires while construction
                            // holds the lock wait until the instance field is assigned.
                            synchronized (FirebaseAnalyticsImpl.class) {
                                ((FirebaseAnalyticsImpl) instance).measurement.setMeasurementEnabled(enabled);
                            }
                        });
                        bundle.putBoolean("dataCollectionDefaultEnabled", firebaseApp.isDataCollectionDefaultEnabled());
                    }

                    // When data collection is not configured the bundle stays empty, so
                    // AppMeasurement receives no default.
                    instance = new FirebaseAnalyticsImpl(AppMeasurement.getInstance(context, bundle));
                }
            }
        }

        return instance;
    }
}
