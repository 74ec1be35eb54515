/*
 * Bridges the lock SDK's callbacks to ScanManager. Each result is posted to the manager's
 * main-looper handler, so scan bookkeeping and open results are handled on one thread, in arrival
 * order.
 */
package io.talvilia.client.manager;

import com.dh.bluelock.imp.BlueLockPubCallBackBase;
import com.dh.bluelock.object.LEDevice;

/**
 * Receives the lock SDK's results, which may come on any thread, and hands them to ScanManager on
 * the main thread.
 */
class ScanCallback extends BlueLockPubCallBackBase {
    final ScanManager manager;

    ScanCallback(ScanManager manager) {
        this.manager = manager;
    }

    @Override
    public void scanDeviceCallBack(final LEDevice device, int result, int rssi) {
        // Only the device is passed on. The separate result and rssi arguments are dropped, and
        // ScanManager reads the signal from the device itself.
        manager.handler.post(new Runnable() {
            @Override
            public void run() {
                manager.onDeviceScanned(device);
            }
        });
    }

    @Override
    public void scanDeviceEndCallBack(int result) {
        // Leads to ScanManager clearing its in-flight flag, which lets the next scan window start.
        manager.handler.post(new Runnable() {
            @Override
            public void run() {
                manager.onScanWindowEnd();
            }
        });
    }

    @Override
    public void openCloseDeviceCallBack(final int result, int battery, String... params) {
        // Battery and extra params are not forwarded; only the result code reaches onOpenResult.
        manager.handler.post(new Runnable() {
            @Override
            public void run() {
                manager.onOpenResult(result);
            }
        });
    }
}
