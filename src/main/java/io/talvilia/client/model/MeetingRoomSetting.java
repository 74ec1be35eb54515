/*
 * Implements Serializable directly instead of extending BaseModel, so it has no id field.
 */
package io.talvilia.client.model;

import java.io.Serializable;

/**
 * Booking rules of a space: the bookable hours ("HH:mm") and the longest booking in hours.
 */
public class MeetingRoomSetting implements Serializable {
    public String start_time;
    public String end_time;
    public double max_hours;
}
