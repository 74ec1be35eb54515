/*
 * Holds one space as public fields: descriptive text and images, city, address and coordinates,
 * public and lock flags, and nested meeting-room, payment, lock and space settings plus its
 * locations. It has no logic.
 */
package io.talvilia.client.model;

import io.talvilia.client.bean.LocationModel;
import io.talvilia.client.bean.LockSeeting;
import io.talvilia.client.bean.PaySetting;
import io.talvilia.client.bean.SpaceSetting;

import java.util.List;

public class SpacesModel extends BaseModel {
    public String name;
    public String description;
    public String logo;
    public String image;
    public String city_name;
    public String full_name;
    public CitiesModel city;
    public String physical_address;
    public double latitude;
    public double longitude;
    public String one_liner;
    public String space_id;
    public boolean is_public;
    public MeetingRoomSetting meeting_room_setting; //可预定设置
    public PaySetting pay_setting;
    public LockSeeting lock_setting; //门禁设置lockSettings
    public SpaceSetting space_settings;
    public String name_pinyin;
    public String[] images;
    public List<LocationModel> locations; //location设置
    public String beecloud;
    /**
     * Stored as a plain id beside the locations list; nothing here checks that it matches an entry
     * there.
     */
    public String home_location_id;
    public boolean locks_disabled; // 禁用门禁
}
