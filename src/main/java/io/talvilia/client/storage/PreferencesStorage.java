/*
 * Wraps one private SharedPreferences file named "talvilia" with typed getters, setters and
 * removal by key.
 */
package io.talvilia.client.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value store of the app, kept in SharedPreferences.
 */
public class PreferencesStorage {

    private final SharedPreferences preferences;

    public PreferencesStorage(Context context) {
        preferences = context.getSharedPreferences("talvilia", Context.MODE_PRIVATE);
    }

    /**
     * A missing key gives false here and null from getString.
     */
    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public String getString(String key) {
        return preferences.getString(key, null);
    }

    /**
     * apply() updates the in-memory values at once and writes to disk in the background, so a read
     * right after sees the new value.
     */
    public void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void put(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
