/*
 * Decides where the app opens. With no stored token, or one PhoneUtils rejects, it goes to login.
 * Otherwise it fetches the user's base info, and WelcomeUserCallback uses applyUserLocation to go
 * to the main screen or the space chooser. Jump extras from the launching intent (is_jump, type,
 * posts_id) are copied into jumpBundle so that WelcomeUserCallback can pass them on.
 */
package io.talvilia.client.module.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import io.talvilia.client.R;
import io.talvilia.client.base.BaseCompatActivity;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.bean.LocationModel;
import io.talvilia.client.manager.Navigator;
import io.talvilia.client.manager.UserSession;
import io.talvilia.client.model.SpacesModel;
import io.talvilia.client.model.UserModelInIf;
import io.talvilia.client.util.PhoneUtils;

import java.util.List;

public class WelcomePageActivity extends BaseCompatActivity {
    private boolean isJump = false;
    private String jumpType, postsId;
    /**
     * WelcomeUserCallback reads this. It stays null unless the intent has is_jump set to true.
     */
    Bundle jumpBundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome_page_activity);

        String token = UserSession.getToken();
        if (TextUtils.isEmpty(token) || !PhoneUtils.isValidToken(token)) {
            // readJumpExtras has not run on this path, so jumpBundle is still null and login gets
            // no jump extras.
            Navigator.startLogin(WelcomePageActivity.this, new Intent(), jumpBundle);
            finish();
        } else {
            // The request is sent before the extras are read. Retrofit on Android delivers its
            // callback on the main thread, so it cannot run until this onCreate has returned, and
            // jumpBundle is filled in by then.
            loadUserInfo();
            readJumpExtras();
        }
    }

    private void readJumpExtras() {
        isJump = getIntent().getBooleanExtra("is_jump", false);
        jumpType = getIntent().getStringExtra("type");
        postsId = getIntent().getStringExtra("posts_id");
        // The bundle is built only for a jump. A type or posts_id without is_jump is read but
        // never passed on.
        if (isJump) {
            jumpBundle = new Bundle();
            jumpBundle.putBoolean("is_jump", isJump);
            jumpBundle.putString("type", jumpType);
            jumpBundle.putString("posts_id", postsId);
        }
    }

    private void loadUserInfo() {
        getApi().getBaseInfo().enqueue(new WelcomeUserCallback(this));
    }

    /**
     * A null user sends the app to login and returns false. Otherwise this works like
     * UserLoginActivity.applyDefaultSpace: it uses only the first space, the location matching
     * home_location_id or else the first location, and sets both globally only when both are
     * found.
     */
    boolean applyUserLocation(UserModelInIf user) {
        if (user == null) {
            Navigator.startLogin(this, new Intent(), null);
            finish();
            return false;
        }

        SpacesModel defaultSpace = null;
        LocationModel defaultLocation = null;
        List<SpacesModel> spaces = user.spaces;
        // A null home id becomes the text "null" through concatenation, so it is never empty and
        // simply fails to match.
        String defaultLocationId = user.home_location_id + "";

        if (spaces != null && spaces.size() > 0)
            defaultSpace = spaces.get(0);
        if (defaultSpace != null) {
            List<LocationModel> locations = defaultSpace.locations;
            if (locations != null && locations.size() > 0) {
                if (!TextUtils.isEmpty(defaultLocationId)) {
                    // There is no break, so the last location with a matching id is the one kept.
                    for (LocationModel location : locations) {
                        if (defaultLocationId.equals(location.id)) {
                            defaultLocation = location;
                        }
                    }
                }
                if (null == defaultLocation) {
                    defaultLocation = locations.get(0);

                }
            }
        }

        // The method returns false, leaving the globals unchanged, when there are no spaces or the
        // first space has no locations.
        if (defaultSpace == null || defaultLocation == null) {
            return false;
        } else {
            CustomerApplication.setLocation(defaultLocation);
            CustomerApplication.setSpace(defaultSpace);
        }

        return true;
    }
}
