// Stand-in for the NetEase IM SDK (no IM server here): init starts afresh, with empty stores.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.LoginInfo;

import java.util.HashMap;
import java.util.Map;

public class NIMClient {
    private static final Map<Class<?>, Object> services = new HashMap<>();
    private static SDKOptions options;

    public static void init(Context context, LoginInfo info, SDKOptions sdkOptions) {
        options = sdkOptions;
        services.clear();
    }

    public static <T> T getService(Class<T> type) {
        try {
            if (!services.containsKey(type)) {
                services.put(type, type.getDeclaredConstructor().newInstance());
            }
            return type.cast(services.get(type));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
