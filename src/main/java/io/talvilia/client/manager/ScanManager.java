/*
 * Drives repeated BLE scan windows and door opening through the lock SDK. startScan resets the
 * per-scan state and starts a window. Each window's end callback starts the next one while
 * scanning is set, so stopScan only ends the loop after the current window. Each scanned device
 * has its signal readings logged, is matched to a user lock through LocksManager and may trigger
 * an automatic open. openDoor either asks the server to unlock or calls the SDK; the SDK's answer
 * reaches onOpenResult, which records an event on the server and posts the outcome.
 */
package io.talvilia.client.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dh.bluelock.object.LEDevice;
import com.dh.bluelock.pub.BlueLockPub;

import io.talvilia.client.api.ApiService;
import io.talvilia.client.api.RetrofitClient;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.bean.ReportLeDeivce;
import io.talvilia.client.event.LockEvent.LockState;
import io.talvilia.client.model.LocksModel;
import io.talvilia.client.module.Util.activity.LogActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * Scans for BLE locks in short windows while started and opens doors. Every event is posted on the
 * main thread: LockState.Scanning after each device and window, LEDevice for the log screen while
 * it is showing, and Opening followed by Success or ErrorFailedToOpen for an open.
 */
public class ScanManager {
    /**
     * Length passed to every scanDevice call; short windows let stopScan take effect soon after it
     * is called.
     */
    private static final int SCAN_WINDOW = 500;
    private static ScanManager instance;

    public enum OpenMode {
        Manual, Auto
    }

    /**
     * Main-looper handler through which ScanCallback posts every SDK result.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    private BlueLockPub blueLockPub;
    /**
     * True from startScan until stopScan; it decides whether a finished window starts another.
     */
    private boolean scanning;
    /**
     * True between scanDevice and its end callback, so at most one window runs at a time.
     */
    private boolean scanInFlight;
    /**
     * Set by the door page; auto-open happens only while this is true.
     */
    private boolean active;
    /**
     * Whether any device was seen since the last startScan.
     */
    private boolean scannedDevice;
    /**
     * Every RSSI reading per device id since startScan, kept in first-seen order by the
     * LinkedHashMap.
     */
    private Map<String, List<Integer>> rssiReadings = new LinkedHashMap<>();
    /**
     * Lock ids already auto-opened in this scan, so a lock that stays in range is not opened again
     * on every window.
     */
    private Set<String> autoOpened = new HashSet<>();
    /**
     * Set only for a Bluetooth open and cleared by onOpenResult; while it is set, auto-open is
     * held back.
     */
    private LocksModel openingLock;
    private OpenMode openingMode;

    public static synchronized ScanManager getInstance() {
        if (instance == null) {
            instance = new ScanManager();
        }
        return instance;
    }

    /**
     * On first use the SDK is created with the application context and given its callback.
     */
    private BlueLockPub sdk() {
        if (blueLockPub == null) {
            blueLockPub = BlueLockPub.bleLockInit(CustomerApplication.getContext());
            blueLockPub.setResultCallBack(new ScanCallback(this));
        }
        return blueLockPub;
    }

    public void start() {
        startScan();
    }

    public void stop() {
        stopScan();
    }

    public void startScan() {
        // An empty lock list triggers a reload, but scanning still starts at once. Devices scanned
        // before the list arrives match no lock.
        if (LocksManager.getInstance().getLocks().isEmpty()) {
            LocksManager.getInstance().refresh();
        }
        // A second start while scanning keeps the current readings and auto-open record.
        if (scanning) {
            return;
        }
        scanning = true;
        scannedDevice = false;
        rssiReadings.clear();
        autoOpened.clear();
        scanWindow();
    }

    public void stopScan() {
        // The window in flight still finishes and its results are still handled; onScanWindowEnd
        // just does not start another.
        scanning = false;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    private void scanWindow() {
        if (scanInFlight) {
            return;
        }
        // 0 means Bluetooth LE is there and switched on.
        if (sdk().bleInit(CustomerApplication.getContext()) != 0) {
            // When bleInit does not return 0, no window starts and no end callback follows, so the
            // loop stops here.
            return;
        }
        scanInFlight = true;
        sdk().scanDevice(SCAN_WINDOW);
    }

    void onDeviceScanned(LEDevice device) {
        scannedDevice = true;
        // Readings pile up for the whole scan; for example, three sightings of one device give a
        // list of three RSSI values.
        List<Integer> readings = rssiReadings.get(device.getDeviceId());
        if (readings == null) {
            readings = new ArrayList<>();
            rssiReadings.put(device.getDeviceId(), readings);
        }
        readings.add(device.getRssi());
        // Raw devices are posted for the log screen only while its scanning flag is set.
        if (LogActivity.scanning) {
            EventBus.getDefault().post(device);
        }
        // Devices that match no user lock are still recorded in rssiReadings but are never opened.
        LocksModel lock = LocksManager.getInstance().onDeviceScanned(device);
        if (lock != null) {
            autoOpen(lock);
        }
        // Posted after every device, so listeners see each new reading.
        EventBus.getDefault().post(LockState.Scanning);
    }

    void onScanWindowEnd() {
        // Cleared before the restart check, because scanWindow refuses to start while a window is
        // in flight.
        scanInFlight = false;
        EventBus.getDefault().post(LockState.Scanning);
        if (scanning) {
            scanWindow();
        }
    }

    /**
     * Opens an auto-enabled lock once per scan when the door page is active, its auto-open
     * switch is on and the phone is close enough.
     */
    private void autoOpen(LocksModel lock) {
        // Skipped while another Bluetooth open is pending, for locks without auto enabled, and for
        // a lock already opened in this scan.
        if (!active || openingLock != null || !lock.is_auto_enabled || autoOpened.contains(lock.id)) {
            return;
        }
        boolean autoOff = CustomerApplication.getContext()
                .getSharedPreferences("entrance_guard", Context.MODE_PRIVATE).getBoolean("isChecked", false);
        // A true "isChecked" preference stops auto-open. An android_rssi of 0 means no threshold;
        // otherwise the signal must reach it. For example, with a threshold of −70, a reading of
        // −80 is skipped and −65 passes.
        if (autoOff || (lock.android_rssi != 0 && lock.real_rssi < lock.android_rssi)) {
            return;
        }
        // Marked before opening, so a failed open is not retried automatically until the next
        // startScan.
        autoOpened.add(lock.id);
        openDoor(lock, OpenMode.Auto);
    }

    public void openDoor(LocksModel lock, OpenMode mode) {
        if (lock == null) {
            return;
        }
        EventBus.getDefault().post(LockState.Opening);
        // Network locks are opened by the server and never set openingLock; their result comes
        // through NetworkUnlockCallback.
        if (lock.networking) {
            RetrofitClient.createService(ApiService.class)
                    .unlockByNetworking(lock.id, source(mode))
                    .enqueue(new NetworkUnlockCallback(this));
        } else if (lock.leDevice != null) {
            // Remembered for onOpenResult, which needs the lock and mode to record the event.
            openingLock = lock;
            openingMode = mode;
            sdk().oneKeyOpenDevice(lock.leDevice, lock.device_id, lock.device_password_plain);
        } else {
            // A lock that is neither networked nor scanned has no device to talk to, so the open
            // fails at once.
            EventBus.getDefault().post(LockState.ErrorFailedToOpen);
        }
    }

    /**
     * Result of a Bluetooth open: 0 is success. The event is recorded on the server either way.
     */
    void onOpenResult(int result) {
        LocksModel lock = openingLock;
        // Cleared first, so a repeated SDK result for the same open is ignored.
        openingLock = null;
        if (lock == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("lock_id", lock.id);
        params.put("source", source(openingMode));
        // The stored signal reading is cut to an int before it is sent.
        params.put("rssi", String.valueOf((int) lock.real_rssi));
        // Both outcomes are recorded, with success true only for result 0.
        params.put("success", String.valueOf(result == 0));
        RetrofitClient.createService(ApiService.class).createLockEvent(params).enqueue(new LockEventCallback());
        EventBus.getDefault().post(result == 0 ? LockState.Success : LockState.ErrorFailedToOpen);
    }

    private static String source(OpenMode mode) {
        return mode == OpenMode.Auto ? "auto" : "manual";
    }

    public List<ReportLeDeivce> getScanedDeviceListUnlimited() {
        List<ReportLeDeivce> devices = new ArrayList<>();
        // One report per device, in first-seen order. Each RSSI list is copied, so later scans do
        // not change a report already handed out.
        for (Map.Entry<String, List<Integer>> entry : rssiReadings.entrySet()) {
            ReportLeDeivce device = new ReportLeDeivce();
            device.setDeviceid(entry.getKey());
            device.setRssi(new ArrayList<>(entry.getValue()));
            devices.add(device);
        }
        return devices;
    }

    public boolean getScanedDevice() {
        return scannedDevice;
    }
}
