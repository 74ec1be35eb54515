/*
 * Adapter over the scanned locks for EntranceGuardFragment's pager. Each row shows the lock's
 * name, and a click opens that lock through LockItemClickListener.
 */
package io.talvilia.client.module.lock.fragment;

import android.content.Context;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.talvilia.client.R;
import io.talvilia.client.model.LocksModel;

import java.util.List;

/**
 * One page per scanned lock. Tapping a page opens that lock.
 */
class LockWrapAdapter extends CommonAdapter<LocksModel> {
    final EntranceGuardFragment fragment;

    LockWrapAdapter(EntranceGuardFragment fragment, Context context, int layoutId, List<LocksModel> locks) {
        super(context, layoutId, locks);
        this.fragment = fragment;
    }

    @Override
    protected void convert(ViewHolder holder, LocksModel lock, int position) {
        holder.setText(R.id.tv_item_lock_name, lock.name);
        // A new listener is set on every bind, so a recycled row points to the lock it now shows,
        // not the one it showed before.
        holder.getConvertView().setOnClickListener(new LockItemClickListener(fragment, lock));
    }
}
