// Stand-in for the banner library's image loader (com.youth.banner.loader), which no registry serves:
// the app's hook that puts one banner item into that page's ImageView.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
