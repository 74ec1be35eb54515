// Stand-in for the door-lock BLE SDK (com.dh.bluelock), which no registry serves. It stands in for the
// radio and the locks: the locks "in range" are the ones put there with putDeviceInRange (a test's
// own call); a scan reports each of them every SCAN_INTERVAL_MS while it runs, and an open succeeds
// only for a lock in range with its own password. Every answer comes on the main thread.
package com.dh.bluelock.pub;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.dh.bluelock.imp.BlueLockPubCallBackBase;
import com.dh.bluelock.object.LEDevice;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BlueLockPub {
    public static final int OPEN_OK = 0;
    public static final int OPEN_NOT_IN_RANGE = 1;
    public static final int OPEN_WRONG_PASSWORD = 2;

    static final long SCAN_INTERVAL_MS = 300;
    static final long OPEN_DELAY_MS = 200;

    private static final Map<String, Lock> IN_RANGE = new LinkedHashMap<>();
    private static BlueLockPub instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private BlueLockPubCallBackBase callBack = new BlueLockPubCallBackBase();
    private Runnable scanTick;

    private static class Lock {
        final String name;
        final int rssi;
        final String password;

        Lock(String name, int rssi, String password) {
            this.name = name;
            this.rssi = rssi;
            this.password = password;
        }
    }

    private BlueLockPub() {
    }

    public static synchronized BlueLockPub bleLockInit(Context context) {
        if (instance == null) {
            instance = new BlueLockPub();
        }
        return instance;
    }

    // 0: the radio is ready.
    public int bleInit(Context context) {
        return 0;
    }

    public void setResultCallBack(BlueLockPubCallBackBase callBack) {
        this.callBack = callBack;
    }

    // Scans for timeoutMs milliseconds, then reports the end of the window.
    public void scanDevice(final int timeoutMs) {
        if (scanTick != null) {
            handler.removeCallbacks(scanTick);
        }
        final long end = SystemClock.uptimeMillis() + timeoutMs;
        scanTick = new Runnable() {
            @Override
            public void run() {
                for (LEDevice device : devicesInRange()) {
                    callBack.scanDeviceCallBack(device, 0, device.getRssi());
                }
                if (SystemClock.uptimeMillis() >= end) {
                    scanTick = null;
                    callBack.scanDeviceEndCallBack(0);
                } else {
                    handler.postDelayed(this, SCAN_INTERVAL_MS);
                }
            }
        };
        handler.post(scanTick);
    }

    public void oneKeyOpenDevice(LEDevice device, final String deviceId, final String password) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Lock lock;
                synchronized (IN_RANGE) {
                    lock = IN_RANGE.get(deviceId);
                }
                int result;
                if (lock == null) {
                    result = OPEN_NOT_IN_RANGE;
                } else if (lock.password == null ? password != null : !lock.password.equals(password)) {
                    result = OPEN_WRONG_PASSWORD;
                } else {
                    result = OPEN_OK;
                }
                callBack.openCloseDeviceCallBack(result, 1, deviceId);
            }
        }, OPEN_DELAY_MS);
    }

    // Puts a lock in range (or moves it), as a test's own setup.
    public static void putDeviceInRange(String deviceId, String deviceName, int rssi, String password) {
        synchronized (IN_RANGE) {
            IN_RANGE.put(deviceId, new Lock(deviceName, rssi, password));
        }
    }

    public static void removeDeviceFromRange(String deviceId) {
        synchronized (IN_RANGE) {
            IN_RANGE.remove(deviceId);
        }
    }

    // Each report is a fresh LEDevice, as each radio advertisement is.
    private static List<LEDevice> devicesInRange() {
        List<LEDevice> devices = new ArrayList<>();
        synchronized (IN_RANGE) {
            for (Map.Entry<String, Lock> e : IN_RANGE.entrySet()) {
                devices.add(new LEDevice(e.getKey(), e.getValue().name, e.getValue().rssi));
            }
        }
        return devices;
    }
}
