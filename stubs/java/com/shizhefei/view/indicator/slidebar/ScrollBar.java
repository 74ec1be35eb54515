// Stand-in for shizhefei ViewPagerIndicator's ScrollBar (com.shizhefei.view.indicator.slidebar), which no
// registry serves: the mark an Indicator draws under its selected tab.
package com.shizhefei.view.indicator.slidebar;

import android.graphics.Canvas;

public interface ScrollBar {
    int getHeight();

    void draw(Canvas canvas, int left, int top, int right, int bottom);
}
