/*
 * Robolectric tests of analytics startup. They read the static singletons of FirebaseAnalyticsImpl
 * and AppMeasurement through reflection and check which options and enabled state end up stored.
 * startRuntime builds a fresh component runtime around the analytics registrar and publishes a
 * data-collection event before eager startup. It returns the publisher so a test can publish more
 * events. Both singletons are cleared before and after every test, so no two cases share an
 * instance.
 */
package com.google.firebase.analytics.impl;

import static org.junit.Assert.*;

import android.content.Context;
import android.os.Bundle;
import com.google.android.gms.measurement.AppMeasurement;
import com.google.firebase.components.*;
import com.rennetix.ibnaljawziquotes.App;
import com.google.firebase.*;
import com.google.firebase.events.*;
import java.lang.reflect.Field;
import java.util.List;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class FirebaseAnalyticsImplTest {
    private final App app = (App) RuntimeEnvironment.getApplication();

    /**
     * Makes the private field accessible; static fields are then read with a null target.
     */
    private static Field field(Class<?> type, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /**
     * A null name returns the AppMeasurement singleton itself; any other name reads that field
     * from the singleton.
     */
    private static Object measurement(String name) throws Exception {
        Object instance = field(AppMeasurement.class, "instance").get(null);
        return name == null ? instance : field(AppMeasurement.class, name).get(instance);
    }

    /**
     * Runs both before and after each test, nulling the static instances so each test begins with
     * no measurement.
     */
    @Before
    @After
    public void reset() throws Exception {
        field(FirebaseAnalyticsImpl.class, "instance").set(null, null);
        field(AppMeasurement.class, "instance").set(null, null);
    }

    private Publisher startRuntime(boolean enabled, boolean event) {
        // A fresh Bundle replaces any existing meta-data, so only the data-collection default set
        // here is present.
        app.getApplicationInfo().metaData = new Bundle();
        app.getApplicationInfo().metaData.putBoolean("firebase_data_collection_default_enabled", enabled);
        // Runnable::run is the runtime's executor, so deliveries run on the test thread and their
        // effects are visible right after publish.
        ComponentRuntime runtime = new ComponentRuntime(Runnable::run, List.of(new AnalyticsComponent()), Component.of(app, Context.class),
                Component.of(new FirebaseApp(app), FirebaseApp.class));
        Publisher publisher = runtime.get(Publisher.class);
        // Published before eager startup, so the event is held until initializeEagerComponents and
        // then reaches the analytics instance.
        publisher.publish(new Event<>(DataCollectionConfig.class, new DataCollectionConfig(event)));
        // true marks this as the default app, which is what makes the eagerInDefaultApp analytics
        // component get created here.
        runtime.initializeEagerComponents(true);
        return publisher;
    }

    @Test
    public void appStartCreatesOneMeasurementPerProcess() throws Exception {
        // The application's onCreate creates the first measurement instance.
        app.onCreate();
        Object measurement = measurement(null);
        assertNotNull(measurement);
        // A later runtime with the meta-data keeps the first instance and settings
        startRuntime(true, false);
        assertSame(measurement, measurement(null));
        // Empty options and a null enabled flag show that the second runtime's meta-data and event
        // never reached the existing instance.
        assertTrue(((Bundle) measurement("options")).isEmpty());
        assertNull(measurement("measurementEnabled"));
    }

    @Test
    public void dataCollectionDefaultAndEventsSwitchMeasurement() throws Exception {
        Publisher publisher = startRuntime(false, true);
        // Passing true as the default means the assertion passes only if false was actually stored
        // from the meta-data.
        assertFalse(((Bundle) measurement("options")).getBoolean("dataCollectionDefaultEnabled", true));
        // The startup event carried true, so measurement is on even though the collection default
        // is false.
        assertEquals(true, measurement("measurementEnabled"));
        // A later event is delivered at once and turns measurement off.
        publisher.publish(new Event<>(DataCollectionConfig.class, new DataCollectionConfig(false)));
        assertEquals(false, measurement("measurementEnabled"));
    }
}
