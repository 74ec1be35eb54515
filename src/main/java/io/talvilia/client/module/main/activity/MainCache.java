/*
 * Serializes the value to JSON with Gson and stores it under the key in the private "main_cache"
 * preferences; apply writes asynchronously.
 */
package io.talvilia.client.module.main.activity;

import android.content.Context;

import com.google.gson.Gson;

/**
 * Keeps the last announcements and app modules of the main screen, as JSON under their key.
 */
class MainCache {

    void save(Context context, String key, Object value) {
        context.getSharedPreferences("main_cache", Context.MODE_PRIVATE).edit()
                .putString(key, new Gson().toJson(value)).apply();
    }
}
