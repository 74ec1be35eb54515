/*
 * Click listener fixed to one space: any click passes that space's id to
 * ChooseSpacesActivity.selectSpace, so the space is captured when the row is bound.
 */
package io.talvilia.client.module.main.activity;

import android.view.View;

import io.talvilia.client.model.SpacesModel;

/**
 * Loads the tapped space in ChooseSpacesActivity.
 */
class SpaceClickListener implements View.OnClickListener {
    final ChooseSpacesActivity activity;
    final SpacesModel space;

    SpaceClickListener(ChooseSpacesActivity activity, SpacesModel space) {
        this.activity = activity;
        this.space = space;
    }

    @Override
    public void onClick(View v) {
        activity.selectSpace(space.id);
    }
}
