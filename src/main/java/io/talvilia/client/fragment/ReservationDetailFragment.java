/*
 * Loads one reservation by id when the view is created and fills the layout from it. The two
 * action buttons open a time-change dialog and a cancel confirmation, and these call back into
 * onTimeChanged and onConfirm. All three server calls answer on the main thread through
 * ReservationSubscriber. It hides the loading view and redraws the screen from the returned
 * reservation, so a changed or cancelled reservation shows as the server now has it.
 */
package io.talvilia.client.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.talvilia.client.R;
import io.talvilia.client.api.ApiService;
import io.talvilia.client.api.RetrofitClient;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.base.CustomerBaseFragment;
import io.talvilia.client.callback.ConfirmCallback;
import io.talvilia.client.callback.TimeChangeCallback;
import io.talvilia.client.dialog.ChangeTimeDialog;
import io.talvilia.client.dialog.ConfirmDialog;
import io.talvilia.client.manager.UserSession;
import io.talvilia.client.model.ReservationModel;
import io.talvilia.client.model.UserModel;
import io.talvilia.client.util.DateParser;
import io.talvilia.client.util.NetworkErrorHandler;
import io.talvilia.client.util.PhoneUtils;
import io.talvilia.client.util.ToastUtils;

import java.text.ParseException;

/**
 * One reservation, read by the "reaervation_id" argument. Its owner can move an upcoming active
 * reservation to another time or cancel it.
 */
public class ReservationDetailFragment extends CustomerBaseFragment implements TimeChangeCallback, ConfirmCallback {

    /**
     * Null until the first answer is shown, then replaced by every answer. Its id is what the
     * change and cancel calls send.
     */
    ReservationModel reservation;
    private String reservationId;
    private View root;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.reservation_detail_fragment, container, false);
        setTitleBar((RelativeLayout) root.findViewById(R.id.toolbar), CustomerApplication.getResString(R.string.reservation_detail));
        reservationId = (String) getArgument("reaervation_id");
        root.findViewById(R.id.btn_change_time).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChangeTimeDialog.show(getActivity(), ReservationDetailFragment.this, reservation);
            }
        });
        root.findViewById(R.id.btn_cancel_reservation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfirmDialog.show(getActivity(), CustomerApplication.getResString(R.string.cancel_reservation_confirm), ReservationDetailFragment.this);
            }
        });
        loadReservation();
        return root;
    }

    private void loadReservation() {
        showLoading();
        // The subscriber gets a null message, so showing the first loaded reservation pops no
        // toast.
        RetrofitClient.createRxService(ApiService.class).getReservation(reservationId)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(new ReservationSubscriber(null));
    }

    /**
     * Writes every field into its view, then decides the progress label and whether the action row
     * shows. It runs for the first load and again after each change or cancel.
     */
    void showReservation(ReservationModel r) {
        reservation = r;
        setText(R.id.tv_room_name, r.area_name);
        setText(R.id.tv_date, r.getDateWeekString());
        setText(R.id.tv_time, r.getTimeSlot());
        setText(R.id.tv_hours, r.getHourCountString());
        // With no location the line is blank. Otherwise it shows the name, two spaces, then the
        // address; a null address leaves just the name followed by two spaces.
        setText(R.id.tv_address, r.location == null ? "" : r.location.name + "  " + (r.location.physical_address == null ? "" : r.location.physical_address));
        // Each missing part becomes an empty string, so a contact with neither name nor phone
        // still shows the two spaces.
        setText(R.id.tv_contact, (r.contacts_name == null ? "" : r.contacts_name) + "  " + (r.contacts_phone == null ? "" : r.contacts_phone));
        // Any price above zero is printed with the yuan string appended; a price of 0 or below
        // shows the free string instead.
        setText(R.id.tv_price, r.price > 0 ? r.price + CustomerApplication.getResString(R.string.yuan) : CustomerApplication.getResString(R.string.free));
        StringBuilder attendees = new StringBuilder();
        if (r.attendees != null) {
            for (UserModel user : r.attendees) {
                // Each name is followed by two spaces; a null attendee list leaves the field
                // empty.
                attendees.append(user.name).append("  ");
            }
        }
        setText(R.id.tv_attendees, attendees.toString());
        PhoneUtils.showDevices((LinearLayout) root.findViewById(R.id.ll_device_container), r.devices, getActivity());
        TextView progress = (TextView) root.findViewById(R.id.tv_progress);
        // Compared against STATE_ACTIVE without regard to case; a null state counts as not active.
        boolean active = ReservationModel.STATE_ACTIVE.equalsIgnoreCase(r.state);
        // A reservation that is not active always reads as cancelled. An active one without
        // progress keeps whatever the label already shows.
        if (!active) {
            progress.setText(CustomerApplication.getResString(R.string.reservation_cancelled));
        } else if (r.progress != null) {
            progress.setText(r.progress.name);
            progress.setBackgroundResource(r.progress.bgRes);
            progress.setTextColor(getResources().getColor(r.progress.colorRes));
        }
        // The change and cancel buttons show only for the reservation's contact, and only while it
        // is active and upcoming. TextUtils.equals does not throw when either id is null.
        boolean editable = active && r.progress == ReservationModel.Progress.upcoming && TextUtils.equals(r.contacts_id, UserSession.getUserId());
        setVisible(root.findViewById(R.id.ll_actions), editable);
    }

    private void setText(int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /**
     * The dialog sends an unpadded "y-M-d HH:mm"; the server gets "yyyy-MM-dd HH:mm".
     */
    @Override
    public void onTimeChanged(String startAt, String endTime, int selectedIndex) {
        String start;
        try {
            // Parsing and formatting with the same pattern normalizes the text the dialog sent. On
            // a ParseException the reservation is left unchanged and only a toast is shown.
            start = DateParser.format(DateParser.parse(startAt, "yyyy-MM-dd HH:mm"), "yyyy-MM-dd HH:mm");
        } catch (ParseException e) {
            ToastUtils.show(getActivity(), CustomerApplication.getResString(R.string.please_choose_effective_time));
            return;
        }
        // Loading is shown only after the time has parsed, so a bad time never leaves the loading
        // view up.
        showLoading();
        // The server answers with the updated reservation, which the subscriber redraws and
        // confirms with the time-changed toast.
        RetrofitClient.createRxService(ApiService.class).changeReservationTime(reservation.id, start)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(new ReservationSubscriber(CustomerApplication.getResString(R.string.reservation_time_changed)));
    }

    /**
     * Called by ConfirmDialog after the user agrees to cancel.
     */
    @Override
    public void onConfirm() {
        showLoading();
        // Cancelling uses the delete call. The returned reservation is redrawn, so a state that is
        // not active hides the action row and reads as cancelled.
        RetrofitClient.createRxService(ApiService.class).deleteReservation(reservation.id)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(new ReservationSubscriber(CustomerApplication.getResString(R.string.reservation_cancelled)));
    }

    /**
     * Shows the reservation the server answered with, and the message if there is one.
     */
    class ReservationSubscriber extends rx.Subscriber<ReservationModel> {
        /**
         * Toast text shown after a successful answer; it is null for the initial load.
         */
        final String message;

        ReservationSubscriber(String message) {
            this.message = message;
        }

        /**
         * Nothing to do here, because onNext already hid the loading view.
         */
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable throwable) {
            // Loading is hidden first, so the screen is usable again whatever the error handler
            // shows.
            hideLoading();
            NetworkErrorHandler.handleError(getActivity(), throwable);
        }

        @Override
        public void onNext(ReservationModel r) {
            hideLoading();
            showReservation(r);
            if (message != null) {
                ToastUtils.show(getActivity(), message);
            }
        }
    }
}
