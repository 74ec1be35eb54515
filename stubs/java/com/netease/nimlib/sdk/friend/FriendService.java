// Stand-in for the NetEase IM SDK (no IM server here): friends, filled by addFriend.
package com.netease.nimlib.sdk.friend;

import com.netease.nimlib.sdk.friend.model.Friend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FriendService {
    private final Map<String, Friend> friends = new LinkedHashMap<>();

    public Friend getFriendByAccount(String account) {
        return friends.get(account);
    }

    public List<String> getFriendAccounts() {
        return new ArrayList<>(friends.keySet());
    }

    public void addFriend(String account, String alias) {
        friends.put(account, new Friend(alias));
    }
}
