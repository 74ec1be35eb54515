/*
 * Keeps the signed-in session in app storage as Gson JSON, plus a separate token entry, and holds
 * a static in-memory copy of the parsed user. getUser parses lazily and caches the result, and it
 * reads again whenever the storage instance from CustomerApplication is not the one the cache came
 * from. saveUser and clear change the cache and the storage together. The id, phone, organization
 * and location getters all go through getUser, so they give null, or an empty list, when signed
 * out.
 */
package io.talvilia.client.manager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.bean.LocationModel;
import io.talvilia.client.model.MeetingRoomSetting;
import io.talvilia.client.model.SpacesModel;
import io.talvilia.client.model.UserModelInIf;
import io.talvilia.client.storage.PreferencesStorage;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user and the auth token, kept in the app storage. getUser returns the same object
 * until the next saveUser, so flags set on its members are seen by every reader.
 */
public class UserSession {

    private static final String KEY_USER = "session_user";
    private static final String KEY_TOKEN = "session_token";

    /**
     * The same Gson reads back the JSON that saveUser writes, so stored dates must parse with this
     * pattern.
     */
    private static final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss Z").create();
    private static UserModelInIf user;
    /**
     * The storage instance the cached user was read from or saved to; getUser compares it by
     * identity.
     */
    private static PreferencesStorage loadedFrom;

    private static PreferencesStorage storage() {
        return CustomerApplication.getStorage();
    }

    /**
     * The signed-in user, or null when signed out.
     */
    public static UserModelInIf getUser() {
        if (loadedFrom != storage()) {
            // A new app start brings a new storage: read the user again.
            user = null;
            loadedFrom = storage();
        }
        // With no storage yet, this returns whatever is cached, which is null after the reset
        // above, without reading anything.
        if (user == null && storage() != null) {
            String json = storage().getString(KEY_USER);
            // A missing or empty entry leaves user null, so the next call tries to read again.
            if (!TextUtils.isEmpty(json)) {
                user = gson.fromJson(json, UserModelInIf.class);
            }
        }
        return user;
    }

    public static UserModelInIf getUserModel() {
        return getUser();
    }

    public static UserModelInIf getUserInfo() {
        return getUser();
    }

    public static UserModelInIf getCurrentUser() {
        return getUser();
    }

    /**
     * Stores the user. The token that comes with the login answer (token) is kept until the
     * session is cleared.
     */
    public static void saveUser(UserModelInIf userModel) {
        user = userModel;
        // Ties the cache to the current storage, so the next getUser keeps it instead of
        // discarding it.
        loadedFrom = storage();
        storage().put(KEY_USER, gson.toJson(userModel));
        // A null user, or one without a token, leaves any earlier stored token in place. Saving
        // null writes Gson's JSON for null, which reads back as no user.
        if (userModel != null && !TextUtils.isEmpty(userModel.token)) {
            storage().put(KEY_TOKEN, userModel.token);
        }
    }

    /**
     * Forgets the user and the token (signed out, or the token expired).
     */
    public static void clear() {
        // loadedFrom is left as it is; the next getUser finds no entry and returns null.
        user = null;
        storage().remove(KEY_USER);
        storage().remove(KEY_TOKEN);
    }

    public static String getToken() {
        return storage() == null ? null : storage().getString(KEY_TOKEN);
    }

    public static String getUserId() {
        UserModelInIf u = getUser();
        return (u == null || u.user == null) ? null : u.user.id;
    }

    public static String getPhoneNum() {
        UserModelInIf u = getUser();
        return (u == null || u.user == null) ? null : u.user.phone_num;
    }

    /**
     * The organization id saved at login ("organization_id"), else the user's organization.
     */
    public static String getOrganizationId() {
        // The separate "organization_id" entry wins; only an empty or missing one falls back to
        // the user's organization.
        String id = storage() == null ? null : storage().getString("organization_id");
        if (TextUtils.isEmpty(id)) {
            UserModelInIf u = getUser();
            if (u != null && u.organization != null) {
                id = u.organization.id;
            }
        }
        return id;
    }

    public static String getOrganizationName() {
        UserModelInIf u = getUser();
        return (u == null || u.organization == null) ? null : u.organization.name;
    }

    /**
     * Every location of the user's spaces.
     */
    public static List<LocationModel> getLocations() {
        // Always returns a new list. The locations of all spaces are joined in order and
        // duplicates are kept; the list is empty when signed out or when no space has locations.
        List<LocationModel> locations = new ArrayList<>();
        UserModelInIf u = getUser();
        if (u != null && u.spaces != null) {
            for (SpacesModel space : u.spaces) {
                if (space.locations != null) {
                    locations.addAll(space.locations);
                }
            }
        }
        return locations;
    }

    /**
     * The booking rules of the current space.
     */
    public static MeetingRoomSetting getMeetingRoomSetting() {
        // Comes from the application's current space, not from the stored user's spaces, and is
        // null when no space is current.
        SpacesModel space = CustomerApplication.getCurrentSpace();
        return space == null ? null : space.meeting_room_setting;
    }
}
