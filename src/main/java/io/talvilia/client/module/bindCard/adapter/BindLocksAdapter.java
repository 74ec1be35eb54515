/*
 * Pages through a list of locks, one BindLockPageFragment per lock, giving each page the shared
 * selection listener and its index. setLocks swaps the whole list and tells the pager to rebuild
 * its pages.
 */
package io.talvilia.client.module.bindCard.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import io.talvilia.client.listener.LockSelectListener;
import io.talvilia.client.model.LocksModel;
import io.talvilia.client.module.bindCard.fragment.BindLockPageFragment;

import java.util.ArrayList;
import java.util.List;

public class BindLocksAdapter extends FragmentPagerAdapter {
    private List<LocksModel> locks = new ArrayList<>();
    private LockSelectListener listener;


    public BindLocksAdapter(FragmentManager fm, LockSelectListener listener) {
        super(fm);
        this.listener = listener;
    }

    @Override
    public Fragment getItem(int position) {
        // The position is passed on so the page can pick its background from position % 3.
        return BindLockPageFragment.newInstance(locks.get(position), listener, position);

    }

    @Override
    public int getCount() {
        // A null list, which setLocks can store, counts as zero pages.
        return locks == null ? 0 : locks.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }

    public void setLocks(List<LocksModel> locks) {
        this.locks = locks;
        notifyDataSetChanged();
    }
}
