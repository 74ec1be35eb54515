// Stand-in for the NetEase IM UI kit's NimUserInfoCache (com.netease.nim.uikit.cache), which no registry
// serves (over the IM SDK stand-in in stubs/java/com/netease/nimlib): user profiles kept in memory, filled from
// the SDK's local store or fetched from the IM server; names resolved through friend aliases.
package com.netease.nim.uikit.cache;

import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.model.Friend;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class NimUserInfoCache {
    private static final NimUserInfoCache INSTANCE = new NimUserInfoCache();

    private final Map<String, NimUserInfo> users = new ConcurrentHashMap<>();

    public static NimUserInfoCache getInstance() {
        return INSTANCE;
    }

    public NimUserInfo getUserInfo(String account) {
        NimUserInfo user = users.get(account);
        if (user == null) {
            user = NIMClient.getService(UserService.class).getUserInfo(account);
            if (user != null) {
                users.put(account, user);
            }
        }
        return user;
    }

    public void getUserInfoFromRemote(final String account, final RequestCallback<NimUserInfo> callback) {
        NIMClient.getService(UserService.class).fetchUserInfo(Collections.singletonList(account))
                .setCallback(new RequestCallbackWrapper<List<NimUserInfo>>() {
                    @Override
                    public void onResult(int code, List<NimUserInfo> result, Throwable exception) {
                        NimUserInfo user = (result != null && !result.isEmpty()) ? result.get(0) : null;
                        if (user != null) {
                            users.put(account, user);
                        }
                        if (callback == null) {
                            return;
                        }
                        if (exception != null) {
                            callback.onException(exception);
                        } else if (user != null) {
                            callback.onSuccess(user);
                        } else {
                            callback.onFailed(code);
                        }
                    }
                });
    }

    public String getAlias(String account) {
        Friend friend = NIMClient.getService(FriendService.class).getFriendByAccount(account);
        if (friend != null && !TextUtils.isEmpty(friend.getAlias())) {
            return friend.getAlias();
        }
        return null;
    }

    public String getUserDisplayName(String account) {
        String alias = getAlias(account);
        if (!TextUtils.isEmpty(alias)) {
            return alias;
        }
        NimUserInfo user = getUserInfo(account);
        if (user != null && !TextUtils.isEmpty(user.getName())) {
            return user.getName();
        }
        return account;
    }

    public List<NimUserInfo> getAllUsersOfMyFriend() {
        List<NimUserInfo> result = new ArrayList<>();
        for (String account : NIMClient.getService(FriendService.class).getFriendAccounts()) {
            NimUserInfo user = getUserInfo(account);
            if (user != null) {
                result.add(user);
            }
        }
        return result;
    }
}
