// Stand-in for the NetEase IM SDK (no IM server here): a non-empty account and token sign in.
package com.netease.nimlib.sdk.auth;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.netease.nimlib.sdk.InvocationFuture;

public class AuthService {
    public InvocationFuture<LoginInfo> login(LoginInfo info) {
        return callback -> new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(info.getAccount()) || TextUtils.isEmpty(info.getToken())) {
                callback.onFailed(302);
            } else {
                callback.onSuccess(info);
            }
        });
    }
}
