/*
 * Sends the row's chosen start and end texts and its room to the room adapter's listener when the
 * reserve control is tapped.
 */
package io.talvilia.client.module.mettingRoom.adapter;

import android.view.View;

import io.talvilia.client.model.MeetingRoomModel;

/**
 * Hands the row's selection summary ("HH:mm-HH:mm" and the hours) and its room to the listener.
 */
class ReserveClickListener implements View.OnClickListener {
    final MeetingRoomAdapter adapter;
    final MeetingRoomAdapter.MeetingRoomHolder holder;
    final MeetingRoomModel model;

    ReserveClickListener(MeetingRoomAdapter adapter, MeetingRoomAdapter.MeetingRoomHolder holder, MeetingRoomModel model) {
        this.adapter = adapter;
        this.holder = holder;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        // The texts are read at tap time, so whatever the row currently shows is what gets
        // reported.
        adapter.listener.onTimeSlotSelected(holder.startTimeView.getText().toString(), holder.endTimeView.getText().toString(), model);
    }
}
