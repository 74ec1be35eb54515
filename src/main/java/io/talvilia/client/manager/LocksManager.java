/*
 * Keeps the user's locks, loaded from the server through refresh, and ties them to BLE scan
 * results. ScanManager reports each scanned device to onDeviceScanned. That method stores the
 * device, its signal strength and the time it was seen on the lock with the same device_id.
 * getScannedLocks then keeps only locks whose device was seen within STALE_MILLIS.
 */
package io.talvilia.client.manager;

import com.dh.bluelock.object.LEDevice;

import io.talvilia.client.api.ApiService;
import io.talvilia.client.api.RetrofitClient;
import io.talvilia.client.model.LocksModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the user's locks and matches them to the devices the BLE scan reports.
 */
public class LocksManager {
    /**
     * A device not seen for this long no longer counts as nearby.
     */
    private static final long STALE_MILLIS = 5000;
    /**
     * Created on the first getInstance call; the synchronized getter keeps it to one instance.
     */
    private static LocksManager instance;

    /**
     * Replaced whole by setLocks; getLocks hands out this same list, not a copy.
     */
    private List<LocksModel> locks = new ArrayList<>();
    /**
     * Maps a device_id to the elapsedRealtime of that lock's last scan. Entries are only ever
     * added or overwritten, never removed.
     */
    private Map<String, Long> lastSeen = new HashMap<>();

    public static synchronized LocksManager getInstance() {
        if (instance == null) {
            instance = new LocksManager();
        }
        return instance;
    }

    public List<LocksModel> getLocks() {
        return locks;
    }

    void setLocks(List<LocksModel> locks) {
        // A null answer becomes an empty list, so callers can always iterate it and call isEmpty.
        this.locks = locks == null ? new ArrayList<LocksModel>() : locks;
    }

    /**
     * A fresh list of the user's locks seen recently, each carrying its device. Callers may sort it.
     */
    public List<LocksModel> getScannedLocks() {
        List<LocksModel> scanned = new ArrayList<>();
        // elapsedRealtime is used because it keeps counting during sleep and does not move when
        // the wall clock is set. It matches the times stored in onDeviceScanned.
        long now = android.os.SystemClock.elapsedRealtime();
        for (LocksModel lock : locks) {
            Long seen = lastSeen.get(lock.device_id);
            // For example, a lock seen at 10000 is listed at 14000 because 4000 ≤ 5000, and
            // dropped at 16000 because of the 6000 ms gap. A lock never scanned has no entry and
            // is left out.
            if (lock.leDevice != null && seen != null && now - seen <= STALE_MILLIS) {
                scanned.add(lock);
            }
        }
        return scanned;
    }

    public LocksModel findByDeviceId(String deviceId) {
        if (deviceId == null) {
            return null;
        }
        // Linear search; if two locks share a device_id, the first one in the list wins.
        for (LocksModel lock : locks) {
            if (deviceId.equals(lock.device_id)) {
                return lock;
            }
        }
        return null;
    }

    /**
     * Attaches a scanned device to the matching lock. Returns that lock, or null.
     */
    LocksModel onDeviceScanned(LEDevice device) {
        LocksModel lock = findByDeviceId(device.getDeviceId());
        if (lock != null) {
            // The lock keeps only the latest device object and signal reading; earlier ones are
            // overwritten.
            lock.leDevice = device;
            lock.real_rssi = device.getRssi();
            lastSeen.put(lock.device_id, android.os.SystemClock.elapsedRealtime());
        }
        return lock;
    }

    public void refresh() {
        // Asynchronous: the list changes only when LocksLoadCallback receives a successful answer.
        RetrofitClient.createService(ApiService.class).getLocks().enqueue(new LocksLoadCallback(this));
    }
}
