// Stand-in for the NetEase IM SDK (no IM server here): profiles, filled by putUser.
package com.netease.nimlib.sdk.uinfo;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class UserService {
    private final Map<String, NimUserInfo> users = new HashMap<>();

    public NimUserInfo getUserInfo(String account) {
        return users.get(account);
    }

    public InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts) {
        List<NimUserInfo> found = accounts.stream().filter(users::containsKey).map(users::get).collect(Collectors.toList());
        return callback -> new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(found));
    }

    public void putUser(String account, NimUserInfo user) {
        users.put(account, user);
    }
}
