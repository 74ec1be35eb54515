/*
 * ListView adapter for the BLE scan log. Each row shows a device's id, name and rssi, all drawn in
 * one color per device id. Colors come from a fixed 15-entry palette in first-render order and are
 * kept in a map, so a device keeps its color until the palette wraps. The adapter renders the
 * caller's list directly: the caller changes that list and then calls notifyDataSetChanged.
 */
package io.talvilia.client.module.Util.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dh.bluelock.object.LEDevice;

import io.talvilia.client.R;
import io.talvilia.client.util.TextViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 设备适配器
 */
public class LogDeviceAdapter extends BaseAdapter {

    /**
     * One holder field is reused by every getView call, and each call reloads it from the row's
     * tag before use.
     */
    private ViewHolder holder = null;
    private int[] colorResIds = {R.color.log_1, R.color.log_2, R.color.log_3, R.color.log_4, R.color.log_5, R.color.log_6, R.color.log_7, R.color.log_8, R.color.log_9, R.color.log_10, R.color.log_11, R.color.log_12, R.color.log_13, R.color.log_14, R.color.log_15};

    /**
     * Maps each device id to its palette color; cleared when the palette wraps.
     */
    private Map<String, Integer> deviceColors = new HashMap<>();
    private int nextColorIndex = 0;

    private Activity activity;
    private List<LEDevice> devices = new ArrayList<>();

    public LogDeviceAdapter(Activity context, List<LEDevice> list) {
        super();
        this.activity = context;
        // Keeps the caller's list itself rather than a copy, so changes the owner makes show after
        // notifyDataSetChanged.
        devices = list;

    }

    @Override
    public int getCount() {
        return devices == null ? 0 : devices.size();
    }

    @Override
    public Object getItem(int position) {
        return getDevice(position);
    }

    public LEDevice getDevice(int position) {
        return devices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_log_device, parent, false);
            holder.tvId = (TextView) convertView.findViewById(R.id.tv_id);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tvRssi = (TextView) convertView.findViewById(R.id.tv_rssi);
            convertView.setTag(holder);
        } else {
            holder = (LogDeviceAdapter.ViewHolder) convertView.getTag();
        }

        LEDevice device = getDevice(position);
        if (device != null) {
            // 分配色彩
            Integer colorResId = deviceColors.get(device.getDeviceId());
            // A device gets a color when it has none yet. With 15 colors, the 16th new device
            // finds nextColorIndex at 15, so the map is cleared, the index resets to 0 and the
            // device takes the first color; earlier devices get new colors as they are drawn
            // again.
            if (colorResId == null || colorResId < 1) {
                if (nextColorIndex >= colorResIds.length) {
                    nextColorIndex = 0;
                    deviceColors.clear();
                }
                deviceColors.put(device.getDeviceId(), colorResIds[nextColorIndex]);
                colorResId = colorResIds[nextColorIndex];
                nextColorIndex++;
            }
            // 渲染色彩
            TextViewUtils.setColorText(holder.tvId, device.getDeviceId(), colorResId);
            TextViewUtils.setColorText(holder.tvName, device.getDeviceName(), colorResId);
            TextViewUtils.setColorText(holder.tvRssi, String.valueOf(device.getRssi()), colorResId);
        }

        return convertView;
    }

    class ViewHolder {
        private TextView tvId;
        private TextView tvName;
        private TextView tvRssi;
    }
}
