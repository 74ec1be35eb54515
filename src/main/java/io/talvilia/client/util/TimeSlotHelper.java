/*
 * Builds the day's boundary labels once in the constructor from a room setting, falling back to
 * 08:00 to 22:00 and 4 hours. It keeps the selection as the firstSelected/lastSelected pair,
 * mirrored in each item's selected flag. Every select method clears all flags and rewrites both
 * indexes together, so the flags and the pair stay in step. getItems hands out the live list, so
 * anything drawing it sees selection changes directly.
 */
package io.talvilia.client.util;

import io.talvilia.client.bean.TimeItemBean;
import io.talvilia.client.model.MeetingRoomSetting;

import java.util.ArrayList;
import java.util.List;

/**
 * The bookable half-hour slots of one day and the slot selection of one room.
 * Labels are boundaries: with n labels there are n - 1 slots, and slot i runs from label i to
 * label i + 1. The selection is one contiguous range of slots.
 */
public class TimeSlotHelper {

    /**
     * getDuration counts two slots per hour, so its text only matches a 30-minute slot.
     */
    private static final int SLOT_MINUTES = 30;
    private static final String DEFAULT_START = "08:00";
    private static final String DEFAULT_END = "22:00";
    private static final double DEFAULT_MAX_HOURS = 4;

    /**
     * Largest allowed distance between the selected slot and a tapped later slot, so a selection
     * holds at most maxSlotCount + 1 slots.
     */
    public int maxSlotCount;

    private List<String> timeList = new ArrayList<>();
    private List<TimeItemBean> items = new ArrayList<>();
    /**
     * -1 in both means nothing is selected. Otherwise firstSelected <= lastSelected, and every
     * slot between them is flagged.
     */
    private int firstSelected = -1;
    private int lastSelected = -1;

    public TimeSlotHelper(MeetingRoomSetting setting) {
        String start = DEFAULT_START;
        String end = DEFAULT_END;
        double maxHours = DEFAULT_MAX_HOURS;
        if (setting != null) {
            if (setting.start_time != null && setting.start_time.contains(":")) {
                start = setting.start_time;
            }
            if (setting.end_time != null && setting.end_time.contains(":")) {
                end = setting.end_time;
            }
            if (setting.max_hours > 0) {
                maxHours = setting.max_hours;
            }
        }
        int from = toMinutes(start);
        int to = toMinutes(end);
        // A close at 00:00 means midnight at the end of the day.
        if (to <= from) {
            to += 24 * 60;
        }
        // Both ends become labels. The default of 480 to 1320 minutes gives 29 labels and 28
        // slots, and an equal start and end make a full 24-hour day of 49 labels.
        for (int m = from; m <= to; m += SLOT_MINUTES) {
            String label = toLabel(m);
            timeList.add(label);
            items.add(new TimeItemBean(label));
        }
        // 4 hours is 240 / 30 = 8 slots, stored as 7. With 1.25 hours, 2.5 slots truncate to 2,
        // stored as 1, and anything under one slot is held at 0.
        maxSlotCount = Math.max(0, (int) (maxHours * 60 / SLOT_MINUTES) - 1);
    }

    private static int toMinutes(String hhmm) {
        String[] parts = hhmm.trim().split(":");
        // The constructor checks only for a ':' before this; "8:00" is accepted, and a non-numeric
        // part throws NumberFormatException.
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }

    private static String toLabel(int minutes) {
        // Wraps past midnight, so 1440 minutes prints as 00:00.
        int m = minutes % (24 * 60);
        return String.format("%02d:%02d", m / 60, m % 60);
    }

    /**
     * Boundary labels "HH:mm" from opening to closing, both included. The caller gets its own copy.
     */
    public List<String> getTimeList() {
        return new ArrayList<>(timeList);
    }

    /**
     * One item for every label. The last one is only the end boundary of the last slot.
     */
    public List<TimeItemBean> getItems() {
        // This is not a copy: setting flags here bypasses firstSelected and lastSelected.
        return items;
    }

    public int slotCount() {
        return items.size() - 1;
    }

    /**
     * Index of the label, or -1 when it is not one of them.
     */
    public Integer indexOfTime(String hhmm) {
        // List.indexOf gives -1 on a miss, boxed, so the result is never null.
        return timeList.indexOf(hhmm);
    }

    public void selectSingle(int pos) {
        clearSelection();
        // pos must be a slot index below slotCount(), so that getEndItem has a following label to
        // return.
        items.get(pos).setSelected(true);
        firstSelected = pos;
        lastSelected = pos;
    }

    /**
     * Extends the selection from its first slot through pos.
     */
    public void selectRangeTo(int pos) {
        // The bounds are computed before clearSelection resets the indexes. With nothing selected
        // the range is just pos. With 3..3 selected, tapping 6 gives 3..6 and tapping 1 gives
        // 1..3. The range never shrinks here; only selectSingle or clearSelection start over.
        int from = firstSelected < 0 ? pos : Math.min(firstSelected, pos);
        int to = Math.max(lastSelected, pos);
        clearSelection();
        for (int i = from; i <= to; i++) {
            items.get(i).setSelected(true);
        }
        firstSelected = from;
        lastSelected = to;
    }

    public void clearSelection() {
        for (TimeItemBean item : items) {
            item.setSelected(false);
        }
        firstSelected = -1;
        lastSelected = -1;
    }

    public int getSelectedCount() {
        // A selection of 3..6 counts 4 slots.
        return firstSelected < 0 ? 0 : lastSelected - firstSelected + 1;
    }

    public int getLastSelectedIndex() {
        return lastSelected;
    }

    public TimeItemBean getStartItem() {
        return firstSelected < 0 ? null : items.get(firstSelected);
    }

    /**
     * The boundary after the last selected slot: slots 2 to 4 end at label 5.
     */
    public TimeItemBean getEndItem() {
        return lastSelected < 0 ? null : items.get(lastSelected + 1);
    }

    /**
     * Selected hours as text: "0.5", "1", "1.5".
     */
    public String getDuration() {
        int count = getSelectedCount();
        // Two slots make an hour: 4 gives "2", 3 gives "1.5", 1 gives "0.5" and none gives "0".
        return count % 2 == 0 ? String.valueOf(count / 2) : (count / 2) + ".5";
    }
}
