/*
 * Data holder for a bug report about nearby devices and the user's locks: scanned device lists,
 * the user's locks, location, user id, phone number, Bluetooth state and current space. The four
 * device fields are filled in from DeviceInfo when the object is constructed. toString prints
 * every field.
 */
package io.talvilia.client.bean;

import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.model.SpacesModel;
import io.talvilia.client.util.DeviceInfo;

import java.util.List;

public class BugReport {
    /**
     * Public and preset to "Android", so every report carries it without a setter call.
     */
    public String system = "Android";

    private List<ReportLeDeivce> scan_devices;
    private List<LocaModelBug> user_locks;
    private LocationModel location;
    private String user_id;
    private String phone_num;
    private boolean open_bluetooth;
    /**
     * Set through setCurrentSpace; it has no getter and appears only in toString.
     */
    private SpacesModel currentSpace;
    /**
     * These four fields are read once at construction and have no setters, so they describe the
     * device the report was built on.
     */
    private String os_version = DeviceInfo.getOsVersion();
    /**
     * Reads the application context statically, so CustomerApplication.getContext() must be usable
     * whenever a report is constructed.
     */
    private String client_version = DeviceInfo.getAppVersion(CustomerApplication.getContext());
    private String systemModel = DeviceInfo.getSystemModel();
    private String device_brand = DeviceInfo.getDeviceBrand();
    /**
     * An independent flag, set only through setScanedDevice and not derived from either device
     * list.
     */
    private boolean scanedDevice;
    /**
     * A second device list held apart from scan_devices; the two are set separately and never
     * merged here.
     */
    private List<ReportLeDeivce> scanedDeviceListUnlimited;

    public List<ReportLeDeivce> getScanedDeviceListUnlimited() {
        return scanedDeviceListUnlimited;
    }

    public void setScanedDeviceListUnlimited(List<ReportLeDeivce> scanedDeviceListUnlimited) {
        this.scanedDeviceListUnlimited = scanedDeviceListUnlimited;
    }

    public boolean isScanedDevice() {
        return scanedDevice;
    }

    public void setScanedDevice(boolean scanedDevice) {
        this.scanedDevice = scanedDevice;
    }

    public void setCurrentSpace(SpacesModel currentSpace) {
        this.currentSpace = currentSpace;
    }

    public List<ReportLeDeivce> getScan_devices() {
        return scan_devices;
    }

    public void setScan_devices(List<ReportLeDeivce> scan_devices) {
        this.scan_devices = scan_devices;
    }

    public List<LocaModelBug> getUser_locks() {
        return user_locks;
    }

    public void setUser_locks(List<LocaModelBug> user_locks) {
        this.user_locks = user_locks;
    }

    public LocationModel getLocation() {
        return location;
    }

    public void setLocation(LocationModel location) {
        this.location = location;
    }

    /**
     * The accessor pair is named getUserid and setUserid while the field is user_id.
     */
    public String getUserid() {
        return user_id;
    }

    public void setUserid(String user_id) {
        this.user_id = user_id;
    }

    public String getPhone_num() {
        return phone_num;
    }

    public void setPhone_num(String phone_num) {
        this.phone_num = phone_num;
    }

    public boolean isOpen_bluetooth() {
        return open_bluetooth;
    }

    public void setOpen_bluetooth(boolean open_bluetooth) {
        this.open_bluetooth = open_bluetooth;
    }

    @Override
    public String toString() {
        return "BugReport{" +
                "system='" + system + '\'' +
                ", scan_devices=" + scan_devices +
                ", user_locks=" + user_locks +
                ", location=" + location +
                ", user_id='" + user_id + '\'' +
                ", phone_num='" + phone_num + '\'' +
                ", open_bluetooth=" + open_bluetooth +
                ", currentSpace=" + currentSpace +
                ", os_version='" + os_version + '\'' +
                ", client_version='" + client_version + '\'' +
                ", systemModel='" + systemModel + '\'' +
                ", device_brand='" + device_brand + '\'' +
                ", scanedDevice=" + scanedDevice +
                ", scanedDeviceListUnlimited=" + scanedDeviceListUnlimited +
                '}';
    }
}
