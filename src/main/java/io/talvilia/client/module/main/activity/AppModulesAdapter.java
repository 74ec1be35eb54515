/*
 * Adapter for one app-module grid on MainActivity. Each cell shows a module's name and icon, and a
 * tap goes through ModuleClickListener with the activity and that module. It reads the list it was
 * given by reference, so changes MainActivity makes to memberModules or organizationModules show
 * only after the adapter is notified.
 */
package io.talvilia.client.module.main.activity;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import io.talvilia.client.R;
import io.talvilia.client.model.AppModulesModel;

import java.util.List;

/**
 * One grid of app modules on the main screen. A tap opens the module's screen.
 */
class AppModulesAdapter extends RecyclerView.Adapter<AppModulesAdapter.ModuleHolder> {
    final MainActivity activity;
    final List<AppModulesModel> modules;

    AppModulesAdapter(MainActivity activity, List<AppModulesModel> modules) {
        this.activity = activity;
        this.modules = modules;
    }

    @Override
    public ModuleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_app_module, parent, false);
        return new ModuleHolder(view);
    }

    @Override
    public void onBindViewHolder(ModuleHolder holder, int position) {
        AppModulesModel module = modules.get(position);
        holder.name.setText(module.name);
        // A nonzero iconRes means a bundled drawable. At 0, the icon is loaded from module.icon
        // with Glide, with icon_circle shown meanwhile.
        if (module.iconRes != 0) {
            holder.icon.setImageResource(module.iconRes);
        } else {
            Glide.with(activity).load(module.icon).placeholder(R.drawable.icon_circle).into(holder.icon);
        }
        // Set on every bind, so a recycled cell opens the module it now shows.
        holder.itemView.setOnClickListener(new ModuleClickListener(activity, module));
    }

    @Override
    public int getItemCount() {
        return modules.size();
    }

    /**
     * Holds the icon and name views so that binding does not look them up again each time.
     */
    static class ModuleHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        ModuleHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.iv_module_icon);
            name = (TextView) itemView.findViewById(R.id.tv_module_name);
        }
    }
}
