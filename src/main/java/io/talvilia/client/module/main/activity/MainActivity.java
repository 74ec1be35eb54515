/*
 * Builds the main screen for the current space and location: a banner of announcements, two
 * 4-column grids of app modules and an open-door button. onCreate wires the views and adapters
 * first, then asks for the location's announcements and the space's modules. While the screen is
 * in front the BLE scanner runs, and each scan event sets currentDoor to the door with the
 * strongest signal. Without a current space or location it goes to the space chooser and closes
 * before any view exists.
 */
package io.talvilia.client.module.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.TextView;

import com.youth.banner.Banner;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.base.BaseCompatActivity;
import io.talvilia.client.bean.LocationModel;
import io.talvilia.client.event.LockEvent.LockState;
import io.talvilia.client.event.NewMessageEvent;
import io.talvilia.client.manager.LocksManager;
import io.talvilia.client.manager.Navigator;
import io.talvilia.client.manager.ScanManager;
import io.talvilia.client.model.AnnouncementsModel;
import io.talvilia.client.model.AppModulesModel;
import io.talvilia.client.model.LocksModel;
import io.talvilia.client.model.SpacesModel;
import io.talvilia.client.module.posts.activity.PostsDetailsActivity;
import io.talvilia.client.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Main screen: the announcements banner, the member and organization app-module grids and the
 * open-door button for the nearest scanned door.
 */
public class MainActivity extends BaseCompatActivity {

    final String logTag = getClass().getSimpleName();

    /**
     * AnnouncementClickListener reads this list by banner position, so it must match the banner's
     * order.
     */
    List<AnnouncementsModel> announcements = new ArrayList<>();
    final MainCache cache = new MainCache();
    Banner banner;

    /**
     * Shared by reference with the adapters made in onCreate. Fill these lists in place, because
     * assigning a new list would leave the adapters on the old one.
     */
    List<AppModulesModel> memberModules = new ArrayList<>();
    List<AppModulesModel> organizationModules = new ArrayList<>();
    AppModulesAdapter memberAdapter;
    AppModulesAdapter organizationAdapter;

    /**
     * Nearest scanned door, or null when none of the user's doors is in range.
     */
    LocksModel currentDoor;
    Button openDoorButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SpacesModel space = CustomerApplication.getCurrentSpace();
        LocationModel location = CustomerApplication.getCurrentLocation();
        // A restarted process has a stored user but no space or location yet.
        if (space == null || location == null) {
            Intent intent = new Intent();
            intent.putExtra("login_type", "login_type_btn");
            Navigator.startChooseSpace(this, intent, null);
            // finish runs before setContentView, so none of the view fields are set, yet onDestroy
            // still runs and clears isAppLaunched.
            finish();
            return;
        }
        setContentView(R.layout.main_activity);
        ((CustomerApplication) getApplication()).isAppLaunched = true;

        TextView spaceName = (TextView) findViewById(R.id.tv_space_name);
        spaceName.setText(space.name);

        banner = (Banner) findViewById(R.id.banner);
        banner.setImageLoader(new AnnouncementImageLoader());
        banner.setOnBannerListener(new AnnouncementClickListener(this));

        memberAdapter = new AppModulesAdapter(this, memberModules);
        RecyclerView memberGrid = (RecyclerView) findViewById(R.id.rv_member_modules);
        memberGrid.setLayoutManager(new GridLayoutManager(this, 4));
        // Nested scrolling is off so the grid moves with the page instead of scrolling on its own.
        memberGrid.setNestedScrollingEnabled(false);
        memberGrid.setAdapter(memberAdapter);

        organizationAdapter = new AppModulesAdapter(this, organizationModules);
        RecyclerView organizationGrid = (RecyclerView) findViewById(R.id.rv_organization_modules);
        organizationGrid.setLayoutManager(new GridLayoutManager(this, 4));
        organizationGrid.setNestedScrollingEnabled(false);
        organizationGrid.setAdapter(organizationAdapter);

        openDoorButton = (Button) findViewById(R.id.btn_open_door);
        openDoorButton.setOnClickListener(new OpenDoorClickListener(this));

        // Both requests go out after the banner and adapters exist, so they are ready whenever the
        // answers arrive.
        getApi().getAnnouncements(location.id).enqueue(new AnnouncementsCallback(this));
        getApi().getAppModules(space.id).enqueue(new AppModulesCallback(this));

        openJump(getIntent().getBundleExtra("bundle"));
    }

    /**
     * A push tap on a post comes here through the splash screen's jump bundle.
     */
    private void openJump(Bundle bundle) {
        // All three must hold, a bundle, is_jump true and type "posts"; otherwise nothing is
        // opened.
        if (bundle != null && bundle.getBoolean("is_jump") && "posts".equals(bundle.getString("type"))) {
            Intent intent = new Intent(this, PostsDetailsActivity.class);
            intent.putExtra("posts_id", bundle.getString("posts_id"));
            startActivity(intent);
        }
    }

    void openModule(AppModulesModel module) {
        Navigator.openModule(this, module);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Scanning runs only between onResume and onPause, so currentDoor stops changing while the
        // screen is hidden.
        ScanManager.getInstance().start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ScanManager.getInstance().stop();
    }

    /**
     * Keeps currentDoor on the nearest of the user's doors seen by the scanner, or null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void scanEvent(LockState lockState) {
        LocksModel nearest = null;
        for (LocksModel lock : LocksManager.getInstance().getScannedLocks()) {
            // RSSI is in negative dBm, so -60 beats -80. On a tie the earlier lock stays, and an
            // empty scan list leaves null.
            if (nearest == null || lock.leDevice.getRssi() > nearest.leDevice.getRssi()) {
                nearest = lock;
            }
        }
        currentDoor = nearest;
    }

    /**
     * A push that arrives while the app is in front shows its title here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void newMessage(NewMessageEvent event) {
        ToastUtils.show(this, event.title);
    }

    @Override
    protected void onDestroy() {
        ((CustomerApplication) getApplication()).isAppLaunched = false;
        super.onDestroy();
    }
}
