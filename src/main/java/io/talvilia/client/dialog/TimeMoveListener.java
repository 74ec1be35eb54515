/*
 * Connects the time chooser to its scroll view and to ChangeTimeDialog's shared selection fields.
 */
package io.talvilia.client.dialog;

import io.talvilia.client.view.chooseTime.My_ScrollView;
import io.talvilia.client.view.chooseTime.TimeChooseView;

final class TimeMoveListener implements TimeChooseView.OnTimeMoveListener {
    final My_ScrollView scrollView;

    TimeMoveListener(My_ScrollView sv) {
        scrollView = sv;
    }
    @Override
    public void onMove(Object view, boolean isMoveLeft, float move) {

        // Moves toward the left scroll by +move on the vertical axis and others by -move; the
        // horizontal offset stays 0.
        if (isMoveLeft) {
            scrollView.scrollByOffset(0, move);
        } else {
            scrollView.scrollByOffset(0, -move);
        }
    }

    @Override
    public void onTimeRangeChanged(String startHour, String endHour) {

    }

    @Override
    public void onTimeSelected(String start_time, String end_time, int index) {
        // The stored selection is what the confirm listener sends; a later date change resets
        // start and end to the reservation's times.
        ChangeTimeDialog.startTime = start_time;
        ChangeTimeDialog.endTime = end_time;
        ChangeTimeDialog.selectedIndex = index;
    }

    @Override
    public void onScrollMove(float move, boolean sure) {

        // Here the sign of move is used as given.
        scrollView.scrollByOffset(0, move);
    }

    @Override
    public void onMoveEnd(boolean isMoveLeft) {

    }
}
