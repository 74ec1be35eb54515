/*
 * Drives each screen as a user would: StandInTest signs in with a stored token, taps a tile on the
 * main screen and turns the intent the app started into a live activity, since Robolectric only
 * records starts. Outcomes are read from the latest toast, the shared server's records (bug
 * reports, the users row) and the app's storage. The server lives for the whole JVM, so counts are
 * taken before acting and compared afterwards rather than against fixed numbers. Where a screen
 * hands back a result, the test delivers it by hand with receiveResult, using the caller's own
 * start intent as the request.
 */
package io.talvilia.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.GridView;
import android.view.View;
import android.widget.EditText;

import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.module.main.fragment.PasswordSetUpFragment;
import io.talvilia.client.util.PasswordHasher;
import io.talvilia.client.module.Util.activity.ClipBgImagesActivity;
import io.talvilia.client.module.Util.activity.ClipHeadImagesActivity;
import io.talvilia.client.module.Util.activity.FragmentContainerActivity;
import io.talvilia.client.module.Util.activity.MultiImageSelectorActivity;
import io.talvilia.client.module.Util.activity.PhotoMenuActivity;
import io.talvilia.client.module.Util.activity.SexActivity;
import io.talvilia.client.module.Util.activity.WebActivity;
import io.talvilia.client.module.main.activity.SetPasswordActivity;
import io.talvilia.client.module.session.fragment.SessionFragment;
import io.talvilia.client.storage.StorageUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;

/** Settings and utility screens: feedback, app password, protected chat, web page, photo menu, sex. */
public class SettingsTest extends StandInTest {

    @Test
    public void feedback() {
        // Signs in afresh, then taps the "Feedback" tile on the main screen.
        FragmentContainerActivity screen = open("Feedback", FragmentContainerActivity.class);
        // Other tests may already have filed reports on the shared server, so only the growth from
        // this count is checked.
        int before = server.bugReports().size();
        EditText text = screen.findViewById(R.id.edit_text);
        // An empty text is refused on the device: the toast shows and the report count stays the
        // same.
        screen.findViewById(R.id.button).performClick();
        waitFor(() -> "内容不能为空".equals(toast()));
        assertEquals(before, server.bugReports().size());
        text.setText("Door 3 sticks");
        screen.findViewById(R.id.button).performClick();
        waitFor(() -> server.bugReports().size() > before);
        // The report's json_data field holds a JSON text, so it is read as a string. Its "a" value
        // starts with the typed words, and it also carries the app version and user id 1, the
        // seeded user.
        String sent = server.bugReports().get(before).get("json_data").getAsString();
        assertTrue(sent, sent.startsWith("{\"a\":\"Door 3 sticks") && sent.contains("当前版本:1.0UID:1"));
        // The success toast comes only after the server has answered, hence the wait.
        waitFor(() -> str(R.string.feedback_success).equals(toast()));
    }

    @Test
    public void appPassword() {
        Activity main = signIn();
        Activity settings = open(main, "App password", FragmentContainerActivity.class);
        // With no password stored, the toggle shows the toast and opens the set-up screen, leaving
        // skip_set false.
        settings.findViewById(R.id.toggle_button).performClick();
        assertEquals(str(R.string.no_psd_set_psd), toast());
        assertFalse(CustomerApplication.getStorage().getBoolean("skip_set"));
        Activity set = next(FragmentContainerActivity.class);
        // Setting the field's text alone drives this screen; no button is pressed between entries.
        EditText input = set.findViewById(R.id.password_input);
        input.setText("1234");
        assertTrue(text(set).contains(str(R.string.please_confirm_psd)));
        // After a mismatch the first entry is kept, which is why typing 1234 again on the next
        // line saves at once instead of asking for a new confirmation.
        input.setText("5678");
        assertEquals(str(R.string.twice_psd_not_same), toast());
        input.setText("1234");
        // Storage holds PasswordHasher's hash, never the typed digits.
        assertEquals(PasswordHasher.hash("1234"), CustomerApplication.getStorage().getString("application_password"));
        assertTrue(set.isFinishing());

        // Now that a password exists, the same tile first asks for it: a wrong one (9999) gives
        // the retry toast, and the right one opens the PasswordSetUpFragment screen.
        input = open(main, "App password", FragmentContainerActivity.class).findViewById(R.id.password_input);
        input.setText("9999");
        assertEquals(str(R.string.psd_error_reinput), toast());
        input.setText("1234");
        settings = next(FragmentContainerActivity.class);
        assertTrue(fragment(settings) instanceof PasswordSetUpFragment);
        // With a password set, the toggle stores skip_set as true.
        settings.findViewById(R.id.toggle_button).performClick();
        assertTrue(CustomerApplication.getStorage().getBoolean("skip_set"));
    }

    @Test
    public void unlockProtectedChat() {
        Activity main = signIn();
        // The hash is written straight into storage, so the lock screen checks against 2468
        // without going through set-up.
        CustomerApplication.getStorage().put("application_password", PasswordHasher.hash("2468"));
        // userName names the chat partner; after the right code the container hosts a
        // SessionFragment whose title is chat_with formatted with that name.
        main.startActivity(new Intent(main, SetPasswordActivity.class).putExtra("userName", "talvilia_2"));
        Activity lock = next(SetPasswordActivity.class);
        EditText input = lock.findViewById(R.id.et_password);
        input.setText("1357");
        assertEquals(str(R.string.psd_error_reinput), toast());
        input.setText("2468");
        Activity chat = next(FragmentContainerActivity.class);
        assertTrue(fragment(chat) instanceof SessionFragment);
        assertTrue(text(chat), text(chat).contains(chat.getString(R.string.chat_with, "talvilia_2")));
    }

    @Test
    public void webPage() {
        // The tile opens WebActivity on a fixed address, which the shadow records as the last
        // loaded URL.
        WebActivity web = open("House rules", WebActivity.class);
        WebView view = web.findViewById(R.id.web_view);
        assertEquals("https://www.workspace-app.example/rules", shadowOf(view).getLastLoadedUrl());
        assertTrue(text(web).contains("House rules"));
        // Robolectric's WebView loads nothing, so the test builds a two-page history itself. The
        // back key must then go back one page (one goBack call, URL back to the first entry)
        // rather than close the screen.
        shadowOf(view).pushEntryToHistory("https://www.workspace-app.example/rules");
        shadowOf(view).pushEntryToHistory("https://www.workspace-app.example/rules/2");
        web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(view).getGoBackInvocations());
        assertEquals("https://www.workspace-app.example/rules", view.getUrl());
    }

    @Test
    public void photoMenu() throws Exception {
        Activity main = signIn();
        // In this test, a second argument of 1 ends in ClipHeadImagesActivity and 0 (below) in
        // ClipBgImagesActivity.
        PhotoMenuActivity.start(main, 1, 7);
        // The controller is kept, not just the activity, so that the menu can be recreated below.
        ActivityController<PhotoMenuActivity> started = Robolectric.buildActivity(PhotoMenuActivity.class,
                shadowOf(app()).getNextStartedActivity()).setup();
        started.get().findViewById(R.id.tv_take_photo).performClick();
        Intent camera = shadowOf(started.get()).getNextStartedActivity();
        // The menu is rebuilt by the system while the camera is in front.
        PhotoMenuActivity menu = started.recreate().get();
        // The camera intent names its output file by URI; it must lie in the app's image folder.
        File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        assertEquals(StorageUtils.getImageDir(menu), photo.getParentFile());
        // No camera runs, so the test writes a real 40x30 JPEG where the camera would have.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result reaches the recreated menu with null data, so that menu must find the photo
        // path on its own.
        shadowOf(menu).receiveResult(camera, Activity.RESULT_OK, null);
        // Peeked before next() consumes it, so that this same intent can serve as the request when
        // the clip result is delivered.
        Intent toClip = shadowOf(menu).peekNextStartedActivity();
        ClipHeadImagesActivity clip = next(ClipHeadImagesActivity.class);
        clip.findViewById(R.id.tv_clip_ok).performClick();
        String clipped = shadowOf(clip).getResultIntent().getStringExtra("path");
        assertTrue(new File(clipped).exists());
        // The menu passes the clipped file's path on as its own result.
        shadowOf(menu).receiveResult(toClip, Activity.RESULT_OK, shadowOf(clip).getResultIntent());
        assertEquals(clipped, shadowOf(menu).getResultIntent().getStringExtra("path"));

        // The permission and the single MediaStore row give the image selector exactly one item,
        // at grid position 0.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        ContentValues image = new ContentValues();
        image.put(MediaStore.Images.Media.DISPLAY_NAME, "pick.jpg");
        image.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        app().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
        PhotoMenuActivity.start(main, 0, 7);
        menu = next(PhotoMenuActivity.class);
        menu.findViewById(R.id.tv_album).performClick();
        Intent toGallery = shadowOf(menu).peekNextStartedActivity();
        MultiImageSelectorActivity gallery = next(MultiImageSelectorActivity.class);
        GridView grid = gallery.findViewById(R.id.grid);
        grid.performItemClick(null, 0, 0);
        gallery.findViewById(R.id.btn_confirm).performClick();
        shadowOf(menu).receiveResult(toGallery, Activity.RESULT_OK, shadowOf(gallery).getResultIntent());
        // The selector returns its choices as a "select_result" list; that path is then handed to
        // the background clip screen.
        String picked = shadowOf(gallery).getResultIntent().getStringArrayListExtra("select_result").get(0);
        assertTrue(picked, picked.contains("/pick"));
        assertEquals(picked, next(ClipBgImagesActivity.class).getIntent().getStringExtra("path"));
    }

    @Test
    public void chooseSex() {
        Activity main = signIn();
        // The screen opens with "female" chosen; tapping male marks it at once and finishes only
        // after the server has stored the change.
        main.startActivity(new Intent(main, SexActivity.class).putExtra("sex", "female"));
        SexActivity sex = next(SexActivity.class);
        sex.findViewById(R.id.rl_male).performClick();
        assertEquals(View.VISIBLE, sex.findViewById(R.id.iv_male).getVisibility());
        waitFor(sex::isFinishing);
        // Row "1" of users is the seeded user that signIn used.
        assertEquals("male", server.row("users", "1").get("sex").getAsString());
        assertEquals("male", shadowOf(sex).getResultIntent().getStringExtra("sex"));
    }
}
