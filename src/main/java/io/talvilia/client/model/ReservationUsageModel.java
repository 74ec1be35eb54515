/*
 * The hours are doubles, so fractions of an hour are kept.
 */
package io.talvilia.client.model;

/**
 * Booked meeting-room hours left for the user today and this month.
 */
public class ReservationUsageModel extends BaseModel {
    public double today_remain_hours;
    public double month_remain_hours;
}
