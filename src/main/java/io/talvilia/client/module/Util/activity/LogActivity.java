/*
 * Live log of BLE scan events. Each LEDevice delivered to scanEvent takes the name of its matching
 * stored lock, is pushed to the front of a bounded list, and is shown by LogDeviceAdapter, which
 * shares that same list. Scanning runs while the screen is resumed. The toolbar's right button
 * flips the static scanning flag and switches its label between pause and continue.
 */
package io.talvilia.client.module.Util.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dh.bluelock.object.LEDevice;

import io.talvilia.client.R;
import io.talvilia.client.base.BaseCompatActivity;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.manager.LocksManager;
import io.talvilia.client.manager.ScanManager;
import io.talvilia.client.model.LocksModel;
import io.talvilia.client.module.Util.adapter.LogDeviceAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 日志界面
 */
public class LogActivity extends BaseCompatActivity {
    @BindView(R.id.lv_log)
    ListView lv_log;

    @BindView(R.id.toolbar)
    RelativeLayout toolbar;

    private LogDeviceAdapter adapter;
    private List<LEDevice> devices = new ArrayList<>();

    /**
     * Static and public, so it is shared by all instances. Resume sets it true, pause sets it
     * false, and the toolbar button flips it.
     */
    public static boolean scanning = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log);
        ButterKnife.bind(this);

        initToolbar(toolbar, "", CustomerApplication.getResString(R.string.show_log), "pause");

        refreshList();
    }

    @Override
    public void onTitleRightClick(View view) {
        super.onTitleRightClick(view);
        // The toggle changes only the flag and the button label; the ScanManager scan itself keeps
        // running.
        scanning = !scanning;
        refreshTitleButton();
    }

    private void refreshTitleButton() {
        if (scanning) {
            initToolbar(toolbar, "", CustomerApplication.getResString(R.string.show_log), "pause");
        } else {
            initToolbar(toolbar, "", CustomerApplication.getResString(R.string.show_log), "continue");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeScan();
        scanning = true;
        refreshTitleButton();
    }

    @Override
    protected void onPause() {
        super.onPause();
        pauseScan();
        scanning = false;
        refreshTitleButton();
    }

    private void resumeScan() {
        ScanManager.getInstance().startScan();
    }

    private void pauseScan() {
        ScanManager.getInstance().stopScan();
    }

    private void refreshList() {
        if (adapter == null) {
            adapter = new LogDeviceAdapter(this, devices);
            lv_log.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void scanEvent(LEDevice device) {
        // When the device id matches a stored lock, the lock's name replaces the device name shown
        // in the log.
        LocksModel locksModel = LocksManager.getInstance().findByDeviceId(device.getDeviceId());
        if (locksModel != null) {
            device.setDeviceName(locksModel.name);
        }

        if (device != null) {
            // Caps the list at 201 entries. At 201, the oldest entry (the last one) is dropped
            // before the new one goes to the front, so the size goes from 201 to 200 and back to
            // 201.
            if (devices != null && devices.size() > 200) { // 大于200
                devices.remove(devices.size() - 1); // 移除最后一个
            }
            devices.add(0, device);//向前面添加
        }

        // The adapter holds this same list, so notifying it is enough to redraw.
        refreshList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
