/*
 * Public-field record of a lock's id, name, device id and its RSSI readings, with separate Android
 * values.
 */
package io.talvilia.client.bean;

/**
 * One of the user's locks as written into the bug report.
 */
public class LocaModelBug {
    public String id;
    public String name;
    public String device_id;
    public double rssi;
    public double click_rssi;
    public double android_rssi;
    public double android_click_rssi;
}
