/*
 * Rebuilds the activity's member and organization module lists from the server's module list and
 * refreshes both adapters. Only a successful status clears the lists. A non-null body is cached
 * under "appList". The list is then refilled with a built-in association entry followed by the
 * server modules whose entry URL AppManager supports, sorted by category.
 */
package io.talvilia.client.module.main.activity;

import android.util.Log;

import io.talvilia.client.R;
import io.talvilia.client.model.AppModulesModel;
import io.talvilia.client.util.NetworkErrorHandler;
import io.talvilia.client.util.app.AppManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

class AppModulesCallback implements Callback<List<AppModulesModel>> {
    final MainActivity activity;

    AppModulesCallback(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onResponse(Call<List<AppModulesModel>> call, Response<List<AppModulesModel>> response) {
        if (!response.isSuccessful()) {
            // An error status keeps both lists as they are, as a failure does.
            NetworkErrorHandler.handleResponse(activity, response);
            return;
        }
        List<AppModulesModel> modules = response.body();
        // Both lists are cleared before the null check, so a successful reply with no body leaves
        // them empty rather than unchanged.
        activity.memberModules.clear();
        activity.organizationModules.clear();
        if (null != modules) {
            activity.cache.save(activity, "appList", modules);     //缓存应用

            // The association entry is always first in the member list, and it is added only when
            // the body is non-null.
            activity.memberModules.add(new AppModulesModel(activity.getResources().getString(R.string.association), "talvilia://server/community", R.drawable.icon_circle));

            for (AppModulesModel m : modules) {
                // A module is dropped when its URL is unsupported or when its category is neither
                // "member" nor "organization". The category match ignores case, so "Member" counts
                // as member.
                if (AppManager.isSupportedUrl(m.entry_url)) {
                    if (m.category.equalsIgnoreCase("member")) {
                        activity.memberModules.add(m);
                    } else if (m.category.equalsIgnoreCase("organization")) {
                        activity.organizationModules.add(m);
                    }
                }
            }
        }
        // Both adapters are notified on every successful reply, including the empty-body case, so
        // the cleared lists show on screen.
        activity.memberAdapter.notifyDataSetChanged();
        activity.organizationAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(Call<List<AppModulesModel>> call, Throwable error) {
        Log.e(activity.logTag, "Failed to get app modules: " + error);
    }
}
