/*
 * Holds a time label fixed at construction and a mutable selected flag, which starts as false.
 */
package io.talvilia.client.bean;

/**
 * One "HH:mm" time label of the slot list and whether it is selected.
 */
public class TimeItemBean {
    private String timeStr;
    private boolean selected;

    public TimeItemBean(String timeStr) {
        this.timeStr = timeStr;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
