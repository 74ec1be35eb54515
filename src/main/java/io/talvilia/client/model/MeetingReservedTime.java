/*
 * Wraps the list of reservations, each a ReservationModel, for one room.
 */
package io.talvilia.client.model;

import java.util.List;

/**
 * The reservations of a meeting room in a time range.
 */
public class MeetingReservedTime extends BaseModel {
    public List<ReservationModel> reservations;
}
