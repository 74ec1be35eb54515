/*
 * Draws one room's half-hour slots for the chosen day as a grid and reports taps on free slots
 * back to the room row that owns the grid. TimeSlotHelper, built from the room setting, supplies
 * the slot items and their count. While a cell is bound, it is checked against the active
 * reservations and against the current date and half hour. That check picks its color, its enabled
 * state and whether its click listener passes the tap on. getScrollPosition uses the same clock
 * logic to find the first slot that is not yet over.
 */
package io.talvilia.client.module.mettingRoom.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.talvilia.client.R;
import io.talvilia.client.bean.TimeItemBean;
import io.talvilia.client.listener.OnSlotChangedListener;
import io.talvilia.client.model.MeetingRoomSetting;
import io.talvilia.client.model.ReservationModel;
import io.talvilia.client.util.TimeSlotHelper;

import java.util.Calendar;
import java.util.List;

/**
 * The half-hour slots of one room on the selected day. A cell is reserved when an active
 * reservation covers its start, past when its start is before the current half hour, and only a
 * free cell reports taps.
 */
public class MeetingTimeAdapter extends RecyclerView.Adapter<MeetingTimeAdapter.TimeHolder> {

    /**
     * The room row this grid belongs to; it is passed back untouched with every tap so the
     * listener knows which row changed.
     */
    private MeetingRoomAdapter.MeetingRoomHolder holder;
    private OnSlotChangedListener listener;
    private List<ReservationModel> reservations;
    /**
     * Year, month (1-12) and day at indices 0, 1 and 2, as compareWithToday reads them; a shorter
     * array fails there.
     */
    private int[] selectedTimes;
    /**
     * Supplies both the items and their count, so binding and getItemCount must agree on the same
     * helper.
     */
    TimeSlotHelper timeSlotHelper;

    public MeetingTimeAdapter(MeetingRoomAdapter.MeetingRoomHolder holder, OnSlotChangedListener listener, List<ReservationModel> reservations, int[] selectedTimes, MeetingRoomSetting setting) {
        this.holder = holder;
        this.listener = listener;
        this.reservations = reservations;
        this.selectedTimes = selectedTimes;
        this.timeSlotHelper = new TimeSlotHelper(setting);
    }

    @Override
    public TimeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.meeting_time_item, parent, false);
        return new TimeHolder(view);
    }

    @Override
    public void onBindViewHolder(TimeHolder timeHolder, final int position) {
        // Reserved outranks past, and past outranks selected, so a selected slot that later
        // becomes reserved or past loses its selected color.
        TimeItemBean item = timeSlotHelper.getItems().get(position);
        String label = item.getTimeStr();
        timeHolder.timeView.setText(label);
        final boolean reserved = isReserved(label);
        final boolean past = isPast(label);
        int color;
        if (reserved) {
            color = R.color.slot_reserved;
        } else if (past) {
            color = R.color.slot_past;
        } else if (item.isSelected()) {
            color = R.color.slot_selected;
        } else {
            color = R.color.slot_free;
        }
        timeHolder.timeView.setBackgroundResource(color);
        timeHolder.timeView.setSelected(item.isSelected());
        timeHolder.timeView.setEnabled(!reserved && !past);
        // The position is captured at bind time; the extra check repeats setEnabled so a disabled
        // cell never reaches the listener.
        timeHolder.timeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!reserved && !past) {
                    listener.onSlotChanged(holder, MeetingTimeAdapter.this, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return timeSlotHelper.slotCount();
    }

    private boolean isReserved(String label) {
        if (reservations == null) {
            return false;
        }
        for (ReservationModel r : reservations) {
            // Null entries and reservations in any other state are skipped; one active match is
            // enough.
            if (r != null && ReservationModel.STATE_ACTIVE.equals(r.state) && r.isReservedTimeValue(label)) {
                return true;
            }
        }
        return false;
    }

    private boolean isPast(String label) {
        int compare = compareWithToday();
        if (compare != 0) {
            return compare < 0;
        }
        // Labels are zero-padded "HH:mm", so string order equals time order; for example "09:30"
        // sorts before "10:00".
        return label.compareTo(currentSlot()) < 0;
    }

    /**
     * Negative when the selected day is before today, 0 for today, positive after it.
     */
    private int compareWithToday() {
        Calendar now = Calendar.getInstance();
        // Packing as year*10000 + month*100 + day keeps calendar order, because month and day stay
        // below 100; the last day of a month against the first of the next still gives a positive
        // difference.
        int today = now.get(Calendar.YEAR) * 10000 + (now.get(Calendar.MONTH) + 1) * 100 + now.get(Calendar.DATE);
        int selected = selectedTimes[0] * 10000 + selectedTimes[1] * 100 + selectedTimes[2];
        return selected - today;
    }

    private static String currentSlot() {
        Calendar now = Calendar.getInstance();
        // Rounds down to the half hour: minute 47 gives ":30" and minute 12 gives ":00".
        return String.format("%02d:%02d", now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE) >= 30 ? 30 : 0);
    }

    /**
     * The slot of the current half hour when the day is today, else 0.
     */
    public int getScrollPosition() {
        if (compareWithToday() != 0) {
            return 0;
        }
        String slot = currentSlot();
        List<TimeItemBean> items = timeSlotHelper.getItems();
        // Returns the first slot at or after the current half hour; if every slot is earlier it
        // returns the last one, and with no items it returns 0.
        for (int i = 0; i < getItemCount(); i++) {
            if (items.get(i).getTimeStr().compareTo(slot) >= 0) {
                return i;
            }
        }
        return Math.max(0, getItemCount() - 1);
    }

    static class TimeHolder extends RecyclerView.ViewHolder {
        TextView timeView;

        TimeHolder(View view) {
            super(view);
            timeView = (TextView) view.findViewById(R.id.tv_time);
        }
    }
}
