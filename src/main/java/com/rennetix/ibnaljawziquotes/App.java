/*
 * Application entry point that sets up the component runtime at startup. It also holds the
 * preferences object in a static field so code elsewhere can reach it.
 */
package com.rennetix.ibnaljawziquotes;

import android.app.Application;
import android.content.Context;

import com.google.firebase.analytics.impl.AnalyticsComponent;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;
import com.rennetix.ibnaljawziquotes.prefs.AppPreferences;

import java.util.Collections;

import com.google.firebase.FirebaseApp;

public class App extends Application {
	private static AppPreferences preferences;

	@Override
	public void onCreate() {
		super.onCreate();
		// The runtime is built with a synchronous executor and the analytics registrar, plus this
		// context and a new FirebaseApp as extra components. Passing true also builds components
		// that are eager only in the default app. The runtime is not kept after this call.
		new ComponentRuntime(Runnable::run, Collections.singletonList(new AnalyticsComponent()), Component.of(this, Context.class),
				Component.of(new FirebaseApp(this), FirebaseApp.class)).initializeEagerComponents(true);
	}

	public static AppPreferences getPreferences() {
		// Null until the load task calls setPreferences.
		return preferences;
	}

	public void setPreferences(AppPreferences preferences) {
		this.preferences = preferences;
	}
}
