/*
 * Retrofit callback that replaces the organization members shared through OrderDetailFragment with
 * the list the server returned.
 */
package io.talvilia.client.module.mettingRoom.fragment;

import android.util.Log;

import io.talvilia.client.model.UserModelInIf;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Replaces the organization members with the fresh list from the server, so no selection of an
 * earlier order is carried over.
 */
class MemberLoadObserver implements Callback<UserModelInIf> {
    final OrderDetailFragment fragment;

    MemberLoadObserver(OrderDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<UserModelInIf> call, Response<UserModelInIf> response) {
        // A failed status, an empty body or a missing member list leaves the previous list in
        // place.
        if (response.isSuccessful() && response.body() != null && response.body().organization_members != null) {
            OrderDetailFragment.organizationMembers = response.body().organization_members;
            // Calls onResume again only when the fragment is already resumed, so it can show the
            // new list.
            if (fragment.isResumed()) {
                fragment.onResume();
            }
        }
    }

    @Override
    public void onFailure(Call<UserModelInIf> call, Throwable t) {
        Log.e(fragment.TAG, "Failed to get members: " + t);
    }
}
