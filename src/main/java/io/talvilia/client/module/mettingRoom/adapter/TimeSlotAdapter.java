/*
 * Builds check-box views for a list of time items, showing at most the first 20. Each view is
 * labeled with the item's time, checked from its selected flag, and given a TimeItemClickListener
 * carrying its position. A box is enabled only when isNotPast holds. isNotPast parses the item's
 * time and the current time, rounded down to its half hour, with the same "HH:mm" format, so only
 * the time of day is compared.
 */
package io.talvilia.client.module.mettingRoom.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import io.talvilia.client.R;
import io.talvilia.client.bean.TimeItemBean;
import io.talvilia.client.listener.OnTimeItemClickListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 时间列表Adapter
 */
public class TimeSlotAdapter extends BaseAdapter {

    private List<TimeItemBean> timeItems = new ArrayList<>();
    private TimeSlotHolder holder;
    private Activity activity;
    OnTimeItemClickListener listener;

    @Override
    public Object getItem(int i) {
        return getTimeItem(i);
    }

    public TimeSlotAdapter(Activity activity, List<TimeItemBean> timeItems, OnTimeItemClickListener listener) {
        this.activity = activity;
        this.timeItems = timeItems;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // Caps the count at 20: with 30 items only positions 0 to 19 are ever shown.
        return timeItems.size() <= 20 ? timeItems.size() : 20;
    }

    public TimeItemBean getTimeItem(int position) {
        return timeItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup group) {
        if (view == null) {
            // The inflated layout's root is the CheckBox itself, so the view is cast directly, and
            // the holder is kept in the tag for reuse.
            holder = new TimeSlotHolder();
            view = LayoutInflater.from(activity).inflate(R.layout.item_time, null, false);
            holder.checkBox = (CheckBox) view;
            view.setTag(holder);
        } else {
            holder = (TimeSlotHolder) view.getTag();
        }
        final TimeItemBean item = getTimeItem(position);
        // isNotPast returns true for slots at or after the current half-hour slot. Only those
        // slots are enabled, and earlier ones are disabled.
        if (TimeSlotAdapter.isNotPast(item.getTimeStr())) {
            holder.checkBox.setEnabled(true);
        } else {
            holder.checkBox.setEnabled(false);
        }
        holder.checkBox.setText(item.getTimeStr());
        holder.checkBox.setChecked(item.isSelected());
        // A new listener is set on every bind so a recycled view reports its current position, not
        // the one it was first made for.
        holder.checkBox.setOnClickListener(new TimeItemClickListener(this, position));
        return view;
    }

    class TimeSlotHolder {
        CheckBox checkBox;
    }

    private static String getCurrentTimeSlot() {
        long currentTime = System.currentTimeMillis();
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(currentTime);
        int hour = mCalendar.get(Calendar.HOUR_OF_DAY);
        int minute = mCalendar.get(Calendar.MINUTE);
        // Rounds the minute down to its half hour: 9:17 gives "9:00", 9:45 gives "9:30", and
        // minute 0 keeps the default "00".
        String minuteSlot = "00";
        if (minute > 0 && minute < 30) {
            minuteSlot = "00";
        } else if (minute >= 30 && minute < 60) {
            minuteSlot = "30";
        }
        return hour + ":" + minuteSlot;
    }

    public static boolean isNotPast(String time) {
        boolean notPast = true;
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        Date date = null;
        try {
            date = format.parse(time);
            // Both strings parse onto the same epoch day, so the difference reflects time of day
            // only. With now 10:30, item 10:00 gives a distance of 30 minutes and is past, while
            // item 10:30 gives 0 and is not past.
            Date nowDate = format.parse(getCurrentTimeSlot());
            long distance = nowDate.getTime() - date.getTime();
            if (distance > 0) {
                notPast = false;
            } else {
                notPast = true;
            }

        } catch (ParseException e) {
            // A time that fails to parse leaves notPast true, so that slot is shown enabled.
            e.printStackTrace();
        }
        return notPast;
    }

}
