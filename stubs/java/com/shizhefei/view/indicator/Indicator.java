// Stand-in for shizhefei ViewPagerIndicator's Indicator (com.shizhefei.view.indicator), which no registry
// serves: a row of tabs with one selected, which tells a listener when a tab is tapped.
package com.shizhefei.view.indicator;

import android.view.View;

import com.shizhefei.view.indicator.slidebar.ScrollBar;

public interface Indicator {
    void setScrollBar(ScrollBar scrollBar);

    void setAdapter(IndicatorViewPager.IndicatorPagerAdapter adapter);

    void setCurrentItem(int item);

    void setOnItemSelectListener(OnItemSelectedListener listener);

    interface OnItemSelectedListener {
        void onItemSelected(View selectItemView, int select, int preSelect);
    }
}
