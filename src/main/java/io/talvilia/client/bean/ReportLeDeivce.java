/*
 * Write-only record: setDeviceid fills device_id, and setRssi keeps a reference to the given list,
 * so later changes to that list show here.
 */
package io.talvilia.client.bean;

import java.util.List;

/**
 * A scanned device in the bug report, with its RSSI readings.
 */
public class ReportLeDeivce {
    private String device_id;
    private List<Integer> rssi;

    public void setDeviceid(String device_id) {
        this.device_id = device_id;
    }

    public void setRssi(List<Integer> rssi) {
        this.rssi = rssi;
    }
}
