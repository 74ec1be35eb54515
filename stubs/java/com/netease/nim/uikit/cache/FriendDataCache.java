// Stand-in for the NetEase IM UI kit's FriendDataCache (com.netease.nim.uikit.cache), which no registry
// serves (over the IM SDK stand-in in stubs/java/com/netease/nimlib): the user's friends as the SDK knows them.
package com.netease.nim.uikit.cache;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;

public class FriendDataCache {
    private static final FriendDataCache INSTANCE = new FriendDataCache();

    public static FriendDataCache getInstance() {
        return INSTANCE;
    }

    public int getMyFriendCounts() {
        return NIMClient.getService(FriendService.class).getFriendAccounts().size();
    }
}
