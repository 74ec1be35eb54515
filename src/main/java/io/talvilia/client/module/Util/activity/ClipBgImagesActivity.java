/*
 * Shows the picked image. On confirm it decodes the image downsampled, cuts the largest centred
 * frame of the wanted aspect, writes it as a JPEG into the app image directory and returns that
 * path. Cancel, or any failure, ends with RESULT_CANCELED. ClipClickListener routes the two
 * buttons to clip and cancel, and ClipHeadImagesActivity reuses all of this with a square aspect.
 */
package io.talvilia.client.module.Util.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import io.talvilia.client.R;
import io.talvilia.client.base.BaseCompatActivity;
import io.talvilia.client.storage.StorageUtils;
import io.talvilia.client.util.DateUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Clips the image at the "path" extra to a wide background frame (the middle of the image) and
 * returns the clipped JPEG's path under "path".
 */
public class ClipBgImagesActivity extends BaseCompatActivity {

    /**
     * Width over height of the clipped image.
     */
    float aspect = 16f / 9f;
    String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clip_image_activity);
        path = getIntent().getStringExtra(PhotoMenuActivity.pathKey);
        Glide.with(this).load(new File(path)).into((ImageView) findViewById(R.id.iv_clip));
        findViewById(R.id.tv_clip_ok).setOnClickListener(new ClipClickListener(this));
        findViewById(R.id.tv_clip_cancel).setOnClickListener(new ClipClickListener(this));
    }

    void clip() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the size first. inSampleSize then doubles while one more halving would still
        // leave the longer side at 1080 or more. For a 4000-pixel side, 4000/2=2000 gives 2, then
        // 4000/4=1000 stops the loop, so the image is decoded 2000 wide.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= 1080) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap source = BitmapFactory.decodeFile(path, options);
        // A file that can't be decoded ends the screen as cancelled.
        if (source == null) {
            cancel();
            return;
        }
        int width = source.getWidth();
        // The frame fits the full width, or the full height if that would be too tall. For
        // example, a 2000x1000 bitmap at 16:9 needs height 1125, which is more than 1000, so
        // height becomes 1000 and width 1778, cut from x=111.
        int height = Math.round(width / aspect);
        if (height > source.getHeight()) {
            height = source.getHeight();
            width = Math.round(height * aspect);
        }
        Bitmap clipped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2, width, height);
        File file = new File(StorageUtils.getImageDir(this), "clip_" + DateUtils.getTimestamp() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            clipped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            cancel();
            return;
        }
        Intent data = new Intent();
        data.putExtra(PhotoMenuActivity.pathKey, file.getAbsolutePath());
        setResult(RESULT_OK, data);
        finish();
    }

    void cancel() {
        setResult(RESULT_CANCELED);
        finish();
    }
}
