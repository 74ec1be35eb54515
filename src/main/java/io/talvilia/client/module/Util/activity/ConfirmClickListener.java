/*
 * Click handler that returns the activity's selected image paths to its caller as RESULT_OK under
 * the select_result extra, then finishes.
 */
package io.talvilia.client.module.Util.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final MultiImageSelectorActivity activity;

    ConfirmClickListener(MultiImageSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With a null or empty selection the click does nothing and the screen stays open.
        if (activity.resultList != null && activity.resultList.size() > 0) {
            Intent data = new Intent();
            data.putStringArrayListExtra("select_result", activity.resultList);
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        }
    }
}
