/*
 * Groups in one object the user, their organization and its members, spaces, locks, home location
 * data, a TalviliaBean profile and the login token, each as a public field with no logic beyond
 * toString.
 */
package io.talvilia.client.model;

import io.talvilia.client.bean.LocationModel;

import java.util.List;

/**
 * 数据中心对用户数据
 */
public class UserModelInIf extends BaseModel {

    public UserModel user;
    public OrganizationModel organization;
    public List<SpacesModel> spaces;
    public List<LocksModel> locks;
    public List<UserModel> organization_members;
    public String home_location_id;
    public List<LocationModel> home_locations;
    public TalviliaBean talvilia;
    public String token; //登录返回的接口令牌

    /**
     * home_location, home_locations and home_location_id are separate fields, and nothing here
     * keeps them consistent.
     */
    public LocationModel home_location;

    @Override
    public String toString() {
        // Leaves out home_location_id, home_locations, talvilia and home_location.
        return "UserModelInIf{" +
                "user=" + user +
                ", organization=" + organization +
                ", spaces=" + spaces +
                ", locks=" + locks +
                ", organization_members=" + organization_members +
                '}';
    }

    /**
     * 云信kuban类
     */
    public static class TalviliaBean extends BaseModel {
        public String avatar;
        public String name;
        public String title;
        public String yunxin_id;
    }
}
