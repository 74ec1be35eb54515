/*
 * Looks up the tapped path by position in the activity's images list and passes it to toggle,
 * which applies the selection cap and refreshes the grid.
 */
package io.talvilia.client.module.Util.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on a gallery image selects or unselects it.
 */
class ImageItemClickListener implements AdapterView.OnItemClickListener {
    final MultiImageSelectorActivity activity;

    ImageItemClickListener(MultiImageSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.toggle(activity.images.get(position));
    }
}
