/*
 * Holds one door lock record as public mutable fields: its name, enable, auto-enable and gate
 * flags, a device id with encrypted and plain passwords, a start/end window kept as strings, an
 * LEDevice object, network status, several distance readings and a selection flag. Apart from
 * toString it has no logic.
 */
package io.talvilia.client.model;

import com.dh.bluelock.object.LEDevice;

import java.io.Serializable;

/**
 * 锁
 */
public class LocksModel extends BaseModel implements Serializable {
    public String name;
    public boolean is_enabled; //处于激活状态
    public boolean is_auto_enabled;
    public boolean is_gate;
    public String device_id; //设备ID
    public String device_password;  //加密后的密码
    public String device_password_plain; //明文密码
    public String start_at;
    public String end_at;
    public LEDevice leDevice;
    public boolean networking;//设备联网状态
    public double rssi;//接近锁的距离（服务端）
    public double real_rssi;//靠近锁的距离
    public double click_rssi;//打开门锁时的距离
    public double android_rssi;//安卓中记录手机接近锁时的距离
    public double android_click_rssi;//安卓中记录点击时的距离

    public boolean isChoose; //升级使用，选中

    /**
     * Prints most fields, including both password fields and leDevice through its own toString. It
     * leaves out rssi, click_rssi, android_rssi and android_click_rssi, and a new field shows up
     * here only if added by hand.
     */
    @Override
    public String toString() {
        return "LocksModel{" +
                "name='" + name + '\'' +
                ", is_enabled=" + is_enabled +
                ", is_auto_enabled=" + is_auto_enabled +
                ", is_gate=" + is_gate +
                ", device_id='" + device_id + '\'' +
                ", device_password='" + device_password + '\'' +
                ", device_password_plain='" + device_password_plain + '\'' +
                ", start_at='" + start_at + '\'' +
                ", end_at='" + end_at + '\'' +
                ", leDevice=" + leDevice +
                ", networking=" + networking +
                ", real_rssi=" + real_rssi +
                ", isChoose=" + isChoose +
                '}';
    }
}
