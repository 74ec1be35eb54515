// Stand-in for the NetEase IM SDK (no IM server here).
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.uinfo.UserInfoProvider;

public class SDKOptions {
    public UserInfoProvider userInfoProvider;
}
