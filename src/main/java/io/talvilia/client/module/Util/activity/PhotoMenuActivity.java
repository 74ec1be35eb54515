/*
 * Picks a photo for a given type and returns a cropped result. launchCamera starts a capture
 * (request 1) and launchGallery starts the multi-image selector (request 2); the chosen path then
 * goes to a clip screen (request 3) picked by type. onActivityResult routes each request code: a
 * clip result with data is passed back as RESULT_OK, and a cancel at any step ends this screen
 * with RESULT_CANCELED. The camera file's path survives recreation in the saved state under
 * pathKey.
 */
package io.talvilia.client.module.Util.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import io.talvilia.client.R;
import io.talvilia.client.storage.StorageUtils;
import io.talvilia.client.util.DateUtils;
import io.talvilia.client.util.ToastUtils;

import java.io.File;
import java.util.List;

/**
 * 拍照弹出框界面
 */
public class PhotoMenuActivity extends PhotoMenuBaseActivity {

    /**
     * Extra keys: typeKey carries the type in, and pathKey carries an image path to the clip
     * screens and into the saved state.
     */
    public static String typeKey = "type";
    public static String pathKey = "path";

    /**
     * A type of 0 picks ClipBgImagesActivity and 1 picks ClipHeadImagesActivity; it is read from
     * the intent and is 0 when absent.
     */
    private int type;

    /**
     * Target file for the camera, set by launchCamera or restored from the saved state.
     */
    private File imageFile;

    /**
     * 启动拍照弹出框
     *
     * @param activity
     * @param type       头像或者背景图片
     * @param requestCode 请求码
     */
    public static void start(Activity activity, int type, int requestCode) {
        Intent intent = new Intent(activity, PhotoMenuActivity.class);
        intent.putExtra(typeKey, type);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //拿到type的值
        Intent intent = getIntent();
        type = intent.getIntExtra(typeKey, 0);
        // The camera may outlive this screen; the photo's file comes back with the saved state.
        if (savedInstanceState != null && savedInstanceState.getString(pathKey) != null) {
            imageFile = new File(savedInstanceState.getString(pathKey));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The path is saved only after a capture was started; otherwise nothing is stored and
        // imageFile stays null after recreation.
        if (imageFile != null) {
            outState.putString(pathKey, imageFile.getPath());
        }
    }

    @Override
    protected void onInitViews() {

    }

    @Override
    protected void onInitData() {

    }

    @Override
    protected void onCancel() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    protected void launchGallery() {
        //跳到多图选择界面
        Intent intent = getIntent();
        // Reuses the incoming intent, so its extras, including the type, go to the selector as
        // well.
        intent.setClass(context, MultiImageSelectorActivity.class);
        startActivityForResult(intent, 2);
    }

    @Override
    protected void launchCamera() {
        // Each capture gets a new file in the app's image directory, named from
        // DateUtils.getTimestamp() plus .jpg.
        String path = StorageUtils.getImageDir(context).getPath() + File.separator + DateUtils.getTimestamp() + ".jpg";
        imageFile = new File(path);
        Uri imageUri = Uri.fromFile(imageFile);

        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(intent, 1);
        } catch (Exception e) {
            // If starting the camera throws, a no-camera-permission toast shows and the screen
            // stays open.
            ToastUtils.showRes(PhotoMenuActivity.this, R.string.msg_no_camera_permissions);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    // The camera wrote to imageFile, so that path goes to the clip screen. A
                    // result other than OK or CANCELED falls through to the break and leaves the
                    // screen open.
                    launchClipActivity(type, imageFile.getAbsolutePath());
                    return;
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    // The reserved file is removed, if it exists, before ending with
                    // RESULT_CANCELED.
                    if (imageFile != null && imageFile.exists()) {
                        imageFile.delete();
                    }

                    setResult(Activity.RESULT_CANCELED);
                    finish();
                    return;
                }
                break;

            case 2:    //从图库取到图片，返回来是选择的单张的图片
                if (resultCode == Activity.RESULT_OK) {
                    List<String> paths = data.getStringArrayListExtra("select_result");    //获取返回的图片
                    // Only the first returned path is cropped; an empty list cancels.
                    if (paths.size() > 0) {
                        String path = paths.get(0);
                        launchClipActivity(type, path);
                        return;
                    }
                    setResult(Activity.RESULT_CANCELED);
                    finish();
                    return;
                }
                // Any gallery result other than OK cancels this screen too.
                setResult(Activity.RESULT_CANCELED);
                finish();
                return;
            case 3:
                if (resultCode == Activity.RESULT_OK) {
                    // With RESULT_OK but no data, setResult is skipped, so Android returns its
                    // default RESULT_CANCELED.
                    if (data != null) {
                        setResult(Activity.RESULT_OK, data);
                    }

                    finish();
                    return;
                }

                setResult(Activity.RESULT_CANCELED);
                finish();
                return;
        }
    }

    /**
     * 启动裁剪图片界面
     *
     * @param type
     * @param path
     */
    public void launchClipActivity(int type, String path) {

        Intent intent = new Intent();
        // Any type other than 0 or 1 starts no clip screen, and this screen stays open.
        switch (type) {
            case 0:
                intent.setClass(context, ClipBgImagesActivity.class);    //裁剪图片的界面
                intent.putExtra(pathKey, path);                    //剪切按钮传一个剪切好的值
                startActivityForResult(intent, 3);
                break;
            case 1:
                intent.setClass(context, ClipHeadImagesActivity.class);    //裁剪图片的界面
                intent.putExtra(pathKey, path);                    //剪切按钮传一个剪切好的值
                startActivityForResult(intent, 3);
                break;
        }
    }

}
