/*
 * Receives a new start, end and selected index after a time change.
 */
package io.talvilia.client.callback;

public interface TimeChangeCallback {
    void onTimeChanged(String startAt, String endTime, int selectedIndex);
}
