/*
 * Passes a tapped time item and its position to the slot adapter's listener.
 */
package io.talvilia.client.module.mettingRoom.adapter;

import android.view.View;

/**
 * Reports the tapped time item and its position to the adapter's listener.
 */
class TimeItemClickListener implements View.OnClickListener {
    final TimeSlotAdapter adapter;
    final int position;

    TimeItemClickListener(TimeSlotAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The position is fixed when the listener is made, but the item is looked up at tap time.
        adapter.listener.onTimeItemClick(adapter.getTimeItem(position), position);
    }
}
