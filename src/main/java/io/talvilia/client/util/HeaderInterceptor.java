/*
 * An OkHttp interceptor that copies each outgoing request, sets JSON Accept and device-type
 * headers, and adds an Authorization header only while UserSession returns a non-empty token. It
 * then passes the copy down the chain.
 */
package io.talvilia.client.util;

import android.text.TextUtils;

import io.talvilia.client.manager.UserSession;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the common headers and, once signed in, the auth token to every request.
 */
public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        // header() replaces any same-named header already on the request rather than adding a
        // second one.
        Request.Builder builder = chain.request().newBuilder()
                .header("Accept", "application/json")
                .header("X-Device-Type", "android");
        String token = UserSession.getToken();
        if (!TextUtils.isEmpty(token)) {
            builder.header("Authorization", "Token token=" + token);
        }
        return chain.proceed(builder.build());
    }
}
