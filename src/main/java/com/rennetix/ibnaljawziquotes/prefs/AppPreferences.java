/*
 * Typed wrapper over the private SharedPreferences file named settings. Getters read with fixed
 * defaults: 0 for numbers and an empty string for text, while booleans take the caller's default.
 * Each put opens an editor, writes one key and applies it asynchronously.
 */
package com.rennetix.ibnaljawziquotes.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {
    private SharedPreferences prefs;

    public AppPreferences(Context context) {
        // The tests write notifications_time straight into this file, so it only works while the
        // name stays settings.
        this.prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public Boolean getBoolean(String key, boolean defaultValue) {
        return this.prefs.getBoolean(key, defaultValue);
    }

    /**
     * A missing key and a stored 0 both read as 0, so callers cannot tell them apart.
     */
    public Float getFloat(String key) {
        return this.prefs.getFloat(key, 0);
    }

    public void put(String key, Boolean value) {
        // apply() updates memory at once and writes to disk in the background. A null boxed value
        // throws on unboxing.
        this.prefs.edit().putBoolean(key, value).apply();
    }

    public void put(String key, Float value) {
        this.prefs.edit().putFloat(key, value).apply();
    }

    public void put(String key, Integer value) {
        this.prefs.edit().putInt(key, value).apply();
    }

    public void put(String key, String value) {
        this.prefs.edit().putString(key, value).apply();
    }

    public Integer getInt(String key) {
        return this.prefs.getInt(key, 0);
    }

    public String getString(String key) {
        return this.prefs.getString(key, "");
    }
}
