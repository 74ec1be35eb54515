// Stand-in for the NetEase IM UI kit's ContactProvider (com.netease.nim.uikit.contact), which no registry
// serves (over the IM SDK stand-in in stubs/java/com/netease/nimlib): where the kit gets the user's friends.
package com.netease.nim.uikit.contact;

import com.netease.nimlib.sdk.uinfo.UserInfoProvider;

import java.util.List;

public interface ContactProvider {
    List<UserInfoProvider.UserInfo> getUserInfoOfMyFriends();

    int getMyFriendsCount();

    String getUserDisplayName(String account);
}
