/*
 * Receives a chosen begin and end time with its hour count and room, or a tapped reservation given
 * by user id and reservation id.
 */
package io.talvilia.client.listener;

import io.talvilia.client.model.MeetingRoomModel;

public interface OnReserveListener {
    void onTimeSlotSelected(String beginTime, String endTime, double consumeHours, MeetingRoomModel model);

    void onReservationClick(String userId, String reservationId);
}
