// Stand-in for the NetEase IM SDK (no IM server here).
package com.netease.nimlib.sdk.friend.model;

public class Friend {
    private final String alias;

    public Friend(String alias) {
        this.alias = alias;
    }

    public String getAlias() {
        return alias;
    }
}
