/*
 * Turns failed Retrofit calls into feedback for the user. An HttpException is unwrapped to its
 * Response. A 401 clears the session and replaces the current screen with login, and any other
 * status shows the server's message or a generic text with the code. Throwables without a response
 * are logged and shown as a generic network error. The handleResponse, handleFailure and handle
 * methods only forward to handleError.
 */
package io.talvilia.client.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.talvilia.client.R;
import io.talvilia.client.manager.Navigator;
import io.talvilia.client.manager.UserSession;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Shows what went wrong with a request. An expired or invalid token (401) ends the session and
 * opens the login screen with {is_token_expired: true}.
 */
public class NetworkErrorHandler {

    private static final String TAG = "NetworkErrorHandler";

    public static void handleError(Activity activity, Response<?> response) {
        if (activity == null || response == null) {
            return;
        }
        // The activity is finished after login is started, so it is taken off the back stack.
        if (response.code() == 401) {
            UserSession.clear();
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_token_expired", true);
            Navigator.startLogin(activity, new Intent(), bundle);
            activity.finish();
            return;
        }
        String message = readMessage(response);
        // Empty when the body is missing, is not JSON, or has neither field; the fallback then
        // reads as the network_error_server text followed by the code, e.g. " (500)".
        if (TextUtils.isEmpty(message)) {
            message = activity.getString(R.string.network_error_server) + " (" + response.code() + ")";
        }
        ToastUtils.show(activity, message);
    }

    public static void handleError(Activity activity, Throwable throwable) {
        if (throwable instanceof HttpException) {
            // A null response from the exception stops at the null guard, and no toast is shown.
            handleError(activity, ((HttpException) throwable).response());
            return;
        }
        // Any other throwable, such as an I/O failure or timeout, gets the same generic toast, and
        // its details reach only the log.
        Log.e(TAG, "request failed", throwable);
        if (activity == null) {
            return;
        }
        ToastUtils.show(activity, activity.getString(R.string.network_error));
    }

    public static void handleResponse(Activity activity, Response<?> response) {
        handleError(activity, response);
    }

    public static void handleFailure(Activity activity, Throwable throwable) {
        handleError(activity, throwable);
    }

    public static void handle(Activity activity, Response<?> response) {
        handleError(activity, response);
    }

    public static void handle(Activity activity, Throwable throwable) {
        handleError(activity, throwable);
    }

    /**
     * The server's "message" (or "error") from the error body, if any.
     */
    private static String readMessage(Response<?> response) {
        try {
            if (response.errorBody() == null) {
                return null;
            }
            // string() consumes the error body, so the caller cannot read it again after this.
            String body = response.errorBody().string();
            JsonObject json = new JsonParser().parse(body).getAsJsonObject();
            // "message" wins when both fields exist, and {"error":"x"} yields "x". A JSON array
            // body, or a field holding an object or null, throws; the catch below logs it and null
            // is returned.
            if (json.has("message")) {
                return json.get("message").getAsString();
            }
            if (json.has("error")) {
                return json.get("error").getAsString();
            }
        } catch (Exception e) {
            Log.e(TAG, "unreadable error body", e);
        }
        return null;
    }
}
