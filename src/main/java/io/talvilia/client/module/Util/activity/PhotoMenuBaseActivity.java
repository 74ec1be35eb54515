/*
 * Builds the shared photo menu. All four views get a PhotoMenuClickListener, which calls back into
 * the abstract launchCamera, launchGallery and onCancel. onInitViews and onInitData run after
 * that, so a subclass's setup starts once the layout and listeners exist.
 */
package io.talvilia.client.module.Util.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import io.talvilia.client.R;
import io.talvilia.client.base.BaseCompatActivity;

/**
 * Bottom menu with take photo, album and cancel. A tap outside the menu or the back key cancels.
 * Subclasses say what each choice does.
 */
public abstract class PhotoMenuBaseActivity extends BaseCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_menu_activity);
        findViewById(R.id.tv_take_photo).setOnClickListener(new PhotoMenuClickListener(this));
        findViewById(R.id.tv_album).setOnClickListener(new PhotoMenuClickListener(this));
        findViewById(R.id.tv_cancel).setOnClickListener(new PhotoMenuClickListener(this));
        findViewById(R.id.rl_photo_menu).setOnClickListener(new PhotoMenuClickListener(this));
        onInitViews();
        onInitData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and sent to onCancel, so the activity finishes only if the
        // subclass's onCancel does that.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onCancel();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    protected abstract void onInitViews();

    protected abstract void onInitData();

    protected abstract void onCancel();

    protected abstract void launchGallery();

    protected abstract void launchCamera();
}
