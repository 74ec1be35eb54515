/*
 * Click handler that ends the MultiImageSelectorActivity it was given with RESULT_CANCELED and no
 * result Intent, so the caller receives a cancel.
 */
package io.talvilia.client.module.Util.activity;

import android.app.Activity;
import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final MultiImageSelectorActivity activity;

    CancelClickListener(MultiImageSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
