// Stand-in for the door-lock BLE SDK's result callback (com.dh.bluelock), which no registry serves.
// BlueLockPub calls these on the main thread; override the ones you need.
package com.dh.bluelock.imp;

import com.dh.bluelock.object.LEDevice;

public class BlueLockPubCallBackBase {
    // One report of a lock in range: result 0, and the lock's signal strength (dBm).
    public void scanDeviceCallBack(LEDevice device, int result, int rssi) {
    }

    // The scan window ended (result 0).
    public void scanDeviceEndCallBack(int result) {
    }

    // The answer to oneKeyOpenDevice: result com.dh.bluelock.pub.BlueLockPub.OPEN_OK, OPEN_NOT_IN_RANGE or OPEN_WRONG_PASSWORD;
    // operation 1 (open); the lock's device id.
    public void openCloseDeviceCallBack(int result, int operation, String... deviceIds) {
    }
}
