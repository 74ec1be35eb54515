/*
 * Holds one booking as public fields, among them state, prices, people, contacts, several Date
 * pairs, area, space, devices, invoice data and a Progress value, and turns start_at and end_at
 * into display text. Each helper builds a new SimpleDateFormat or Calendar in the default time
 * zone and needs the dates it reads to be non-null.
 */
package io.talvilia.client.model;

import io.talvilia.client.R;
import io.talvilia.client.bean.Invoice;
import io.talvilia.client.bean.LocationModel;
import io.talvilia.client.util.PhoneUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 预定
 */
public class ReservationModel extends BaseModel {
    public static final String STATE_ACTIVE = "active";
    public static final String STATE_CANCELLED = "CANCELLED";

    public String state; //预定的状态
    public double price; //最后金额
    public UserModel host; //创建人
    public List<UserModel> attendees; //参会人
    public String contacts_id;
    public String contacts_name;
    public String contacts_phone;
    public Date start_at;
    public Date end_at;
    public Date created_at;
    public Date start_time;
    public Date end_time;
    public String area_id; //空间
    public String organization_id;
    public String area_name;
    public String organization_name;
    public double duration_in_hours;
    public int created_by;
    public String invoice_id;
    public Invoice invoice;
    public SpacesModel space;
    public List<DeviceModel> devices;
    public Progress progress;
    public List<InvoiceModel.LineItemModel> line_items; //定单列表
    public double listing_price; //显示金额
    public List<ReservationModel> unexpired_reservations;
    public int location_id;
    public LocationModel location;


    /**
     * Each constant carries a Chinese label, a background drawable and a color resource; the
     * public field name is separate from Enum.name(), so progress.name gives the label and
     * progress.name() the constant word.
     */
    public enum Progress {
        ended("已结束", R.drawable.bg_gray, R.color.progress_white),
        proceeding("进行中", R.drawable.border_bg_red, R.color.progress_red),
        upcoming("已预订", R.drawable.border_bg_blue, R.color.progress_blue),;

        public int bgRes;
        public int colorRes;
        public String name;

        Progress(String name, int bgRes, int colorRes) {
            this.name = name;
            this.bgRes = bgRes;
            this.colorRes = colorRes;
        }
    }

    public String getTimeSlot() {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        return sdf.format(start_at) + " - " + sdf.format(end_at);
    }

    public String getStartAt() {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        return sdf.format(start_at);
    }

    public String getDateToString(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(date);
    }

    /**
     * Formats, then parses the digits: pattern "HHmm" at 09:05 gives 905, while a pattern yielding
     * non-digits makes Integer.parseInt throw NumberFormatException.
     */
    public int getDateToInt(Date date, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return Integer.parseInt(sdf.format(date));
    }

    /**
     * 判断时间是否预订是
     */
    public boolean isReservedTimeValue(String slotFormatString) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        String startTime = sdf.format(start_at);
        String endTime = sdf.format(end_at);

        // Zero-padded "HH:mm" text sorts in time order; start is inclusive and end exclusive, so
        // for 09:00 to 11:00 the slot "10:30" is true and "11:00" false.
        if (slotFormatString.compareTo(startTime) >= 0 && slotFormatString.compareTo(endTime) < 0) {
            return true;
        }
        return false;
    }

    /**
     * 转换 2018-02-01 为 2月1日 周几
     */
    public String getDateWeekString() {
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTime(start_at);

        // Calendar.MONTH is zero-based, hence month + 1; DAY_OF_WEEK runs from 1 (Sunday) to 7, so
        // weekDay - 1 is an index from 0 to 6.
        final int month = startCalendar.get(Calendar.MONTH);
        final int day = startCalendar.get(Calendar.DATE);
        final int weekDay = startCalendar.get(Calendar.DAY_OF_WEEK);
        return String.format("%s月%s日 周%s", month + 1, day, PhoneUtils.getWeekdayName(weekDay - 1));
    }

    /**
     * 时间段
     *
     * @return  转化成 共n小时 格式
     */
    public String getHourCountString() {
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTime(start_at);

        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTime(end_at);

        final int hour = endCalendar.get(Calendar.HOUR_OF_DAY) - startCalendar.get(Calendar.HOUR_OF_DAY);
        final int minute = endCalendar.get(Calendar.MINUTE) - startCalendar.get(Calendar.MINUTE);
        String count;
        // Only the hour difference and the sign of the minute difference count: 09:30 to 11:00
        // gives hour 2 and minute -30, so "共1.5小时", as does 09:00 to 10:30, and any nonzero
        // minutes show as a half hour.
        if (minute > 0) {
            count = "共" + hour + ".5小时";
        } else if (minute < 0) {
            count = "共" + (hour - 1) + ".5小时";
        } else {
            count = "共" + hour + "小时";
        }
        return count;
    }
}
