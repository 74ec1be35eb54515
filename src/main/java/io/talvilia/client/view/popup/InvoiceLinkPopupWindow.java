/*
 * Bottom popup whose three rows all report to one click listener supplied by the caller, which
 * tells them apart by view id. The code shown neither dismisses the popup on a tap nor dims the
 * screen. setBackgroundAlpha changes the given activity's window, so the caller dims it before
 * showing the popup and restores it with 1 afterwards.
 */
package io.talvilia.client.view.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import io.talvilia.client.R;

/**
 * Bottom popup for an invoice's pay link: copy it, send it as a reminder, or cancel.
 */
public class InvoiceLinkPopupWindow extends PopupWindow {

    public InvoiceLinkPopupWindow(Activity activity, View.OnClickListener listener) {
        super(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_invoice_link, null);
        view.findViewById(R.id.copy).setOnClickListener(listener);
        view.findViewById(R.id.send).setOnClickListener(listener);
        view.findViewById(R.id.tv_cancel).setOnClickListener(listener);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Dims (below 1) or restores (1) the activity behind the popup.
     */
    public void setBackgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        // The changed parameters take effect only once they are set back on the window.
        activity.getWindow().setAttributes(params);
    }
}
