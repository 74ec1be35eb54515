/*
 * Answers the contact UI kit's questions about friends from the NIM caches: the friend user list
 * and display names come from NimUserInfoCache, and the friend count comes from FriendDataCache.
 */
package io.talvilia.client.base;

import com.netease.nim.uikit.cache.FriendDataCache;
import com.netease.nim.uikit.cache.NimUserInfoCache;
import com.netease.nim.uikit.contact.ContactProvider;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.List;

class FriendContactProvider implements ContactProvider {

    final CustomerApplication application;

    FriendContactProvider(CustomerApplication application) {
        this.application = application;
    }

    /**
     * 获取好友帐号列表
     */
    @Override
    public List<UserInfoProvider.UserInfo> getUserInfoOfMyFriends() {
        List<NimUserInfo> nimUsers = NimUserInfoCache.getInstance().getAllUsersOfMyFriend();
        // The list is sized to the cached friend count up front; an empty cache gives an empty
        // list, not null.
        List<UserInfoProvider.UserInfo> users = new ArrayList<>(nimUsers.size());
        if (!nimUsers.isEmpty()) {
            // NimUserInfo is a subtype of UserInfoProvider.UserInfo, so the cached entries are
            // added by reference without any conversion.
            users.addAll(nimUsers);
        }

        return users;
    }

    /**
     * 获取好友个数
     */
    @Override
    public int getMyFriendsCount() {
        return FriendDataCache.getInstance().getMyFriendCounts();
    }

    /**
     * 获取用户名（显示名）
     */
    @Override
    public String getUserDisplayName(String account) {
        // The display name is looked up by account in the same user cache that feeds the friend
        // list.
        return NimUserInfoCache.getInstance().getUserDisplayName(account);
    }
}
