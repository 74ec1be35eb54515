/*
 * Supplies user info to the NIM SDK by asking the SDK's own UserService, and uses the launcher
 * icon as the default avatar. For message notifications it loads the user's avatar bitmap when an
 * avatar string is set, and otherwise decodes the launcher icon from resources. It gives no team
 * icon and no custom notification display name.
 */
package io.talvilia.client.base;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;
import com.netease.nimlib.sdk.uinfo.UserService;

import io.talvilia.client.R;
import io.talvilia.client.util.PhoneUtils;

class DefaultUserInfoProvider implements UserInfoProvider {

    final CustomerApplication application;

    DefaultUserInfoProvider(CustomerApplication application) {
        this.application = application;
    }

    @Override
    public UserInfo getUserInfo(String account) {
        return NIMClient.getService(UserService.class).getUserInfo(account);
    }

    @Override
    public int getDefaultIconResId() {
        return R.mipmap.ic_launcher_customer;
    }

    @Override
    public Bitmap getTeamIcon(String teamId) {
        // No team icon is supplied for any team id.
        return null;
    }

    @Override
    public Bitmap getAvatarForMessageNotifier(String account) {
        Bitmap iconBitmap = null;
        UserInfo user = getUserInfo(account);
        // The fallback covers both an account with no user info (null user) and a user whose
        // avatar string is null or empty.
        if (user != null && !TextUtils.isEmpty(user.getAvatar())) {
            iconBitmap = PhoneUtils.loadBitmap(user.getAvatar());
        } else {
            iconBitmap = BitmapFactory.decodeResource(application.getApplicationContext().getResources(), R.mipmap.ic_launcher_customer);
        }
        return iconBitmap;
    }

    @Override
    public String getDisplayNameForMessageNotifier(String account, String sessionId, SessionTypeEnum sessionType) {
        // No display name is supplied for any account or session type.
        return null;
    }
}
