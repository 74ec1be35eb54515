/*
 * Lets the user move a reservation to another date and time slot in a dimmed dialog, keeping all
 * state in static fields that the package's listeners read and write. show() stores the activity,
 * loads the slot list, sets the date from the reservation, builds the views once and calls
 * setupTimeChooser, which blocks out other active bookings on that date and slots already past.
 * The Today, Tomorrow and date-picker listeners call setDate and then setupTimeChooser again.
 * TimeMoveListener records the chosen start, end and index, and the confirm listener hands these
 * to the callback. setDate must run before setupTimeChooser, since both of its helpers read
 * dateText.
 */
package io.talvilia.client.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.talvilia.client.R;
import io.talvilia.client.bean.TeamInfo;
import io.talvilia.client.callback.TimeChangeCallback;
import io.talvilia.client.manager.UserSession;
import io.talvilia.client.model.MeetingRoomSetting;
import io.talvilia.client.model.ReservationModel;
import io.talvilia.client.util.DateFormatUtils;
import io.talvilia.client.util.DateParser;
import io.talvilia.client.util.DateUtils;
import io.talvilia.client.util.DisplayUtils;
import io.talvilia.client.util.TimeSlotHelper;
import io.talvilia.client.view.chooseTime.My_ScrollView;
import io.talvilia.client.view.chooseTime.TimeChooseView;
import io.talvilia.client.view.datepicker.DatePicker;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ChangeTimeDialog {

    /**
     * Shared dialog instance; null until built and again after dismiss().
     */
    private static Dialog dialog;
    /**
     * Selected date; setDate keeps these and dateText in step, and dismiss() leaves them set.
     */
    static int year;
    static int month;
    static int day;
    /**
     * Text of the selected date, parsed by computePassedIndex and buildTeamInfos to find past
     * slots and same-day bookings.
     */
    private static String dateText;
    /**
     * Slot labels from TimeSlotHelper; refilled in show() only when null or empty, and dismiss()
     * sets it to null so the next show() loads it from the current settings.
     */
    private static List<String> timeList = new ArrayList<>();
    /**
     * Rebuilt on every show() from the session's meeting-room setting; maps "HH:mm" times to slot
     * indexes.
     */
    private static TimeSlotHelper scheduler;
    /**
     * Chosen range, first set from the reservation and then overwritten by
     * TimeMoveListener.onTimeSelected; the confirm listener reads it.
     */
    static String startTime;
    static String endTime;
    /**
     * Views of the built dialog, used by the date listeners; all null after dismiss().
     */
    static TimeChooseView timeChooser;
    static TextView todayView;
    static TextView tomorrowView;
    static TextView selectDateView;
    static DatePicker datePicker;
    /**
     * Owner of the views; highlightDateOption reads its colors through it.
     */
    static Activity activity;
    /**
     * Taken once per show(); Today and Tomorrow count from this moment, not from the click.
     */
    static Calendar calendar;
    /**
     * Slot index reported by the time chooser; starts at 0 and dismiss() does not reset it.
     */
    static int selectedIndex = 0;


    public static void show(final Activity context, final TimeChangeCallback callback, ReservationModel reservation) {

        activity = context;
        MeetingRoomSetting mrs = UserSession.getMeetingRoomSetting();
        scheduler = new TimeSlotHelper(mrs);
        // Loaded once per dialog lifetime, while scheduler is rebuilt on each call.
        if (timeList == null || timeList.size() < 1) {
            timeList = scheduler.getTimeList();
        }
        calendar = Calendar.getInstance();
        // Runs on every call, also when the existing dialog is reused, so dateText follows the
        // latest reservation's start.
        setDate(reservation.getDateToInt(reservation.start_at, "yyyy"), reservation.getDateToInt(reservation.start_at, "MM"), reservation.getDateToInt(reservation.start_at, "dd"));

        if (context != null && !context.isFinishing()) {
            // Views and listeners are built only when no dialog exists for this activity. A later
            // call's reservation and callback are ignored until dismiss() or the back key clears it.
            if (dialog == null || dialog.getOwnerActivity() != context) {
                dialog = new Dialog(context, R.style.common_dialog);
                dialog.setOnCancelListener(new ChangeTimeBackListener());
                LayoutInflater inflater = LayoutInflater.from(context);
                View dialogView = inflater.inflate(R.layout.change_time_confirm, null);
                RelativeLayout.LayoutParams dialogParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
                dialog.addContentView(dialogView, dialogParams);
                Window window = dialog.getWindow();
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.dimAmount = 0.6f;
                window.setAttributes(lp);
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                My_ScrollView scrollView = (My_ScrollView) dialogView.findViewById(R.id.sv_choose_time);
                timeChooser = (TimeChooseView) dialogView
                        .findViewById(R.id.time_choose);

                datePicker = (DatePicker) dialogView
                        .findViewById(R.id.date_picker);

                // The picker starts on the reservation's start date; picking another date rebuilds
                // the slots through DateSelectedListener.
                datePicker.setMutedColor(Color.GRAY).setTextColor(Color.BLACK).setPanelColor(Color.WHITE).setTextSize(30f).setTitleTextSize(30f).setDate(reservation.start_at).setOnDateChangedListener(new DateSelectedListener(context, reservation));
                // Drags on the chooser scroll the enclosing scroll view.
                timeChooser.setOnTimeMoveListener(new TimeMoveListener(scrollView));
                // setDate above has already set dateText, which this call's helpers parse.
                setupTimeChooser(context, timeChooser, reservation);
                TextView confirm = (TextView) dialogView.findViewById(R.id.tv_determine);
                todayView = (TextView) dialogView.findViewById(R.id.today);
                tomorrowView = (TextView) dialogView.findViewById(R.id.tomorrow);
                selectDateView = (TextView) dialogView.findViewById(R.id.select_date);
                // A start on today or tomorrow highlights that option; any other date highlights
                // the date option and opens the picker after highlightDateOption has hidden it.
                if (DateUtils.getDayLabel(reservation.start_at).equals("today")) {
                    highlightDateOption(todayView);
                } else if (DateUtils.getDayLabel(reservation.start_at).equals("tomorrow")) {
                    highlightDateOption(tomorrowView);
                } else {
                    highlightDateOption(selectDateView);
                    datePicker.setVisibility(View.VISIBLE);
                }
                ImageView cancel = (ImageView) dialogView.findViewById(R.id.tv_cancle);
                confirm.setOnClickListener(new ChangeTimeConfirmClickListener(callback));
                cancel.setOnClickListener(new ChangeTimeCancelClickListener());
                todayView.setOnClickListener(new TodayClickListener(context, reservation));
                tomorrowView.setOnClickListener(new TomorrowClickListener(context, reservation));
                selectDateView.setOnClickListener(new SelectDateClickListener());
            }
            if (dialog != null && context != null && !context.isFinishing()) {
                if (!dialog.isShowing()) {
                    dialog.show();
                    // The key listener is attached after each fresh show.
                    dialog.setOnKeyListener(new ChangeTimeKeyListener());
                }
            }
        }
    }

    /**
     * Month is 1-based and nothing is zero-padded: year Y, month 3, day 5 gives "Y-3-5".
     * computePassedIndex builds today's string the same way.
     */
    static void setDate(int year, int month, int day) {
        ChangeTimeDialog.year = year;
        ChangeTimeDialog.month = month;
        ChangeTimeDialog.day = day;
        dateText = ChangeTimeDialog.year + "-" + ChangeTimeDialog.month + "-" + ChangeTimeDialog.day;
    }

    /**
     * This also clears the chosen times, the slot list and the activity with its views, so the next
     * show() starts again from the reservation.
     */
    public static void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        activity = null;
        timeChooser = null;
        todayView = tomorrowView = selectDateView = null;
        datePicker = null;
        startTime = null;
        endTime = null;
        timeList = null;
    }

    /**
     * Resets all three options to black and hides a visible picker, then colors red the one whose
     * id matches view; a view with none of the three ids leaves all black. Needs the views and
     * activity that show() sets, which dismiss() clears.
     */
    public static void highlightDateOption(View view) {
        todayView.setTextColor(activity.getResources().getColor(R.color.text_black));
        tomorrowView.setTextColor(activity.getResources().getColor(R.color.text_black));
        selectDateView.setTextColor(activity.getResources().getColor(R.color.text_black));
        if (datePicker.getVisibility() == View.VISIBLE) {
            datePicker.setVisibility(View.GONE);
        }
        if (view.getId() == R.id.today) {
            todayView.setTextColor(activity.getResources().getColor(R.color.default_red));
        } else if (view.getId() == R.id.tomorrow) {
            tomorrowView.setTextColor(activity.getResources().getColor(R.color.default_red));
        } else if (view.getId() == R.id.select_date) {
            selectDateView.setTextColor(activity.getResources().getColor(R.color.default_red));
        }
    }

    /**
     * Fills the chooser for the date in dateText: blocks from buildTeamInfos, a leading block for
     * past slots, and a selected range from the reservation. The reservation's own start and
     * length are selected again whatever date is shown.
     */
    public static void setupTimeChooser(Activity context, TimeChooseView timeChooser, ReservationModel reservation) {
        int selectedItem = 0;
        List<TeamInfo> infos = buildTeamInfos(reservation.unexpired_reservations);

        // The selection starts as the reservation's own times until the user picks a slot.
        startTime = reservation.getDateToString(reservation.start_at);
        endTime = reservation.getDateToString(reservation.end_at);
        int passedIndex = computePassedIndex();
        // Only values above 0 add a block; for example passedIndex 4 adds a block over slots 0 to
        // 4 ahead of the bookings.
        if (passedIndex > 0) {
            infos.add(0, new TeamInfo(null, null, 0, passedIndex));
        }
        timeChooser.setTime(timeList);
        timeChooser.setItemHeightDip(60);
        timeChooser.setPositionList(infos);
        timeChooser
                .setLabelWidth(DisplayUtils.dp2px(context, 80));
        timeChooser.setCanPullChoose(false);

        int selectedGroup = 0;
        if (reservation != null) {
            // Counts half-hour units, cast down: 1.5 hours gives 3, 1.2 hours gives 2.
            selectedGroup = (int)(reservation.duration_in_hours / 0.5);
            // Is -1 when the reservation's start is not among the slot labels.
            selectedItem = timeList.indexOf(reservation.getStartAt());
        }
        timeChooser.setSelectedRange(selectedItem, selectedGroup);
    }

    // Index of the last slot already past on the selected date; near the whole list for a past date, -1 for a future one.
    private static int computePassedIndex() {

        long selectedMills = 0;
        long currentMills = 0;
        int passedIndex = -1;
        long current = System.currentTimeMillis();

        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(current);

        int curYear = c.get(Calendar.YEAR);
        int curMonth = c.get(Calendar.MONTH) + 1;
        int curDay = c.get(Calendar.DAY_OF_MONTH);

        // Built unpadded like dateText, so both strings parse with the same pattern.
        String curDayString = new StringBuilder().append(curYear).append("-")
                .append(curMonth).append("-").append(curDay).toString();

        // If a parse throws, its value stays 0; a failing dateText with a good today counts as a
        // past date, and two failures count as today.
        try {
            selectedMills = DateParser.toMillis(DateParser.parse(dateText, "yyyy-MM-dd"));
            currentMills = DateParser.toMillis(DateParser.parse(curDayString, "yyyy-MM-dd"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Past date: every slot but the last is marked, so 24 slots give 22.
        if (selectedMills < currentMills) {

            passedIndex = timeList.size() - 2;
        } else if (selectedMills <= currentMills) {
            Date currentTime = new Date();
            String hour = DateFormatUtils.format(currentTime,
                    "HH");
            int minute = Integer.valueOf(DateFormatUtils.format(currentTime,
                        "mm"));
            StringBuilder selectedTime = new StringBuilder();
            selectedTime.append(hour);
            selectedTime.append(":");
            // Rounds the current time down to the half hour: 10:47 becomes "10:30" and 10:12
            // becomes "10:00".
            if (minute >= 30) {
                    selectedTime.append("30");
            } else {
                selectedTime.append("00");
            }
            Integer index = scheduler.indexOfTime(selectedTime.toString());
            // A time missing from the list but not before the last label, compared as strings, is
            // treated as the last slot.
            if (index < 0 && selectedTime.toString().compareTo(timeList.get(timeList.size() - 1)) >= 0) index = timeList.size() - 1;
            // Stays -1 when the rounded current time is before the slots. At or after the last slot,
            // every slot except the last is marked as passed.
            if (index != null) {
                // For example, if "10:30" is slot 5, slots 0 to 4 count as passed and 4 is
                // returned.
                passedIndex = index.intValue() - 1;
            }
        }
        return passedIndex;
    }

    /**
     * Turns active bookings that fall on dateText's day into slot blocks carrying their
     * organization and order id. Null entries, other states, other days and times not found among
     * the slots are skipped.
     */
    private static List<TeamInfo> buildTeamInfos(List<ReservationModel> groupMeetingBookings) {
        List<TeamInfo> infos = new ArrayList<>();
        if (groupMeetingBookings != null && groupMeetingBookings.size() > 0) {
            for (ReservationModel booking : groupMeetingBookings) {

                if( booking != null && ReservationModel.STATE_ACTIVE.equals(booking.state)) {

                    boolean sameDay = DateUtils.isSameDay(DateUtils.parseDate(dateText), booking.start_at);
                    if (sameDay) {
                        Date start = booking.start_at;
                        Date end = booking.end_at;

                        String startAt = DateFormatUtils.format(start, "HH:mm");
                        String endAt = DateFormatUtils.format(end, "HH:mm");

                        int startIndex = scheduler.indexOfTime(startAt);
                        // The end time's own slot is excluded: a start at slot 2 and an end at
                        // slot 4 give the block 2 to 3.
                        int endIndex = scheduler.indexOfTime(endAt) - 1;

                        // A booking that ends at slot 0 gives -1 here and is dropped as well.
                        if (startIndex >= 0 && endIndex >= 0) {
                            TeamInfo teamInfo = new TeamInfo(booking.organization_name, booking.organization_id, startIndex, endIndex);
                            teamInfo.setOrderId(booking.id);
                            infos.add(teamInfo);
                        }
                    }
                }
            }
        }
        return infos;
    }
}
