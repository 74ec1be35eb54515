/*
 * Supplies the two tabs of the employee screen: tab 0 shows the employee list and tab 1 the
 * requisitions. Building the tab 1 header also hands its prompt view to the activity as badgeView,
 * which the registration-count handler updates.
 */
package io.talvilia.client.module.employees;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shizhefei.view.indicator.IndicatorViewPager;

import io.talvilia.client.R;

class EmployeesPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    final EmployeesActivity activity;

    EmployeesPagerAdapter(EmployeesActivity activity, FragmentManager supportFragmentManager) {
        super(supportFragmentManager);
        this.activity=activity;
    }

    @Override
    public int getCount() {
        // The count is fixed; getViewForTab and getFragmentForPage handle only positions 0 and 1.
        return 2;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        // convertView is ignored, so a new header view is inflated on every call.
        View view = activity.getLayoutInflater().inflate(R.layout.tab_top2, container, false);
        TextView textView = (TextView) view.findViewById(R.id.text);

        if (position == 0  )
            textView.setText(activity.getResources().getString(R.string.my_employees));
        else if (position == 1) {
            textView.setText(activity.getResources().getString(R.string.employee_requisitions));
            // badgeView stays null until this tab header has been built.
            activity.badgeView = (TextView) view.findViewById(R.id.prompt);
        }

        return view;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        Fragment fragment = null;
        if (position == 0 ) {
            Bundle args = new Bundle();
            fragment = new EmployeesListFragment();
            fragment.setArguments(args);
        } else {
            Bundle args = new Bundle();
            fragment = new RequisitionsListFragment();
            fragment.setArguments(args);
        }
        return fragment;
    }
}
