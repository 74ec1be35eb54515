// Stand-in for the NetEase IM SDK (no IM server here).
package com.netease.nimlib.sdk.uinfo;

import android.graphics.Bitmap;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public interface UserInfoProvider {
    UserInfo getUserInfo(String account);
    int getDefaultIconResId();
    Bitmap getTeamIcon(String teamId);
    Bitmap getAvatarForMessageNotifier(String account);
    String getDisplayNameForMessageNotifier(String account, String sessionId, SessionTypeEnum sessionType);

    interface UserInfo {
        String getAvatar();
    }
}
