/*
 * Reports that a time slot changed at a position, passing the room row's holder and its time
 * adapter.
 */
package io.talvilia.client.listener;

import io.talvilia.client.module.mettingRoom.adapter.MeetingRoomAdapter;
import io.talvilia.client.module.mettingRoom.adapter.MeetingTimeAdapter;

public interface OnSlotChangedListener {
    void onSlotChanged(MeetingRoomAdapter.MeetingRoomHolder holder, MeetingTimeAdapter timeAdapter, int position);
}
