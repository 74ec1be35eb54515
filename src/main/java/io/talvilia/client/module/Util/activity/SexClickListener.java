/*
 * Forwards a tap on one row of SexActivity to choose, with the fixed value given at construction,
 * "male" or "female".
 */
package io.talvilia.client.module.Util.activity;

import android.view.View;

/**
 * A tap on the male or female row of SexActivity.
 */
class SexClickListener implements View.OnClickListener {
    final SexActivity activity;
    final String sex;

    SexClickListener(SexActivity activity, String sex) {
        this.activity = activity;
        this.sex = sex;
    }

    @Override
    public void onClick(View v) {
        activity.choose(sex);
    }
}
