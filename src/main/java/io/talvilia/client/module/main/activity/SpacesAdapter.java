/*
 * RecyclerView adapter over a list of spaces. onCreateViewHolder inflates item_space rows, and
 * SpaceHolder caches their logo and name views. onBindViewHolder fills those views and installs a
 * SpaceClickListener for the bound space. The list is kept by reference, so changes to it appear
 * only after the caller notifies the adapter.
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
import io.talvilia.client.model.SpacesModel;

import java.util.List;

/**
 * Rows of ChooseSpacesActivity: a space's logo and name. A tap loads that space.
 */
class SpacesAdapter extends RecyclerView.Adapter<SpacesAdapter.SpaceHolder> {
    final ChooseSpacesActivity activity;
    final List<SpacesModel> spaces;

    SpacesAdapter(ChooseSpacesActivity activity, List<SpacesModel> spaces) {
        this.activity = activity;
        this.spaces = spaces;
    }

    @Override
    public SpaceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent is still
        // passed so the row gets its layout params.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_space, parent, false);
        return new SpaceHolder(view);
    }

    @Override
    public void onBindViewHolder(SpaceHolder holder, int position) {
        SpacesModel space = spaces.get(position);
        holder.name.setText(space.name);
        // Glide shows icon_circle until the logo has loaded, or instead of a logo that cannot be
        // loaded.
        Glide.with(activity).load(space.logo).placeholder(R.drawable.icon_circle).into(holder.logo);
        // A new listener on every bind, because holders are recycled and must point to the space
        // now at this position.
        holder.itemView.setOnClickListener(new SpaceClickListener(activity, space));
    }

    @Override
    public int getItemCount() {
        return spaces.size();
    }

    static class SpaceHolder extends RecyclerView.ViewHolder {
        final ImageView logo;
        final TextView name;

        SpaceHolder(View itemView) {
            super(itemView);
            logo = (ImageView) itemView.findViewById(R.id.iv_space_logo);
            name = (TextView) itemView.findViewById(R.id.tv_space_name);
        }
    }
}
