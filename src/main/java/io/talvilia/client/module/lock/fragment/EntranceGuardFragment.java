/*
 * Drives the door-access screen: it scans for nearby locks, lists the ones found in a pager for
 * manual opening, and shows the progress and outcome of each open attempt. Lock state changes
 * arrive over EventBus in scanEvent and go through handleLockStatus. That method refreshes the
 * list while a scan window is open and updates the center button for Opening, Success and failure.
 * Two countdown timers bound this: a 2-second scan window whose end reports no locks if none were
 * found, and a 10-second open window that forces a failure if no result arrives. The fragment can
 * also build and upload a diagnostic report of scan and lock data.
 */
package io.talvilia.client.module.lock.fragment;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zhy.adapter.recyclerview.CommonAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.base.CustomerBaseFragment;
import io.talvilia.client.bean.BugReport;
import io.talvilia.client.bean.LocaModelBug;
import io.talvilia.client.bean.LocationModel;
import io.talvilia.client.bean.LockSeeting;
import io.talvilia.client.bean.MobclickManager;
import io.talvilia.client.bean.ReportLeDeivce;
import io.talvilia.client.event.LockEvent.LockState;
import io.talvilia.client.listener.LockSelectListener;
import io.talvilia.client.manager.LocksManager;
import io.talvilia.client.manager.Navigator;
import io.talvilia.client.manager.ScanManager;
import io.talvilia.client.manager.UserSession;
import io.talvilia.client.model.LocksModel;
import io.talvilia.client.model.SpacesModel;
import io.talvilia.client.module.Util.activity.FragmentContainerActivity;
import io.talvilia.client.util.LogUtil;
import io.talvilia.client.util.ToastUtils;
import io.talvilia.client.util.app.AppManager;
import io.talvilia.client.view.WSCircleRotate;
import io.talvilia.client.view.recycle.GalleryRecyclerView;
import io.talvilia.client.view.recycle.InkPageIndicatorRecycler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EntranceGuardFragment extends CustomerBaseFragment implements LockSelectListener {

    /**
     * Holds the "isChecked" flag read in onCreateView; the toggle shows the inverse of that flag.
     */
    SharedPreferences preferences;
    @BindView(R.id.toolbar)
    RelativeLayout mToolBar;
    @BindView(R.id.tv_ic_lock_name)
    TextView tvICLockName;

    @BindView(R.id.rl_bind_lock)
    RelativeLayout rlBindLock;
    @BindView(R.id.rl_item_click_lock)
    RelativeLayout rlItemClickLock;
    @BindView(R.id.lock_view_pager)
    GalleryRecyclerView lockViewPager;
    @BindView(R.id.indicator)
    InkPageIndicatorRecycler indicator;
    @BindView(R.id.tv_post_data)
    TextView tv_post_data;
    @BindView(R.id.iv_btn_bg)
    ImageView iv_btn_bg;
    @BindView(R.id.circle_rotate)
    WSCircleRotate circleRotate;
    @BindView(R.id.tv_lock_name)
    TextView tv_lock_name;
    @BindView(R.id.toggle_button)
    ToggleButton toggle_button;
    private final int scanInterval = 3000;
    /**
     * Locks from the latest refresh during a scan. The same list instance is cleared and refilled
     * each time, and it is the list the pager adapter received when it was first created.
     */
    private ArrayList<LocksModel> locks;
    /**
     * True from the creation of a ScanCountDownTimer until that timer finishes or stopScan cancels
     * it; lock events rebuild the list only while this is true.
     */
    private boolean scanning;
    private CommonAdapter<LocksModel> adapter;
    private Boolean isChecked;
    private ScanCountDownTimer scanTimer;
    private OpenCountDownTimer openTimer;
    /**
     * Set once an open attempt or a scan reaches an end state; the open timer reads it to end the
     * open window early.
     */
    private boolean isOpenDone;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with unregister in onDestroyView. Lock state changes arrive through scanEvent while
        // registered.
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.fragment_entrance_guard, null);
        ButterKnife.bind(this, view);
        preferences = getActivity().getSharedPreferences("entrance_guard", Context.MODE_PRIVATE);
        // A missing preference reads as false, so on first launch the toggle starts checked.
        isChecked = preferences.getBoolean("isChecked", false);
        initViews();
        AppManager.setStatusBarColor(getActivity(),R.color.lock_page_red);
        updateBindLockVisibility();
        AppManager.resetStatusBar();
        // Starts the 2-second scan window right away, so the first lock events after the view is
        // created refresh the list.
        startScan();
        return view;
    }


    public void initViews() {
        setupToolbar(mToolBar, CustomerApplication.getResString(R.string.menjin), CustomerApplication.getResString(R.string.refresh));
        toggle_button.setChecked(!isChecked);
        toggle_button.setOnClickListener(new ToggleClickListener(this));
        mToolBar.setBackgroundColor(getResources().getColor(R.color.lock_page_red));
        handleLockStatus(LockState.Scanning);
    }


    @Override
    public void onResume() {
        super.onResume();
        // The scanner runs only while the fragment is resumed; onPause stops it and clears the
        // spinner.
        ScanManager.getInstance().start();
        ScanManager.getInstance().setActive(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        setLoading(false);
        ScanManager.getInstance().stop();
    }

    @Override
    public void onRefresh(View view) {
        super.onRefresh(view);
        // Refreshing restarts the scan window, which hides the pager until new locks are reported.
        startScan();
        AppManager.resetStatusBar();
    }

    @OnClick(R.id.rl_item_click_lock)
    public void onClickRefresh() {
        startScan();
        AppManager.resetStatusBar();
    }

    @OnClick(R.id.tv_post_data)
    public void onClickPostData() {
        // Collects a snapshot for a diagnostic report: the user, the Bluetooth state, the user's
        // locks, the scanned locks, the current space and location, and ScanManager's scan lists.
        // It then serializes the report with Gson and uploads it.
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        BugReport bugReport = new BugReport();
        String user_id = UserSession.getUserId();
        String phone_num = UserSession.getPhoneNum();
        boolean isOpen_bluetooth = mBluetoothAdapter != null && mBluetoothAdapter.isEnabled();
        List<LocksModel> user_locks = LocksManager.getInstance().getLocks();
        List<LocksModel> scan_locks = LocksManager.getInstance().getScannedLocks();
        List<ReportLeDeivce> scan_devices = new ArrayList<>();
        if (scan_locks != null && scan_locks.size() > 0) {
            for (LocksModel model : scan_locks
                    ) {
                // Each scanned lock that has a device gives one entry holding its device id and a
                // single-element RSSI list, so an RSSI of -60 becomes [-60]. Locks without a
                // device are left out.
                if (model != null && model.leDevice != null) {
                    Integer rssi = model.leDevice.getRssi();
                    List<Integer> rssi_list = new ArrayList<>();
                    rssi_list.add(rssi);
                    ReportLeDeivce reportLeDeivce = new ReportLeDeivce();
                    reportLeDeivce.setDeviceid(model.leDevice.getDeviceId());
                    reportLeDeivce.setRssi(rssi_list);
                    scan_devices.add(reportLeDeivce);
                }
            }
        }
        SpacesModel model = CustomerApplication.getCurrentSpace();
        // Only id and name are copied into a fresh object; with no current space, an empty object
        // is still sent.
        SpacesModel spacesModel = new SpacesModel();
        if (model != null) {
            spacesModel.id = model.id;
            spacesModel.name = model.name;
        }
        LocationModel location = CustomerApplication.getCurrentLocation();
        LocationModel locationModel = new LocationModel();
        if (location != null) {
            locationModel.id = location.id;
            locationModel.name = location.name;
        }
        List<LocaModelBug> usersLockList = new ArrayList<>();
        if (user_locks != null && user_locks.size() > 0) {
            for (LocksModel m : user_locks
                    ) {
                // Each of the user's locks is reduced to its id, name, device id and its four RSSI
                // fields.
                LocaModelBug bug = new LocaModelBug();
                bug.id = m.id;
                bug.name = m.name;
                bug.rssi = m.rssi;
                bug.click_rssi = m.click_rssi;
                bug.android_rssi = m.android_rssi;
                bug.android_click_rssi = m.android_click_rssi;
                bug.device_id = m.device_id;
                usersLockList.add(bug);
            }
        }
        bugReport.setScanedDeviceListUnlimited(ScanManager.getInstance().getScanedDeviceListUnlimited());
        bugReport.setScanedDevice(ScanManager.getInstance().getScanedDevice());
        bugReport.setLocation(locationModel);
        bugReport.setCurrentSpace(spacesModel);
        bugReport.setOpen_bluetooth(isOpen_bluetooth);
        bugReport.setPhone_num(phone_num);
        bugReport.setScan_devices(scan_devices);
        bugReport.setUser_locks(usersLockList);
        bugReport.setUserid(user_id);
        // If serialization throws, jsonData stays null and uploadReport sends nothing.
        String jsonData = null;
        try {
            Gson gson = new Gson();
            jsonData = gson.toJson(bugReport);
        } catch (Exception e) {
            e.printStackTrace();
        }
        uploadReport(jsonData);
    }

    @Subscribe
    public void scanEvent(LockState lockState) {
        handleLockStatus(lockState);
    }

    private void handleLockStatus(LockState lockState) {
        // While a scan window is open, any event rebuilds the list from the manager's scanned
        // locks, sorted with LockComparator. The first non-empty result shows the pager and ends
        // the scan. If an open attempt's timer is running, the list is refilled but the pager
        // stays hidden and the scan goes on.
        if (scanning) {
            List<LocksModel> scanLocks = LocksManager.getInstance().getScannedLocks();
            if (scanLocks != null && scanLocks.size() > 0) {
                Collections.sort(scanLocks, new LockComparator(this));
            }
            // Clearing in place keeps the list the pager adapter was built with in step with the
            // new results.
            if (locks == null) {
                locks = new ArrayList<>();
            } else {
                locks.clear();
            }
            if (scanLocks != null && scanLocks.size() > 0) {
                locks.addAll(scanLocks);
            }
            updateScanHint();
            if (locks != null && locks.size() > 0) {
                if (null == openTimer) {
                    setupLockPager(locks);
                    showLockList(true);
                    // Stopping the scan here means later events no longer rebuild the list until
                    // the next startScan.
                    stopScan();
                    isOpenDone = false;
                    LogUtil.info("EntranceGuardFragment", "刷新页面");
                }
            }
        }
        if (lockState == LockState.Opening) {
            showLockList(false);
            setLoading(true);
            iv_btn_bg.setBackgroundResource(R.drawable.bounding_00000);
            tv_lock_name.setText(CustomerApplication.getResString(R.string.open_no_ellipsis));
            isOpenDone = false;
            // Restarts the 10-second open window, which turns into a failure if no Success arrives
            // in time.
            startOpenTimer();
        } else if (lockState == LockState.Success) {
            setLoading(false);
            iv_btn_bg.setBackgroundResource(R.mipmap.ic_open_success);
         tv_lock_name.setText("");
            isOpenDone = true;
            // Success ends the open window at once, so its timeout can no longer report a failure.
            cancelOpenTimer();
        } else if (lockState == LockState.ErrorFailedToOpen) {
            // This branch does not cancel the open timer. The timer's first tick after more than 3
            // seconds sees isOpenDone and cancels it, and a timeout cancels the timer before
            // calling this branch.
            showLockList(false);
            setLoading(false);
            iv_btn_bg.setBackgroundResource(R.mipmap.ic_circle_white);
            tv_lock_name.setText(CustomerApplication.getResString(R.string.open_error));
            isOpenDone = true;
        }
    }

    /**
     * The spinner and the center image are never shown together, and the report link is hidden
     * while loading.
     */
    private void setLoading(boolean isloading) {
        if (isloading) {
            circleRotate.setVisibility(View.VISIBLE);
            iv_btn_bg.setVisibility(View.GONE);
            tv_post_data.setVisibility(View.GONE);
            circleRotate.start();
        } else {
            circleRotate.setVisibility(View.GONE);
            iv_btn_bg.setVisibility(View.VISIBLE);
            tv_post_data.setVisibility(View.VISIBLE);
            circleRotate.stop();
        }
    }

    @OnClick(R.id.rl_bind_lock)
    public void onClickBindCard() {
        // Passes the current locks as a JSON string to the card-binding screen; when no locks were
        // found, it only shows a message.
        if (locks != null && locks.size() > 0) {
            String locksString = null;
            if (locks != null && locks.size() > 0) {
                locksString = new Gson().toJson(locks);
            }
            Navigator.toBindCard(getActivity(), locksString);
        } else {
            ToastUtils.show(getActivity(), CustomerApplication.getResString(R.string.ic_bind_no_lock));
        }
    }

    @OnClick(R.id.rl_history_list)
    public void onClickHistoryList() {
        MobclickManager.doorAccess(getActivity());
        FragmentContainerActivity.start(getActivity(), OpenDoorRecordFragment.class, null);
    }

    @OnClick(R.id.rl_problems)
    public void onClickProblems() {
        Navigator.toProblems(getActivity());
    }

    /**
     * The adapter is made once for each pager view, and later calls only notify it. The indicator
     * is attached again each time so it picks up the current page count.
     */
    private void setupLockPager(ArrayList<LocksModel> locksModels) {
        // A new adapter is also made when the pager has none, so a new view after onDestroyView
        // gets one even though this field still holds the old adapter.
        if (adapter == null || lockViewPager.getAdapter() == null) {
            adapter = new LockWrapAdapter(this, getActivity(), R.layout.item_click_lock_wrap_parent, locksModels);
            lockViewPager.setCanAlpha(false);
            lockViewPager.setCanScale(false);
            lockViewPager.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        indicator.setViewPager(lockViewPager);
    }

    private void updateScanHint() {
        // The bind-card hint shows only when at least one lock was found.
        if (locks != null && locks.size() > 0) {
            tvICLockName.setVisibility(View.VISIBLE);
            tvICLockName.setText(CustomerApplication.getResString(R.string.begin_bind_card));
        } else {
            tvICLockName.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLockSelected(LocksModel lock) {
        // A tap on a lock page is logged with MobclickManager, and then ScanManager is asked to
        // open that lock in manual mode.
        MobclickManager.manualOpenDoor(getActivity());
        ScanManager.getInstance().openDoor(lock, ScanManager.OpenMode.Manual);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Timers are cancelled before unregistering, so no countdown callback touches the released
        // views.
        stopScan();
        cancelOpenTimer();
        EventBus.getDefault().unregister(this);
    }

    private void showLockList(boolean isShow) {
        setLockPagerVisible(isShow);
        setItemClickVisible(!isShow);
    }

    private void updateBindLockVisibility() {
        LocationModel location = CustomerApplication.getCurrentLocation();
        if (location != null) {
            LockSeeting setting = location.lock_setting;
            // The bind tile shows only when the current location's lock setting allows card
            // binding; any missing piece hides it.
            if (setting != null && setting.isCan_binding_card()) {
                rlBindLock.setVisibility(View.VISIBLE);
                return;
            }
        }
        rlBindLock.setVisibility(View.GONE);
    }

    private void setLockPagerVisible(boolean isShow) {
        if (isShow) {
            lockViewPager.setVisibility(View.VISIBLE);
            indicator.setVisibility(View.VISIBLE);
        } else {
            lockViewPager.setVisibility(View.GONE);
            indicator.setVisibility(View.GONE);
        }
    }

    private void setItemClickVisible(boolean isshow) {
        if (isshow) {
            rlItemClickLock.setVisibility(View.VISIBLE);
        } else {
            rlItemClickLock.setVisibility(View.GONE);
            // Hiding the refresh tile also clears the spinner, so showing the pager always ends
            // loading.
            setLoading(false);
        }
    }

    // 开始打开的计时
    private void startOpenTimer() {
        // Cancelling first keeps at most one open timer alive; each new timer runs 10 seconds and
        // ticks every 500 ms.
        cancelOpenTimer();
        openTimer = new OpenCountDownTimer(10000, 500);
        openTimer.start();
    }

    private void cancelOpenTimer() {
        if (openTimer != null) {
            openTimer.cancel();
            openTimer = null;
        }
    }

    // 扫描计时2秒
    private void startScan() {
        // Cancelling first keeps only one scan window; the new timer's constructor switches the UI
        // to scanning even before start is called.
        stopScan();
        scanTimer = new ScanCountDownTimer(2000, 200);
        scanTimer.start();
    }

    private void stopScan() {
        if (scanTimer != null) {
            scanTimer.cancel();
            scanTimer = null;
            scanning = false;
        }
    }

    /**
     * One scan window. Construction already sets scanning, hides the pager and shows the scanning
     * spinner. Ticks do nothing; lock events during the window update the list through
     * handleLockStatus.
     */
    class ScanCountDownTimer extends CountDownTimer {

        public ScanCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            scanning = true;
            showLockList(false);
            setLoading(true);
            iv_btn_bg.setBackgroundResource(R.drawable.bounding_00000);
            tv_lock_name.setText(CustomerApplication.getResString(R.string.scaning_enter));
            isOpenDone = false;
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // When the window ends with no locks, the screen shows the no-locks message and counts
            // as done. If locks were found, the pager stays as handleLockStatus left it.
            scanning = false;
            if (locks == null || locks.size() < 1) { // no locks found

                showLockList(false);
                setLoading(false);
                cancelOpenTimer();
                iv_btn_bg.setBackgroundResource(R.mipmap.ic_circle_white);
                tv_lock_name.setText(CustomerApplication.getResString(R.string.scan_no_locks));
                isOpenDone = true;
            }
        }
    }

    /**
     * The 10-second open window. Once more than 3 seconds have passed and isOpenDone is set, a
     * tick cancels the timer. After a failure at 1 s, for example, the first tick past 3 s (about
     * 3.5 s elapsed) cancels it. Until then openTimer stays set, so scan results do not show the
     * pager again.
     */
    private class OpenCountDownTimer extends CountDownTimer {
        private long totalTime;

        public OpenCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.totalTime = millisInFuture;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (totalTime - millisUntilFinished > 3000 && isOpenDone) { // open finished
                setLoading(false);
                cancelOpenTimer();
            }
        }

        @Override
        public void onFinish() {
            // With no outcome after 10 seconds, the timer clears itself first and then reports the
            // attempt as failed.
            cancelOpenTimer();
            handleLockStatus(LockState.ErrorFailedToOpen);
        }
    }

    private void uploadReport(String data) {
        // Null or empty data sends nothing; otherwise the JSON goes in a single form field, and
        // UploadCallback handles the reply.
        if (!TextUtils.isEmpty(data)) {
            showLoading();
            Map<String, String> map = new HashMap<>();
            map.put("json_data", data);
            api().reportLockEventBug(map).enqueue(new UploadCallback(this));

        }
    }

}
