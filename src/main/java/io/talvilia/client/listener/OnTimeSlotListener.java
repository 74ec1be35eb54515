/*
 * Receives a chosen time slot and its hours, both as text, together with their meeting room.
 */
package io.talvilia.client.listener;

import io.talvilia.client.model.MeetingRoomModel;

public interface OnTimeSlotListener {
    void onTimeSlotSelected(String timeSlot, String hours, MeetingRoomModel model);
}
