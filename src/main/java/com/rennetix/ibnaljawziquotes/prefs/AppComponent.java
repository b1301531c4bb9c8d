package com.rennetix.ibnaljawziquotes.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Wraps the private "settings" preferences file. Missing keys read as 0, 0f or "".
 */
public class AppComponent {
    private SharedPreferences prefs;

    public AppComponent(Context context) {
        this.prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public Boolean getBoolean(String s, boolean b) {
        return this.prefs.getBoolean(s, b);
    }

    public Float getFloat(String s) {
        return this.prefs.getFloat(s, 0);
    }

    /**
     * apply() writes asynchronously; a null boxed argument throws on unboxing.
     */
    public void put(String s, Boolean b) {
        this.prefs.edit().putBoolean(s, b).apply();
    }

    public void put(String s, Float f) {
        this.prefs.edit().putFloat(s, f).apply();
    }

    public void put(String s, Integer i) {
        this.prefs.edit().putInt(s, i).apply();
    }

    public void put(String s, String s1) {
        this.prefs.edit().putString(s, s1).apply();
    }

    public Integer getInt(String s) {
        return this.prefs.getInt(s, 0);
    }

    public String getString(String s) {
        return this.prefs.getString(s, "");
    }
}
