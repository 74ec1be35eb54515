// Stand-in for shizhefei ViewPagerIndicator's ColorBar (com.shizhefei.view.indicator.slidebar), which no
// registry serves: a solid colour line, height in pixels, under the selected tab.
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

public class ColorBar implements ScrollBar {
    private final int height;
    private final Paint paint = new Paint();

    public ColorBar(Context context, int color, int height) {
        this.height = height;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public void draw(Canvas canvas, int left, int top, int right, int bottom) {
        canvas.drawRect(left, top, right, bottom, paint);
    }
}
