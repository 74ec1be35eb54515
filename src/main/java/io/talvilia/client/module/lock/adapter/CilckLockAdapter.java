/*
 * Pages through a list of locks with one LockFragment per lock; each fragment gets the shared
 * LockSelectListener so any page can report a chosen lock.
 */
package io.talvilia.client.module.lock.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import io.talvilia.client.listener.LockSelectListener;
import io.talvilia.client.model.LocksModel;
import io.talvilia.client.module.lock.fragment.LockFragment;

import java.util.List;

public class CilckLockAdapter extends FragmentPagerAdapter {
    private List<LocksModel> locks;
    private LockSelectListener listener;

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment exists yet for the position, so a
        // new fragment is made on the first visit to each page.
        return LockFragment.newInstance(locks.get(position), listener);
    }

    @Override
    public int getCount() {
        return locks == null ? 0 : locks.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }

    protected CilckLockAdapter(FragmentManager fm, List<LocksModel> locks, LockSelectListener listener) {
        super(fm);
        this.locks = locks;
        this.listener = listener;
    }
}
