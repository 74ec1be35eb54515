/*
 * Hosts the employee management screen: a titled toolbar over two tabs, the employee list and the
 * join requisitions, driven by an IndicatorViewPager. A RegistrationCountEvent updates a badge on
 * the requisitions tab. EmployeesPagerAdapter assigns that badge view to badgeView when it builds
 * the tab.
 */
package io.talvilia.client.module.employees;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;

import io.talvilia.client.R;
import io.talvilia.client.base.BaseCompatActivity;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.event.RegistrationCountEvent;

import org.greenrobot.eventbus.Subscribe;

public class EmployeesActivity extends BaseCompatActivity {
    TextView badgeView;
    @BindView(R.id.indicator)
    FixedIndicatorView mIndicator;
    @BindView(R.id.toolbar)
    RelativeLayout mToolBar;
    @BindView(R.id.view_pager)
    public ViewPager mViewPager;
    private IndicatorViewPager indicatorHelper;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.employees_activity);
        // Binding must run before initTabs, which uses mToolBar, mIndicator and mViewPager.
        ButterKnife.bind(this);
        initTabs();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Subscribe
    public void onRegistrationCount(RegistrationCountEvent event) {
        // A count of 5 shows "5", 150 shows "99+", and zero or less hides the badge.
        if (event.count > 0) {
            badgeView.setVisibility(View.VISIBLE);
            badgeView.setText(event.count + "");
            if (event.count > 99)
                badgeView.setText("99+");
        } else badgeView.setVisibility(View.GONE);
    }


    public void initTabs() {
        initTitleBar(mToolBar, CustomerApplication.getResString(R.string.employees_management));
        EmployeesPagerAdapter pagerAdapter = new EmployeesPagerAdapter(this, getSupportFragmentManager());
        mIndicator.setScrollBar(new com.shizhefei.view.indicator.slidebar.ColorBar(getApplicationContext(), getResources().getColor(R.color.color_black_333333), 5));
        indicatorHelper = new IndicatorViewPager(mIndicator, mViewPager);
        // Keeps one page on each side alive, so with only two tabs both fragments stay created
        // while switching.
        indicatorHelper.setPageOffscreenLimit(1);
        indicatorHelper.setAdapter(pagerAdapter);
    }
}
