/*
 * Builds the meeting-room order screen from the search parameters and room passed as arguments,
 * then posts a reservation when the submit button is clicked. onCreateView reads the arguments and
 * session, starts the member and device requests, and fills the price, time and address views.
 * onResume rebuilds the participant grid and the selected-device row from the isSelected flags on
 * the static lists organizationMembers and devices. On submit, those flags become comma-separated
 * id strings that are sent with the form fields. organizationMembers is set in onCreateView and
 * read in onResume and on submit, so onCreateView must run first; onDestroy clears it.
 */
package io.talvilia.client.module.mettingRoom.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import io.talvilia.client.R;
import io.talvilia.client.api.ApiService;
import io.talvilia.client.api.RetrofitClient;
import io.talvilia.client.base.BaseConfig;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.base.CustomerBaseFragment;
import io.talvilia.client.bean.CircleTransform;
import io.talvilia.client.bean.LocationModel;
import io.talvilia.client.bean.SearchParams;
import io.talvilia.client.manager.UserSession;
import io.talvilia.client.model.DeviceModel;
import io.talvilia.client.model.MeetingRoomModel;
import io.talvilia.client.model.SpacesModel;
import io.talvilia.client.model.UserModel;
import io.talvilia.client.model.UserModelInIf;
import io.talvilia.client.util.DateParser;
import io.talvilia.client.util.DateUtils;
import io.talvilia.client.util.PhoneUtils;
import io.talvilia.client.util.PriceUtils;
import io.talvilia.client.view.NoScrollGridView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apmem.tools.layouts.FlowLayout;

public class OrderDetailFragment extends CustomerBaseFragment {

  @BindView(R.id.toolbar)
  RelativeLayout toolbar;
  @BindView(R.id.interspace_name)
  TextView interspace_name;
  @BindView(R.id.meetingNotes)
  EditText meetingNotes;
  @BindView(R.id.meetingTitle)
  EditText meetingTitle;
  @BindView(R.id.tvMeetingRoomName)
  TextView tvMeetingRoomName;
  @BindView(R.id.tvUnitPrice)
  TextView tvUnitPrice;
  @BindView(R.id.tvHours)
  TextView tvHours;
  @BindView(R.id.tvTotalPrice)
  TextView tvTotalPrice;
  @BindView(R.id.tvTimeSlot)
  TextView tvTimeSlot;
  @BindView(R.id.today_remain)
  TextView today_remain;
  @BindView(R.id.this_month_remain)
  TextView this_month_remain;
  @BindView(R.id.participate_user)
  NoScrollGridView participate_user;
  @BindView(R.id.btnSubmitOrder)
  Button btnSubmitOrder;
  @BindView(R.id.additionalAevices)
  RelativeLayout additionalAevices;
  @BindView(R.id.ll_deviceContainer)
  LinearLayout ll_deviceContainer;
  @BindView(R.id.llCategoryContainer)
  FlowLayout llCategoryContainer;
  /**
   * Static, so any code reading this field sees the same member objects; selection is kept in each
   * member's isSelected flag rather than in a separate list.
   */
  public static List<UserModel> organizationMembers;
  /**
   * Rebuilt on every resume: index 0 is an empty placeholder that the adapter draws as the add
   * button, followed by the selected members.
   */
  private List<UserModel> participants;
  /**
   * Static list reset to empty in onCreateView; which extra devices are chosen is kept in each
   * DeviceModel's isSelected flag.
   */
  public static List<DeviceModel> devices;
  /**
   * Holds the devices whose flag was set at the last resume; shown in llCategoryContainer and
   * filtered again on submit.
   */
  private List<DeviceModel> selectedDevices = new ArrayList<>();
  private UserModelInIf session;
  private SearchParams searchParams;
  private MeetingRoomModel meetingRoom;
  /** The serial number of the invoice being paid, shown as the bill's order number. */
  String invoiceSerialNumber;
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    SpacesModel spaces = CustomerApplication.getCurrentSpace();
    LocationModel location = CustomerApplication.getCurrentLocation();

    // Both arguments are used below without null checks, so the caller must supply them under
    // these keys.
    searchParams = (SearchParams) getArgument("ARG_TAG_SEARCH_PARAMS");
    meetingRoom = (MeetingRoomModel) getArgument("ARG_TAG_MEETING_ROOM");
    session = UserSession.getUserInfo();
    // Taken directly from the session field, so the isSelected flags read and set here live on the
    // session's own member objects.
    organizationMembers = this.session.organization_members;
    participants = new ArrayList<>();
    devices = new ArrayList<>();
    // Both loads are asynchronous; their results arrive through the observer objects after the
    // view has been built.
    loadMembers();
    this.loadDevices();
    View view = inflater.inflate(R.layout.order_detail_fragment, container, false);
    ButterKnife.bind(this, view);

    initToolbar();

    tvMeetingRoomName.setText(meetingRoom.name);
    PhoneUtils.showDevices(ll_deviceContainer,meetingRoom.devices,getActivity());

    // The same hour count from the two time strings also drives the total price below.
    tvHours.setText(DateUtils.getHours(searchParams.startTime, searchParams.endTime) + "小时");

    interspace_name.setText("地址: " + spaces.name + "  " + location.name);

    // Year, month and day are joined with dashes and parsed as yyyy-MM-dd to get a day label; if
    // parsing fails the time slot view is left unset and only the stack trace is printed.
    try {
      Date date = DateParser.parse(searchParams.year + "-" + searchParams.month + "-"
          + searchParams.day, "yyyy-MM-dd");
      String dayLabel = DateUtils.getDayLabel(date);

      tvTimeSlot.setText(String.format("时间: %s-%s", searchParams.startTime, searchParams.endTime) + " " + dayLabel);
    } catch (ParseException e) {
      e.printStackTrace();
    }


    // A positive listing price is shown per hour with the number highlighted; zero or a negative
    // price shows the free string instead.
    if (meetingRoom.listing_price > 0.0f) {
      tvUnitPrice.setText(PriceUtils.highlight(getResources().getColor(R.color.login_button_text_254), meetingRoom.listing_price + "/小时", meetingRoom.listing_price + ""));
    } else {
      tvUnitPrice.setText(CustomerApplication.getStringById(R.string.free));
    }
    // Total is listing_price times hours as floats, so 50.0 per hour over 2 hours shows 100.0元 and
    // a zero price shows 0.0元.
    float totalHours = new Float(DateUtils.getHours(searchParams.startTime, searchParams.endTime));
    tvTotalPrice.setText(PriceUtils.highlight(getResources().getColor(R.color.login_button_text_254), meetingRoom.listing_price * totalHours + "元", totalHours * meetingRoom.listing_price + "元"));

    additionalAevices.setOnClickListener(new AdditionalDevicesClickListener(this));

    return view;
  }

  /**
   * Grid adapter over the participant list; it holds the list reference, not a copy.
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
      // Child views are looked up and cached in a ViewHolder only for new rows; recycled rows get
      // the holder back from the tag.
      if (null == view) {
        view = LayoutInflater.from(context).inflate(R.layout.participate_user_view_item, null);
        holder = new ViewHolder();
        holder.icon = (ImageView) view.findViewById(R.id.img_icon);
        holder.nameText = (TextView) view.findViewById(R.id.item_text1);
        view.setTag(holder);
      } else {
        holder = (ViewHolder) view.getTag();
      }

      holder.nameText.setTextSize(11);
      // Every position after 0 is a real member with avatar and name; position 0 is drawn as the
      // add entry whatever its empty UserModel holds.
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


  /**
   * Fetches the device list on an IO thread and delivers it to DeviceLoadObserver on the main
   * thread.
   */
  public void loadDevices(){
    RetrofitClient.createRxService(ApiService.class)
        .getDevices()
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
        .subscribeOn(rx.schedulers.Schedulers.io())
        .subscribe(new DeviceLoadObserver(this));
  }

  @OnClick(R.id.btnSubmitOrder)
  public void onSubmitOrderButtonClicked(View btn) {
    showLoading();
    Map<String, String> attrs = new HashMap<>();

    // Passes month minus one to formatDateTime, while the midnight handling below uses
    // searchParams.month unchanged.
    String startDate = PhoneUtils.formatDateTime(searchParams.year, searchParams.month - 1, searchParams.day, searchParams.startTime);
    String endDate = PhoneUtils.formatDateTime(searchParams.year, searchParams.month - 1, searchParams.day, searchParams.endTime);


    String endTime = searchParams.endTime;
    if (!TextUtils.isEmpty(endTime) && !TextUtils.isEmpty(endTime)) {
      StringBuffer dateBuffer = new StringBuffer();
      dateBuffer.append(searchParams.year).append("-").append(searchParams.month).append("-").append(searchParams.day).append(" ").append(endTime);
      /**
       * 结束时间为 00:00 时,结束时间顺延到第二天的 00:00:00.
       */
      if (!TextUtils.isEmpty(endTime) && endTime.equals("00:00")) {
        Calendar calendar = null;
        // Parses the joined date and end time, adds one calendar day and formats with seconds; if
        // parsing fails endDate keeps the value from formatDateTime.
        try {
          Date date = DateParser.parse(dateBuffer.toString(), "yyyy-MM-dd HH:mm");
          calendar = Calendar.getInstance();
          calendar.setTime(date);
          calendar.add(Calendar.DATE, 1);
          endDate = DateParser.format(calendar.getTime(), "yyyy-MM-dd HH:mm:ss");
        } catch (ParseException e) {
          e.printStackTrace();
        }

      }
    }

    StringBuffer buffer = new StringBuffer();
    // Members are picked from the static list by flag, each id followed by a comma, so ids 3 and 7
    // give "3,7," and no selection gives an empty string.
    for (UserModel model : organizationMembers) {
      if(model.isSelected) {
        buffer.append(model.id);
        buffer.append(",");
      }
    }

    StringBuffer deviceBuffer = new StringBuffer();
    // The flag is checked again here, so a device unflagged since the last resume is left out.
    for(DeviceModel device : selectedDevices){
      if(device.isSelected){
        deviceBuffer.append(device.id);
        deviceBuffer.append(",");
      }
    }

    // With no organization on the session, an empty organization id is sent.
    String organizationId = "";
    if (session.organization != null) {
      organizationId = session.organization.id;
    }
    attrs.put("start_at", startDate); // 预定开始时间
    attrs.put("end_at", endDate); // 结束时间
    attrs.put("organization_id", organizationId); // 组织机构
    attrs.put("contacts_id", session.user.id); // 联系人ID
    attrs.put("meeting_title", meetingTitle.getText().toString()); // 会议主题
    attrs.put("notes", meetingNotes.getText().toString()); // 备注
    attrs.put("source", "app");
    attrs.put("user_ids",buffer.toString());
    attrs.put("additional_devices",deviceBuffer.toString());

    // Posts the reservation for this room with every field in attrs; SubmitOrderObserver gets the
    // result on the main thread.
    RetrofitClient.createRxService(ApiService.class)
        .createMeetingRoomReservation(meetingRoom.id, attrs)
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
        .subscribeOn(rx.schedulers.Schedulers.io())
        .subscribe(new SubmitOrderObserver(this));
  }

  public void initToolbar() {
    setTitleBar(toolbar, CustomerApplication.getStringById(R.string.order_detail));
    // Clicks on participant grid items go to ParticipantItemClickListener.
    participate_user.setOnItemClickListener(new ParticipantItemClickListener(this));
  }

  @Override
  public void onResume() {
    super.onResume();
    // Clearing first and re-adding the placeholder keeps index 0 as the add entry on every resume.
    participants.clear();
    // 占位条目,对应列表中的添加按钮
    participants.add(new UserModel());


    // Selected members are added in the order of organizationMembers.
    for(UserModel model:organizationMembers){
      if(model.isSelected){
        participants.add(model);
      }else{
        participants.remove(model);
      }
    }

    selectedDevices.clear();
    for(DeviceModel model : devices){
        if(model.isSelected){
          selectedDevices.add(model);
        }else {
          selectedDevices.remove(model);
        }
      }
    // The device row is redrawn from the freshly filtered list on each resume.
    PhoneUtils.showDevices(llCategoryContainer,selectedDevices,getActivity());
    // A new adapter is attached on each resume, so the grid shows the rebuilt list.
    ParticipantAdapter participantAdapter = new ParticipantAdapter(getContext(), participants);
    participate_user.setAdapter(participantAdapter);
    participantAdapter.notifyDataSetChanged();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Drops the static reference to the session's members; onCreateView sets it again.
    organizationMembers = null;
  }

  public void loadMembers() {
    // Uses the Call-based service rather than the Rx one, so MemberLoadObserver runs when the
    // enqueued getBaseInfo call completes.
    RetrofitClient.createService(ApiService.class)
            .getBaseInfo()
            .enqueue(new MemberLoadObserver(this));
  }

  /**
   * Does nothing when invoiceId is empty, and no loading indicator is shown in that case.
   */
  final void fetchPayRequest(String invoiceId, String organizationId, int supportPayType, double payHours, double totalPoints, String reservationId) {
    if (!TextUtils.isEmpty(invoiceId)) {
      showLoading();
      // Every argument is handed to PriceFetchObserver along with the fragment, so the pay info
      // can be handled with its reservation, organization, pay type, hours, invoice and points.
      getApiService().getPayRequestInfo(invoiceId).enqueue(new PriceFetchObserver(this, reservationId, organizationId, supportPayType, payHours, invoiceId, totalPoints));
    }
  }
}
