/*
 * Lists meeting rooms, each row showing name, capacity, price, devices and a horizontal list of
 * time slots. The slot list is built by a new MeetingTimeAdapter from the room's reservations, the
 * shared selectedTimes array and the MeetingRoomSetting read from UserSession. The adapter passes
 * itself to each MeetingTimeAdapter as the OnSlotChangedListener. onSlotChanged updates that row's
 * TimeSlotHelper: a single slot, an extended range or a cleared selection. After each change it
 * refreshes the slot list and the row's time text. The reserve button gets a ReserveClickListener
 * bound to the row's model.
 */
package io.talvilia.client.module.mettingRoom.adapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.bean.TimeItemBean;
import io.talvilia.client.listener.OnSlotChangedListener;
import io.talvilia.client.listener.OnTimeSlotListener;
import io.talvilia.client.manager.UserSession;
import io.talvilia.client.util.PhoneUtils;
import io.talvilia.client.util.TimeSlotHelper;
import io.talvilia.client.util.ToastUtils;
import io.talvilia.client.model.MeetingRoomModel;
import io.talvilia.client.model.MeetingRoomSetting;
import io.talvilia.client.model.ReservationModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 会议室Adapter
 */
public class MeetingRoomAdapter extends RecyclerView.Adapter<MeetingRoomAdapter.MeetingRoomHolder> implements OnSlotChangedListener {

  private List<MeetingRoomModel> rooms = new ArrayList<>();

  private Activity activity;

  OnTimeSlotListener listener;
  private MeetingRoomSetting setting;

  /**
   * Passed as is to every MeetingTimeAdapter built in onBindViewHolder. setSelectedTimes only
   * swaps the reference without notifying, so the new array reaches rows only as they are bound
   * again.
   */
  private int[] selectedTimes;

  public MeetingRoomAdapter(Activity activity, List<MeetingRoomModel> rooms, OnTimeSlotListener listener, int[] selectedTimes) {
    super();
    this.rooms = rooms;
    this.activity = activity;
    this.listener = listener;
    this.selectedTimes = selectedTimes;

    // Read once at construction and shared by all rows' time adapters.
    setting = UserSession.getMeetingRoomSetting();
  }

  public void setSelectedTimes(int[] selectedTimes) {
    this.selectedTimes = selectedTimes;
  }

  @Override
  public MeetingRoomHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    View itemView = inflater.inflate(R.layout.meeting_room_item, parent, false);
    holder = new MeetingRoomHolder(itemView);
    return holder;
  }

  @Override
  public void onBindViewHolder(final MeetingRoomHolder holder, int position) {
    final MeetingRoomModel model = rooms.get(position);
    holder.nameView.setText(model.name);
    holder.capacityView.setText(model.capacity + CustomerApplication.getResString(R.string.person1));
    // A listing_price of 0 shows the free label; any other value, for example 50, shows the number
    // followed by the currency label.
    if (model.listing_price == 0) {
      holder.priceView.setText(CustomerApplication.getResString(R.string.free));
    } else {
      holder.priceView.setText(model.listing_price + CustomerApplication.getResString(R.string.yuan));
    }

    PhoneUtils.showDevices(holder.deviceContainer, model.devices, activity);
    // The selection summary is hidden on every bind because a recycled holder may still show
    // another room's selection, and each bind starts a fresh time adapter.
    holder.selectedContainer.setVisibility(View.GONE);

    final List<ReservationModel> reservations = model.reservations;
    // A new time adapter per bind means the row's TimeSlotHelper, and so its selection, belongs to
    // that adapter and is rebuilt whenever the row is rebound.
    final MeetingTimeAdapter timeAdapter = new MeetingTimeAdapter(holder, this, reservations, selectedTimes, setting);
    LinearLayoutManager manager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
    holder.timesRecycler.setLayoutManager(manager);
    holder.timesRecycler.setAdapter(timeAdapter);

    holder.reserveButton.setOnClickListener(new ReserveClickListener(this, holder, model));
    scrollToSelection(holder.timesRecycler, timeAdapter);
  }

  @Override
  public int getItemCount() {
    // A null room list counts as empty.
    return rooms == null ? 0 : rooms.size();
  }

  @Override public void onSlotChanged(MeetingRoomHolder holder, MeetingTimeAdapter timeAdapter, int position) {
    // The helper is taken from the tapped row's time adapter, so updateSlot changes only that
    // row's selection.
    TimeSlotHelper timeSlotHelper = timeAdapter.timeSlotHelper;
    updateSlot(holder, timeSlotHelper, position, timeAdapter);
  }

  public void updateSlot(MeetingRoomHolder holder, TimeSlotHelper timeSlotHelper, int position, MeetingTimeAdapter timeAdapter) {

    final int selectedOldCount = timeSlotHelper.getSelectedCount();
    int oldSelectedLast = timeSlotHelper.getLastSelectedIndex();

    holder.selectedContainer.setVisibility(View.VISIBLE);

    // Starts a new single selection when nothing is selected, when a range is already selected, or
    // when the tap is before the last selected slot. For example, with only slot 5 selected, a tap
    // on 3 restarts at 3, a tap on 5 clears, and a tap on 8 extends with selectRangeTo(8).
    if (selectedOldCount == 0 || selectedOldCount > 1 || position < oldSelectedLast) {
      timeSlotHelper.selectSingle(position);
      timeAdapter.notifyDataSetChanged();

      refreshTimeText(holder, timeSlotHelper, false);

      holder.startTimeView.setText(timeSlotHelper.getStartItem().getTimeStr() + "-" + timeSlotHelper.getEndItem().getTimeStr());
      holder.endTimeView.setText(timeSlotHelper.getDuration() + CustomerApplication.getResString(R.string.hour));
    } else if (selectedOldCount == 1) {
      // Tapping the only selected slot clears it: the summary is blanked and hidden, then the list
      // scrolls back to the time adapter's scroll position.
      if (oldSelectedLast == position) {
        holder.startTimeView.setText("");
        holder.endTimeView.setText("");

        holder.selectedContainer.setVisibility(View.GONE);
        timeSlotHelper.clearSelection();
        refreshTimeText(holder, timeSlotHelper, true);
        timeAdapter.notifyDataSetChanged();
        scrollToSelection(holder.timesRecycler, timeAdapter);
      } else if ((position - oldSelectedLast) > timeSlotHelper.maxSlotCount) {
        ToastUtils.show(activity, CustomerApplication.getResString(R.string.beyond_time));
      } else {
        timeSlotHelper.selectRangeTo(position);
        timeAdapter.notifyDataSetChanged();

        refreshTimeText(holder, timeSlotHelper, false);

        holder.startTimeView.setText(timeSlotHelper.getStartItem().getTimeStr() + "-" + timeSlotHelper.getEndItem().getTimeStr());
        holder.endTimeView.setText(timeSlotHelper.getDuration() + CustomerApplication.getResString(R.string.hour));
      }
    }
  }

  private void scrollToSelection(RecyclerView recyclerView, MeetingTimeAdapter adapter) {
    int position = adapter.getScrollPosition();
    // Only a positive position scrolls; 0 or a negative value leaves the list where it is.
    if (position > 0) {
      recyclerView.scrollToPosition(position);
    }
  }

  private void refreshTimeText(MeetingRoomHolder holder, TimeSlotHelper timeSlotHelper, boolean init) {
    final TimeItemBean startTime = timeSlotHelper.getStartItem();
    final TimeItemBean endTime = timeSlotHelper.getEndItem();
    // If either end is null, as after clearSelection, both texts are blanked instead of building a
    // range.
    if (startTime == null || endTime == null) {
      holder.startTimeView.setText("");
      holder.endTimeView.setText("");
    } else {
      holder.startTimeView.setText(startTime.getTimeStr() + "-" + endTime.getTimeStr());
      holder.endTimeView.setText(timeSlotHelper.getDuration() + CustomerApplication.getResString(R.string.hour));
    }
  }

  /**
   * Looks up each row's views once when the holder is created; startTimeView and endTimeView are
   * package-visible, while the other views are private.
   */
  public class MeetingRoomHolder extends RecyclerView.ViewHolder {
    private TextView nameView;
    private TextView capacityView;
    private TextView priceView;
    private LinearLayout deviceContainer;
    private RecyclerView timesRecycler;
    private LinearLayout selectedContainer;
    /**
     * startTimeView shows the "start-end" range, and endTimeView shows the duration followed by
     * the hour label.
     */
    TextView startTimeView;
    TextView endTimeView;
    private Button reserveButton;

    public MeetingRoomHolder(View view) {
      super(view);
      nameView = (TextView) view.findViewById(R.id.tv_name);
      capacityView = (TextView) view.findViewById(R.id.tv_opacity);
      priceView = (TextView) view.findViewById(R.id.price);
      deviceContainer = (LinearLayout) view.findViewById(R.id.ll_device_container);

      timesRecycler = (RecyclerView) view.findViewById(R.id.ryv_metting_times);
      selectedContainer = (LinearLayout) view.findViewById(R.id.ll_selected_time_container);
      startTimeView = (TextView) view.findViewById(R.id.tv_start_time);
      endTimeView = (TextView) view.findViewById(R.id.tv_end_time);
      reserveButton = (Button) view.findViewById(R.id.btn_reserve_red);
    }
  }

  private MeetingRoomHolder holder;
}
