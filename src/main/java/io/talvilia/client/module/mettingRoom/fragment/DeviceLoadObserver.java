/*
 * Replaces the static list of bookable devices shared through OrderDetailFragment with each list
 * the stream emits.
 */
package io.talvilia.client.module.mettingRoom.fragment;

import android.util.Log;

import io.talvilia.client.model.DeviceModel;

import java.util.List;

/**
 * Fills the additional devices that can be booked with the room.
 */
class DeviceLoadObserver extends rx.Subscriber<List<DeviceModel>> {
    final OrderDetailFragment fragment;

    DeviceLoadObserver(OrderDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable throwable) {
        // On error the shared list is left as it was; the failure is only logged.
        Log.e(fragment.TAG, "Failed to get devices: " + throwable);
    }

    @Override
    public void onNext(List<DeviceModel> list) {
        // Clearing first means the newest emission replaces earlier ones instead of adding to
        // them.
        OrderDetailFragment.devices.clear();
        OrderDetailFragment.devices.addAll(list);
    }
}
