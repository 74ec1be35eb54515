/*
 * Mutable public fields with no checks; a new instance has month 0 and null times until they are
 * filled in.
 */
package io.talvilia.client.bean;

import java.io.Serializable;

/**
 * A meeting-room search or booking: the day (month 1-12), the "HH:mm" times and the head count.
 */
public class SearchParams implements Serializable {
    public int year;
    public int month;
    public int day;
    public String startTime;
    public String endTime;
    public String hours;
    public int playerCount;
}
