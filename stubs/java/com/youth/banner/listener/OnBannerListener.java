// Stand-in for the banner library's click listener (com.youth.banner.listener), which no registry serves.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
