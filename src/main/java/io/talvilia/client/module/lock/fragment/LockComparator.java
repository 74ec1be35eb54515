/*
 * Sorts locks by real_rssi, highest first. Because a and b are swapped in Double.compare, a lock
 * at -55 comes before one at -70.
 */
package io.talvilia.client.module.lock.fragment;

import io.talvilia.client.model.LocksModel;

import java.util.Comparator;

/**
 * Strongest signal first, so the nearest lock is the first page.
 */
class LockComparator implements Comparator<LocksModel> {
    final EntranceGuardFragment fragment;

    LockComparator(EntranceGuardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(LocksModel a, LocksModel b) {
        return Double.compare(b.real_rssi, a.real_rssi);
    }
}
