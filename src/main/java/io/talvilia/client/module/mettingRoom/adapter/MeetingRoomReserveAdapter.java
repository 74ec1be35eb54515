/*
 * ListView adapter for the reserve screen. Each row shows a room's name, capacity, price and
 * devices, plus a strip of time cells built from that room's TimeSlotHelper. A tap on a reserved
 * cell reports the reservation through OnReserveListener. A tap on a free future cell changes the
 * helper's selection through updateSlot and rebuilds the strip. The reserve button reports the
 * selected start, end, hours and room; selectedTimes sets the shown day used by the past test.
 */
package io.talvilia.client.module.mettingRoom.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.bean.TimeItemBean;
import io.talvilia.client.listener.OnReserveListener;
import io.talvilia.client.manager.UserSession;
import io.talvilia.client.model.MeetingRoomModel;
import io.talvilia.client.model.MeetingRoomSetting;
import io.talvilia.client.model.ReservationModel;
import io.talvilia.client.util.PhoneUtils;
import io.talvilia.client.util.TimeSlotHelper;
import io.talvilia.client.util.ToastUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Rooms of one location and day for the reserve screen's list. Each row has a strip of half-hour
 * slots with the same selection rules as MeetingRoomAdapter; a tap on a reserved slot reports
 * that reservation.
 */
public class MeetingRoomReserveAdapter extends BaseAdapter {

    private Activity activity;
    private List<MeetingRoomModel> rooms;
    private OnReserveListener listener;
    /**
     * Year, month counted from 1, and day of the shown date; isPast reads indexes 0 to 2.
     */
    private int[] selectedTimes;
    /**
     * Read once from UserSession; every helper this adapter creates is built from it.
     */
    private MeetingRoomSetting setting;
    /**
     * One selection per room, dropped when the day or the list changes.
     */
    private Map<String, TimeSlotHelper> helpers = new HashMap<>();

    public MeetingRoomReserveAdapter(Activity activity, List<MeetingRoomModel> rooms, OnReserveListener listener, int[] selectedTimes) {
        this.activity = activity;
        this.rooms = rooms;
        this.listener = listener;
        this.selectedTimes = selectedTimes;
        setting = UserSession.getMeetingRoomSetting();
    }

    /**
     * Drops every room's selection so that helpers are rebuilt for the new day on the next
     * getView; refreshing the list is left to the caller.
     */
    public void setSelectedTimes(int[] selectedTimes) {
        this.selectedTimes = selectedTimes;
        helpers.clear();
    }

    @Override
    public int getCount() {
        // A null list shows as empty; getItem and getView read rooms without a null check.
        return rooms == null ? 0 : rooms.size();
    }

    @Override
    public Object getItem(int position) {
        return rooms.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled row is refilled completely below, including its slot strip and reserve
        // listener.
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.meeting_room_reserve_item, parent, false);
        }
        final MeetingRoomModel room = rooms.get(position);
        // Helpers are keyed by room id, so a room keeps its selection while rows are recycled or
        // scrolled, and rooms with equal ids share one helper.
        TimeSlotHelper helper = helpers.get(room.id);
        if (helper == null) {
            helper = new TimeSlotHelper(setting);
            helpers.put(room.id, helper);
        }
        ((TextView) view.findViewById(R.id.tv_name)).setText(room.name);
        ((TextView) view.findViewById(R.id.tv_opacity)).setText(room.capacity + CustomerApplication.getResString(R.string.person1));
        TextView priceView = (TextView) view.findViewById(R.id.price);
        // A price of exactly 0 shows the free label; any other price shows as the number followed
        // by the yuan string.
        if (room.listing_price == 0) {
            priceView.setText(CustomerApplication.getResString(R.string.free));
        } else {
            priceView.setText(room.listing_price + CustomerApplication.getResString(R.string.yuan));
        }
        PhoneUtils.showDevices((LinearLayout) view.findViewById(R.id.ll_device_container), room.devices, activity);
        showSlots(view, room, helper);
        // A final copy, so the anonymous listener captures this row's helper.
        final TimeSlotHelper rowHelper = helper;
        Button reserve = (Button) view.findViewById(R.id.btn_reserve_red);
        reserve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimeItemBean start = rowHelper.getStartItem();
                TimeItemBean end = rowHelper.getEndItem();
                // Each selected slot counts as half an hour, so 3 slots report 1.5 hours. With no
                // start or end item, empty strings are sent, and an empty selection reports 0
                // hours.
                listener.onTimeSlotSelected(start == null ? "" : start.getTimeStr(), end == null ? "" : end.getTimeStr(), rowHelper.getSelectedCount() * 0.5, room);
            }
        });
        return view;
    }

    private void showSlots(final View row, final MeetingRoomModel room, final TimeSlotHelper helper) {
        LinearLayout container = (LinearLayout) row.findViewById(R.id.ll_time_slots);
        // The strip is rebuilt from scratch on every bind and every slot change, so old cells and
        // their listeners are discarded.
        container.removeAllViews();
        List<TimeItemBean> items = helper.getItems();
        // Only the first slotCount items get cells, and items is read as holding at least that
        // many.
        for (int i = 0; i < helper.slotCount(); i++) {
            final int position = i;
            final TimeItemBean item = items.get(i);
            TextView cell = (TextView) LayoutInflater.from(activity).inflate(R.layout.meeting_time_item, container, false);
            cell.setText(item.getTimeStr());
            // Computed once per cell and captured by its listener, so a tap acts on the state at
            // the time the strip was built.
            final ReservationModel reservation = reservationAt(room, item.getTimeStr());
            final boolean past = isPast(item.getTimeStr());
            // Reserved takes priority over past, and past over selected, so a reserved slot in the
            // past still shows and acts as reserved.
            if (reservation != null) {
                cell.setBackgroundResource(R.color.slot_reserved);
            } else if (past) {
                cell.setBackgroundResource(R.color.slot_past);
            } else if (item.isSelected()) {
                cell.setBackgroundResource(R.color.slot_selected);
            } else {
                cell.setBackgroundResource(R.color.slot_free);
            }
            cell.setSelected(item.isSelected());
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reserved cells report their reservation, and past free cells ignore taps.
                    if (reservation != null) {
                        listener.onReservationClick(reservation.contacts_id, reservation.id);
                    } else if (!past) {
                        updateSlot(row, room, helper, position);
                    }
                }
            });
            container.addView(cell);
        }
        TextView summary = (TextView) row.findViewById(R.id.tv_start_time);
        TextView hours = (TextView) row.findViewById(R.id.tv_end_time);
        // With a selection, the summary shows the helper's first and last selected labels joined
        // by "-" and the duration with the hour string; otherwise both texts are cleared and the
        // container is hidden.
        if (helper.getSelectedCount() > 0) {
            summary.setText(helper.getStartItem().getTimeStr() + "-" + helper.getEndItem().getTimeStr());
            hours.setText(helper.getDuration() + CustomerApplication.getResString(R.string.hour));
            row.findViewById(R.id.ll_selected_time_container).setVisibility(View.VISIBLE);
        } else {
            summary.setText("");
            hours.setText("");
            row.findViewById(R.id.ll_selected_time_container).setVisibility(View.GONE);
        }
    }

    /**
     * Same rules as MeetingRoomAdapter.updateSlot.
     */
    private void updateSlot(View row, MeetingRoomModel room, TimeSlotHelper helper, int position) {
        int count = helper.getSelectedCount();
        int last = helper.getLastSelectedIndex();
        // A tap starts a fresh single selection when nothing is selected, when a range is already
        // selected, or when it lies before the one selected slot.
        if (count == 0 || count > 1 || position < last) {
            helper.selectSingle(position);
        } else if (position == last) {
            helper.clearSelection();
        } else if (position - last > helper.maxSlotCount) {
            ToastUtils.show(activity, CustomerApplication.getResString(R.string.beyond_time));
            // Returning here skips the redraw, since the selection did not change.
            return;
        } else {
            // Only reached with exactly one slot selected and position after it.
            helper.selectRangeTo(position);
        }
        showSlots(row, room, helper);
    }

    /**
     * Returns the first active reservation that covers the slot label; null entries and other
     * states are skipped, and a null list means no reservation.
     */
    private ReservationModel reservationAt(MeetingRoomModel room, String label) {
        if (room.reservations != null) {
            for (ReservationModel r : room.reservations) {
                if (r != null && ReservationModel.STATE_ACTIVE.equals(r.state) && r.isReservedTimeValue(label)) {
                    return r;
                }
            }
        }
        return null;
    }

    private boolean isPast(String label) {
        Calendar now = Calendar.getInstance();
        // Dates are packed as year*10000 + month*100 + day, so numeric order matches date order;
        // for example, month 3, day 15 of year Y gives Y*10000 + 315.
        int today = now.get(Calendar.YEAR) * 10000 + (now.get(Calendar.MONTH) + 1) * 100 + now.get(Calendar.DATE);
        int selected = selectedTimes[0] * 10000 + selectedTimes[1] * 100 + selectedTimes[2];
        // A day other than today is wholly past or wholly future.
        if (selected != today) {
            return selected < today;
        }
        // For today, the current time is floored to its half hour, so 14:47 gives "14:30". Only
        // labels before that are past, so the slot now running stays open; the string comparison
        // needs labels in the same zero-padded HH:mm form.
        String slot = String.format("%02d:%02d", now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE) >= 30 ? 30 : 0);
        return label.compareTo(slot) < 0;
    }
}
