/*
 * Sets aspect to 1 before super.onCreate, so the inherited clip cuts the largest centred square.
 */
package io.talvilia.client.module.Util.activity;

import android.os.Bundle;

/**
 * Clips the image at the "path" extra to a square head picture.
 */
public class ClipHeadImagesActivity extends ClipBgImagesActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        aspect = 1f;
        super.onCreate(savedInstanceState);
    }
}
