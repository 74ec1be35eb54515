/*
 * Draws the activity's images list directly, so it relies on the activity calling
 * notifyDataSetChanged after every change to images or resultList. Each cell shows a
 * centre-cropped thumbnail, plus a check mark when resultList holds the path.
 */
package io.talvilia.client.module.Util.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import io.talvilia.client.R;

import java.io.File;

/**
 * Gallery grid of MultiImageSelectorActivity; selected images carry a check mark.
 */
class ImageGridAdapter extends BaseAdapter {
    final MultiImageSelectorActivity activity;

    ImageGridAdapter(MultiImageSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.images.size();
    }

    @Override
    public String getItem(int position) {
        return activity.images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled cells are reused as they are; every view is bound again below, so an old image
        // or mark does not linger.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_image_selector, parent, false);
        }
        String path = getItem(position);
        ImageView image = (ImageView) convertView.findViewById(R.id.image);
        Glide.with(activity).load(new File(path)).centerCrop().into(image);
        // contains is a linear search, so this check grows with the size of the selection.
        convertView.findViewById(R.id.checkmark).setVisibility(activity.resultList.contains(path) ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
