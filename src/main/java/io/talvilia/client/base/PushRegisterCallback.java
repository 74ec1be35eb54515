/*
 * On success, stores the Umeng push token in CustomerApplication.deviceToken. On failure, it only
 * logs the code and message and leaves any earlier token unchanged.
 */
package io.talvilia.client.base;

import android.util.Log;

import com.umeng.message.IUmengRegisterCallback;

/**
 * Keeps the push device token that Umeng hands back after registration.
 */
class PushRegisterCallback implements IUmengRegisterCallback {

    @Override
    public void onSuccess(String token) {
        CustomerApplication.deviceToken = token;
    }

    @Override
    public void onFailure(String code, String message) {
        Log.e("CustomerApplication", "push register failed: " + code + " " + message);
    }
}
