// Stand-in for the NetEase IM SDK (no IM server here).
package com.netease.nimlib.sdk.uinfo.model;

import com.netease.nimlib.sdk.uinfo.UserInfoProvider;

public class NimUserInfo implements UserInfoProvider.UserInfo {
    private final String name;
    private final String avatar;

    public NimUserInfo(String name, String avatar) {
        this.name = name;
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }
}
