/*
 * Shows one shared, dimmed confirmation dialog from dialog_confirm with the caller's title, kept
 * in a static field. Confirming calls onConfirm on the callback, if one was given, and dismisses;
 * the cancel view and a tap on rl_dialog only dismiss. Because dismiss() nulls the field, the next
 * show() builds fresh views bound to the new title and callback.
 */
package io.talvilia.client.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.talvilia.client.R;
import io.talvilia.client.callback.ConfirmCallback;

public class ConfirmDialog {

    /**
     * Only one confirm dialog exists at a time; dismiss() resets it to null.
     */
    private static Dialog dialog;

    public static void show(final Activity activity, String title, final ConfirmCallback callback) {

        // Null or finishing activities are ignored, so no window is added to an activity that is
        // going away.
        if (activity != null && !activity.isFinishing()){ 
	        // Title and callback are bound only when the dialog is built. Calling again while it
	        // exists for the same activity re-shows the old one unchanged.
	        if (dialog == null || dialog.getOwnerActivity() != activity) {
	            dialog = new Dialog(activity, R.style.common_dialog);
	            dialog.setOnCancelListener(new ConfirmDialogBackListener());
	            LayoutInflater inflater = LayoutInflater.from(activity);
	            View dialogView = inflater.inflate(R.layout.dialog_confirm, null);
	            RelativeLayout.LayoutParams dialogParams = new RelativeLayout.LayoutParams(
	    					RelativeLayout.LayoutParams.MATCH_PARENT,
	    					RelativeLayout.LayoutParams.MATCH_PARENT);
	    			dialog.addContentView(dialogView, dialogParams);
	    			Window window = dialog.getWindow();
	    			WindowManager.LayoutParams lp = window.getAttributes();
	    			// Dims the content behind by 60 percent; the flag added below turns the
	    			// dimming on.
	    			lp.dimAmount=0.6f;
	    			window.setAttributes(lp);
	    			window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
	            RelativeLayout rlDialog=(RelativeLayout)dialogView.findViewById(R.id.rl_dialog);
	            TextView titleTV = (TextView) dialogView
	                    .findViewById(R.id.title);
	            TextView confirm = (TextView) dialogView.findViewById(R.id.tv_determine);
	            TextView cancel = (TextView) dialogView.findViewById(R.id.tv_cancle);
	            titleTV.setText(title);
	            // A tap on rl_dialog itself closes the dialog without confirming.
	            rlDialog.setOnClickListener(new ConfirmDialogDismissListener());
	            confirm.setOnClickListener(new ConfirmDialogOkListener(callback));
	            cancel.setOnClickListener(new ConfirmDialogCancelListener());
	        }
	        if (dialog != null && activity != null && !activity.isFinishing()) {
				// A dialog already on screen is not shown twice.
				if (!dialog.isShowing()) {
	                dialog.show();
	                dialog.setOnKeyListener(new ConfirmDialogKeyListener());
	            }
	        }
        }
    }

    /**
     * Does nothing when no dialog is held; afterwards show() rebuilds.
     */
    public static void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
