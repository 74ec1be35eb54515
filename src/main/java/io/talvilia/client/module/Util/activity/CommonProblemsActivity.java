/*
 * Screen for sending a problem report. On a post click, from the toolbar's right button or the
 * tv_post_data view, it gathers the user id, phone number, Bluetooth state, stored locks, scanned
 * lock signals, current space and current location into a BugReport. It serializes the report with
 * Gson and posts it. A BLE scan runs only while the screen is in the foreground, so ScanManager's
 * scan data keeps filling while the user reads the text. CommonProblemsCallback handles the
 * upload's outcome and dismisses the progress shown before the call.
 */
package io.talvilia.client.module.Util.activity;

import android.bluetooth.BluetoothAdapter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import retrofit2.Call;

import io.talvilia.client.R;
import io.talvilia.client.base.BaseCompatActivity;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.bean.BugReport;
import io.talvilia.client.bean.LocaModelBug;
import io.talvilia.client.bean.LocationModel;
import io.talvilia.client.bean.ReportLeDeivce;
import io.talvilia.client.manager.LocksManager;
import io.talvilia.client.manager.ScanManager;
import io.talvilia.client.manager.UserSession;
import io.talvilia.client.model.BaseModel;
import io.talvilia.client.model.LocksModel;
import io.talvilia.client.model.SpacesModel;
import io.talvilia.client.util.TextViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 常见问题的提交界面
 */
public class CommonProblemsActivity extends BaseCompatActivity {

    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.tv_probilems)
    TextView tvProbilems;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_problems);
        ButterKnife.bind(this);

        initToolbar(toolbar, "", CustomerApplication.getResString(R.string.common_problems), CustomerApplication.getResString(R.string.post_question));
        TextViewUtils.setText(tvProbilems, CustomerApplication.getResString(R.string.common_problems_content));
        tvProbilems.setOnLongClickListener(new ShowLogLongClickListener(this));


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Scanning starts on resume and stops on pause, so the scan data attached to a report
        // comes from the time this screen was visible.
        ScanManager.getInstance().startScan();

    }

    @Override
    protected void onPause() {
        super.onPause();
        ScanManager.getInstance().stopScan();
    }

    @Override
    public void onTitleRightClick(View view) {
        super.onTitleRightClick(view);
        // The toolbar's right button and the tv_post_data view both send the same report.
        submitReport();
    }

    @OnClick(R.id.tv_post_data)
    public void onClickPostData() {
        submitReport();
    }

    /**
     * Reads every value at click time, so each click builds and sends a fresh snapshot; the JSON
     * is built on the calling thread and then handed to uploadReport.
     */
    public void submitReport() {
        //获取蓝牙信息
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        //创建一个Bug反馈的对象
        BugReport data = new BugReport();

        String userid = UserSession.getUserId();
        String phoneNum = UserSession.getPhoneNum();
        // A device with no Bluetooth adapter, where getDefaultAdapter returns null, is reported as
        // Bluetooth off instead of failing.
        boolean blueToothEnable = adapter != null && adapter.isEnabled();


        //获取蓝牙扫描到的用户的锁的一个信号
        List<LocksModel> localLock = LocksManager.getInstance().getLocks();
        //从扫描到所有的设备中找到自己锁的信号
        List<LocksModel> userLocks = LocksManager.getInstance().getScannedLocks();
        List<ReportLeDeivce> scanDevices = new ArrayList<ReportLeDeivce>();
        // Each scanned lock that has a leDevice becomes one ReportLeDeivce whose rssi list holds
        // that single reading. Null locks and locks without a leDevice are skipped, and a null or
        // empty list leaves scan_devices empty.
        if (userLocks != null && userLocks.size() > 0) {
            for (LocksModel deivce : userLocks) {
                if (deivce != null && deivce.leDevice != null) {
                    ArrayList<Integer> rssiScan = new ArrayList<Integer>();
                    Integer rssis = deivce.leDevice.getRssi();
                    rssiScan.add(rssis);
                    ReportLeDeivce devices = new ReportLeDeivce();
                    devices.setDeviceid(deivce.leDevice.getDeviceId());
                    devices.setRssi(rssiScan);
                    scanDevices.add(devices);
                }
            }
        }
        //获取正在连接的空间
        SpacesModel space = CustomerApplication.getCurrentSpace();
        // Only id and name are copied into a fresh model, here and for the location below. With no
        // current space or location, the empty model is still sent.
        SpacesModel reportSpace = new SpacesModel();
        if (space != null) {
            reportSpace.id = space.id;
            reportSpace.name = space.name;
        }
        //获取正在连接的地址
        LocationModel location = CustomerApplication.getCurrentLocation();
        LocationModel reportLocation = new LocationModel();
        if (location != null) {
            reportLocation.id = location.id;
            reportLocation.name = location.name;
        }
        List<LocaModelBug> reportLocks = new ArrayList();
        //获取到用户所有的锁
        if (localLock != null && localLock.size() > 0) {
            // Copies id, name, device_id and the four rssi fields of every stored lock; a null or
            // empty list yields an empty user_locks.
            for (LocksModel lock : localLock) {
                LocaModelBug reportLock = new LocaModelBug();
                reportLock.id = lock.id;
                reportLock.name = lock.name;
                reportLock.device_id = lock.device_id;
                reportLock.rssi = lock.rssi;
                reportLock.click_rssi = lock.click_rssi;
                reportLock.android_rssi = lock.android_rssi;
                reportLock.android_click_rssi = lock.android_click_rssi;
                reportLocks.add(reportLock);
            }
        }
        // Both the unlimited scanned-device list and the scanned-device flag from ScanManager are attached.
        data.setScanedDeviceListUnlimited(ScanManager.getInstance().getScanedDeviceListUnlimited());
        data.setScanedDevice(ScanManager.getInstance().getScanedDevice());
        data.setLocation(reportLocation);
        data.setCurrentSpace(reportSpace);
        data.setOpen_bluetooth(blueToothEnable);
        data.setPhone_num(phoneNum);
        data.setScan_devices(scanDevices);
        data.setUser_locks(reportLocks);
        data.setUserid(userid);
        // If Gson throws, json stays null, and uploadReport then sends nothing and shows nothing.
        String json = null;
        try {
            json = new Gson().toJson(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        uploadReport(json);
    }

    private void uploadReport(String json) {

        // A null or empty JSON string skips both the request and showProgress, so no dismiss is
        // owed.
        if (!TextUtils.isEmpty(json)) {
            showProgress();
            Map<String, String> map = new HashMap<>();
            // The whole report travels as one string under the json_data key of the map passed to
            // reportLockEventBug.
            map.put("json_data", json);
            Call<BaseModel> call = getApiService().reportLockEventBug(map);
            // The callback dismisses the progress shown above on both success and failure.
            call.enqueue(new CommonProblemsCallback(this));
        }
    }

}
