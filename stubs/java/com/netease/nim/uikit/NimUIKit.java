// Stand-in for the NetEase IM UI kit's entry class (com.netease.nim.uikit), which no registry serves
// (over the IM SDK stand-in in stubs/java/com/netease/nimlib): holds the app's user-info and contact providers
// for the kit's screens (the app opens none of them).
package com.netease.nim.uikit;

import android.content.Context;

import com.netease.nim.uikit.contact.ContactProvider;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;

public final class NimUIKit {
    private static Context context;
    private static UserInfoProvider userInfoProvider;
    private static ContactProvider contactProvider;

    private NimUIKit() {
    }

    public static void init(Context context, UserInfoProvider userInfoProvider, ContactProvider contactProvider) {
        NimUIKit.context = context.getApplicationContext();
        NimUIKit.userInfoProvider = userInfoProvider;
        NimUIKit.contactProvider = contactProvider;
    }
}
