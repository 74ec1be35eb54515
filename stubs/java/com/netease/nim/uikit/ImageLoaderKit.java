// Stand-in for the NetEase IM UI kit's ImageLoaderKit (com.netease.nim.uikit), which no registry serves
// (over the IM SDK stand-in in stubs/java/com/netease/nimlib): avatars for notifications, kept in a memory cache
// by avatar URL. A miss starts a download into the cache and answers null, so a later call finds it.
package com.netease.nim.uikit;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.LruCache;

import com.netease.nimlib.sdk.uinfo.UserInfoProvider;

import java.io.InputStream;
import java.net.URL;

public class ImageLoaderKit {
    private static final LruCache<String, Bitmap> CACHE = new LruCache<>(32);

    public static Bitmap getNotificationBitmapFromCache(UserInfoProvider.UserInfo userInfo) {
        final String url = userInfo.getAvatar();
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Bitmap bitmap = CACHE.get(url);
        if (bitmap == null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try (InputStream in = new URL(url).openStream()) {
                        Bitmap loaded = BitmapFactory.decodeStream(in);
                        if (loaded != null) {
                            CACHE.put(url, loaded);
                        }
                    } catch (Exception e) {
                        // Left out of the cache; the next call tries again.
                    }
                }
            }).start();
        }
        return bitmap;
    }
}
