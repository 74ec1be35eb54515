/*
 * Popup that offers three ways to share one invitation text, plus a cancel row. The constructor
 * only stores the values; init inflates the layout and wires the rows, so init must run before the
 * popup is shown. Each tap runs its action and then dismisses the popup, and the cancel row only
 * dismisses.
 */
package io.talvilia.client.view.popup;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import io.talvilia.client.R;

/**
 * Bottom sheet that shares an invitation: by SMS, by copying it, or through the system share.
 */
public class InvitePopupWindow extends PopupWindow implements View.OnClickListener {

    private Activity activity;
    private String title;
    private String message;
    private String url;

    public InvitePopupWindow(Activity activity, String title, String message, String url) {
        super(activity);
        this.activity = activity;
        this.title = title;
        this.message = message;
        this.url = url;
    }

    public void init() {
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_invite, null);
        view.findViewById(R.id.tv_invite_sms).setOnClickListener(this);
        view.findViewById(R.id.tv_invite_copy).setOnClickListener(this);
        view.findViewById(R.id.tv_invite_share).setOnClickListener(this);
        view.findViewById(R.id.tv_invite_cancel).setOnClickListener(this);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // Being both focusable and outside-touchable lets a touch outside the popup or the back
        // key dismiss it, and the transparent drawable leaves the inflated layout's look
        // unchanged.
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    String getText() {
        // Without a url the message is sent alone; with one, the url follows on its own line, so
        // message m and url u give "m\nu".
        return url == null ? message : message + "\n" + url;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_invite_sms) {
            // An smsto: URI with no number opens a messaging compose screen with the body filled
            // in and no recipient.
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
            intent.putExtra("sms_body", getText());
            activity.startActivity(intent);
        } else if (id == R.id.tv_invite_copy) {
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            // The title becomes the clip's label; only getText is copied as content.
            clipboard.setPrimaryClip(ClipData.newPlainText(title, getText()));
            Toast.makeText(activity, R.string.invite_copied, Toast.LENGTH_SHORT).show();
        } else if (id == R.id.tv_invite_share) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, title);
            intent.putExtra(Intent.EXTRA_TEXT, getText());
            // createChooser asks the user to pick an app each time rather than using a default
            // one.
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.invite_share)));
        }
        // Reached for every row, including cancel and any id not matched above.
        dismiss();
    }
}
