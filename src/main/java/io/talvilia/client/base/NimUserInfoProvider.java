/*
 * Supplies user info to the NIM SDK from the UI kit caches. A cache miss in getUserInfo starts a
 * remote fetch but returns null for the current call, so callers such as the notifier avatar
 * lookup get null until a later call finds the user cached. Notification names use the alias for
 * P2P sessions, and for team sessions the team nickname with the alias as fallback; other session
 * types and empty names give null.
 */
package io.talvilia.client.base;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.netease.nim.uikit.ImageLoaderKit;
import com.netease.nim.uikit.cache.NimUserInfoCache;
import com.netease.nim.uikit.cache.TeamDataCache;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import io.talvilia.client.R;

class NimUserInfoProvider implements UserInfoProvider {


    final CustomerApplication application;

    NimUserInfoProvider(CustomerApplication application) {
        this.application = application;
    }

    /**
     * 获取用户信息，缓存中没有时从服务器拉取，本次返回 null
     */
    @Override
    public UserInfo getUserInfo(String account) {
        NimUserInfo user = NimUserInfoCache.getInstance().getUserInfo(account);

        if (user == null) {
            // The callback is null, so this call neither waits for nor uses the fetched result.
            NimUserInfoCache.getInstance().getUserInfoFromRemote(account, null);
        }

        return user;
    }

    @Override
    public int getDefaultIconResId() {
        return R.drawable.avatar_def;
    }

    @Override
    public Bitmap getTeamIcon(String teamId) {
        // Every team gets the launcher icon; if that drawable is not a BitmapDrawable there is no
        // bitmap to take from it and null is returned.
        Drawable drawable = application.getResources().getDrawable(R.mipmap.ic_launcher_customer);
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bd = (BitmapDrawable) drawable;
            return bd.getBitmap();
        }
        return null;
    }

    @Override
    public Bitmap getAvatarForMessageNotifier(String account) {
        // 从缓存里取通知栏头像
        UserInfo user = getUserInfo(account);
        // Only a notification bitmap already in the image cache is returned; a null user,
        // including a cache miss above, gives null.
        return (user != null) ? ImageLoaderKit.getNotificationBitmapFromCache(user) : null;
    }

    @Override
    public String getDisplayNameForMessageNotifier(String account, String sessionId,
                                                   SessionTypeEnum sessionType) {
        String nick = null;
        if (sessionType == SessionTypeEnum.P2P) {
            nick = NimUserInfoCache.getInstance().getAlias(account);
        } else if (sessionType == SessionTypeEnum.Team) {
            nick = TeamDataCache.getInstance().getTeamNick(sessionId, account);
            // An empty or null team nickname falls back to the user's alias.
            if (TextUtils.isEmpty(nick)) {
                nick = NimUserInfoCache.getInstance().getAlias(account);
            }
        }
        // Empty strings are turned into null, so the caller gets either a non-empty name or null.
        if (!TextUtils.isEmpty(nick)) {
            return nick;
        }

        return null;
    }
}
