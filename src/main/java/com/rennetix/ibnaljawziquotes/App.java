package com.rennetix.ibnaljawziquotes;

import android.app.Application;

import com.rennetix.ibnaljawziquotes.prefs.AppComponent;

public class App extends Application {
	/**
	 * Stays null until LoadDataTask's background work sets it.
	 */
	private static AppComponent preferences;

	public static AppComponent getPreferences() {
		return preferences;
	}

	public void setPreferences(AppComponent preferences) {
		this.preferences = preferences;
	}
}
