/*
 * Shows a completed reservation and lets the user share its details. onCreateView binds the views,
 * takes members from the session and the reservation id from the arguments. loadReservation then
 * fetches the reservation on an IO thread and hands it to ReservationCheckSubscriber on the main
 * thread. showDetails and share read reservation, roomName, space and location, package-visible
 * fields set outside these methods; space and location are used without null checks. onResume
 * rebuilds the participant grid from the members' isSelected flags, with an add entry at index 0,
 * and onDestroy clears the static member list.
 */
package io.talvilia.client.module.mettingRoom.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import io.talvilia.client.R;
import io.talvilia.client.base.BaseConfig;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.base.CustomerBaseFragment;
import io.talvilia.client.api.ApiService;
import io.talvilia.client.api.RetrofitClient;
import io.talvilia.client.bean.CircleTransform;
import io.talvilia.client.bean.LocationModel;
import io.talvilia.client.manager.UserSession;
import io.talvilia.client.model.ReservationModel;
import io.talvilia.client.model.SpacesModel;
import io.talvilia.client.model.UserModel;
import io.talvilia.client.model.UserModelInIf;
import io.talvilia.client.util.app.AppManager;
import io.talvilia.client.util.DateParser;
import io.talvilia.client.util.DateUtils;
import io.talvilia.client.view.NoScrollGridView;
import io.talvilia.client.view.popup.InvitePopupWindow;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ReserveSuccessFragment extends CustomerBaseFragment {
  @BindView(R.id.meeting_room_name)
  TextView meeting_room_name;
  @BindView(R.id.participate_user)
  NoScrollGridView participate_user;
  @BindView(R.id.text_time)
  TextView text_time;
  @BindView(R.id.room_name)
  TextView room_name;
  @BindView(R.id.toolbar)
  RelativeLayout toolbar;
  @BindView(R.id.scroll)
  ScrollView scroll;

  private List<UserModel> participants;
  /**
   * Static and taken from the session, so flags marked here are on the same member objects any
   * other reader of this field sees.
   */
  public static List<UserModel> organizationMembers;
  private UserModelInIf session;
  private ParticipantAdapter participantAdapter;
  ReservationModel reservation;
  String roomName;
  SpacesModel space;
  LocationModel location;
  String reservationId;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.reserve_success, container, false);
    ButterKnife.bind(this, view);
    participants = new ArrayList<>();
    session = UserSession.getUserInfo();
    organizationMembers = this.session.organization_members;

    // Read as a String under "reservation_id" and passed unchanged to loadReservation.
    reservationId = (String) getArgument("reservation_id");
    // Marks each member whose id equals an attendee's id; the id is compared with equals, so a
    // member with a null id would throw, and set writes the same object back in place.
    if (reservation != null) {
      // 将预定的参与人标记为已选中
      for (int i = 0; i < organizationMembers.size(); i++) {
        UserModel user = organizationMembers.get(i);
        for (UserModel participant : reservation.attendees) {
          if (user.id.equals(participant.id)) {
            user.isSelected = true;
          }
        }
        organizationMembers.set(i, user);
      }
    }

    // Scrolls the content 20 pixels down from the top after binding.
    scroll.smoothScrollTo(0, 20);
    setTitleBarWithAction(toolbar, CustomerApplication.getStringById(R.string.order_finish), CustomerApplication.getStringById(R.string.finish));

    loadReservation(reservationId);
    return view;
  }

  public void showDetails() {
    meeting_room_name.setText(roomName);

    // Each value stays null when the reservation or its start or end is missing, and String.format
    // then prints "null" for it.
    String start_at = null, end_at = null, month = null, day = null, date = null;
    if (reservation != null) {
      Date start = reservation.start_at;
      Date end = reservation.end_at;

      if (start != null) {
        start_at = DateParser.format(start, "HH:mm");
        month = DateParser.format(start, "MM");
        day = DateParser.format(start, "dd");
        date = DateParser.format(start, "yyyy-MM-dd");
      }
      if (end != null) {
        end_at = DateParser.format(end, "HH:mm");
      }
    }
    // The start date is reformatted and parsed back only to get its day description; a start of
    // 09:00 and an end of 10:30 give "09:00-10:30" followed by the two-digit month and day marked
    // 月 and 日, then the description. On ParseException the time view is left unchanged.
    try {
      Date startDay = DateParser.parse(date, "yyyy-MM-dd");
      String dayLabel = DateUtils.getDayDescription(startDay);
      text_time.setText("时间:  " + String.format("%s-%s %s月%s日", start_at, end_at, month, day) + " " + dayLabel);
    } catch (ParseException e) {
      e.printStackTrace();
    }

    room_name.setText("地址:  " + space.name + "  " + location.name);

    // Clicks on participant entries are handled by ReserveParticipantItemClickListener.
    participate_user.setOnItemClickListener(new ReserveParticipantItemClickListener(this));
  }

  @Override
  public void onResume() {
    super.onResume();

    // Same rebuild as on the order screen: the placeholder at index 0, then the flagged members in
    // list order.
    participants.clear();
    // 占位条目,对应列表中的添加按钮
    participants.add(new UserModel());

    for (UserModel model : organizationMembers) {
      if (model.isSelected) {
        participants.add(model);
      } else {
        participants.remove(model);
      }
    }

    // A new adapter is attached on each resume, so the grid shows the rebuilt list.
    participantAdapter = new ParticipantAdapter(getContext(), participants);
    participate_user.setAdapter(participantAdapter);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Logs the member count before the static list is nulled.
    Log.e("========onDestroy==   ", "   ===  " + organizationMembers.size());
    organizationMembers = null;
  }

  @Override
  public void onTitleBarActionClick(View btn) {
    super.onTitleBarActionClick(btn);
    // AppManager.finishActivities runs first, then the activity holding this fragment is finished.
    AppManager.finishActivities();
    getActivity().finish();
  }

  /**
   * Same grid adapter as on the order screen except that the text size is left as laid out;
   * position 0 is the add entry.
   */
  private class ParticipantAdapter extends BaseAdapter {
    private List<UserModel> users;
    private Context context;

    public ParticipantAdapter(Context context, List<UserModel> users) {
      this.users = users;
      this.context = context;
    }

    class ViewHolder {
      TextView nameText;
      ImageView icon;
    }

    @Override
    public int getCount() {
      return users.size();
    }

    @Override
    public Object getItem(int i) {
      return users.get(i);
    }

    @Override
    public long getItemId(int i) {
      return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
      UserModel user = users.get(position);
      ViewHolder holder;
      if (null == view) {
        view = LayoutInflater.from(context).inflate(R.layout.participate_user_view_item, null);
        holder = new ViewHolder();
        holder.icon = (ImageView) view.findViewById(R.id.img_icon);
        holder.nameText = (TextView) view.findViewById(R.id.item_text1);
        view.setTag(holder);
      } else {
        holder = (ViewHolder) view.getTag();
      }

      if (position > 0) {
        Glide.with(context).load(user.getAvatar(BaseConfig.AvatarSize.THUMBNAIL)).placeholder(R.drawable.placeholder_round).transform(new CircleTransform(context)).into(holder.icon);
        holder.nameText.setText(user.name);
        holder.nameText.setTextColor(getResources().getColor(R.color.popup_bg_color_64));
      } else {
        // 第一个条目是添加参与人的按钮
        Glide.with(context).load(R.drawable.icon_common_add).into(holder.icon);
        holder.nameText.setTextColor(getResources().getColor(R.color.service_text_background));
        holder.nameText.setText(CustomerApplication.getStringById(R.string.meeting_person_count));
      }

      return view;
    }
  }

  @OnClick(R.id.share)
  public void share(View view) {
    String start_at = null, end_at = null, month = null, day = null, date = null;
    if (reservation != null) {
      Date start = reservation.start_at;
      Date end = reservation.end_at;

      if (start != null) {
        start_at = DateParser.format(start, "HH:mm");
        month = DateParser.format(start, "MM");
        day = DateParser.format(start, "dd");
        date = DateParser.format(start, "yyyy-MM-dd");
      }
      if (end != null) {
        end_at = DateParser.format(end, "HH:mm");
      }
    }
    // Share text is a heading line, the location name, its address and the room, then the
    // yyyy-MM-dd date directly followed by "HH:mm-HH:mm".
    StringBuilder time = new StringBuilder();

    time.append("会议预定详情:\n").append(location.name).append("\n地址:").append(
            location.physical_address).append("\n会议室:").append(roomName).append("\n时间:").append(date).append(
            String.format("%s-%s", start_at, end_at));

    // The popup gets an empty first string and the share text; init is called before
    // showAtLocation, which places it at the bottom centre over the activity's success_lin view.
    InvitePopupWindow invitePopupWindow = new InvitePopupWindow(getActivity(), "", time.toString(), null);

    invitePopupWindow.init();
    invitePopupWindow.showAtLocation((View) getActivity().findViewById(R.id.success_lin), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
  }


  /**
   * 获取预定信息。
   */
  private void loadReservation(String reservation_id) {
    // Shows the loading indicator, then fetches on an IO thread with the subscriber receiving the
    // reservation on the main thread.
    showLoading();

    RetrofitClient.createRxService(ApiService.class)
        .getReservation(reservation_id)
        .subscribeOn(rx.schedulers.Schedulers.io())
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new ReservationCheckSubscriber(this));
  }
}
