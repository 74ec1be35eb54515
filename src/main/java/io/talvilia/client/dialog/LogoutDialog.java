/*
 * Shows one shared, dimmed dialog from dialog_login_out with confirm and cancel views, kept in a
 * static field. Confirming calls onConfirm on the callback, if any, and dismisses; the cancel view
 * and a tap on rl_dialog only dismiss. dismiss() nulls the field, so the next show() rebuilds with
 * the new callback.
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

public class LogoutDialog {

    /**
     * Only one such dialog exists at a time; dismiss() resets it to null.
     */
    private static Dialog dialog;

    public static void show(final Activity activity, final ConfirmCallback callback) {

        // Null or finishing activities are ignored, so no window is added to an activity that is
        // going away.
        if (activity != null && !activity.isFinishing()){ 
	        // The callback is bound only at build time. A repeat call while the dialog exists
	        // for the same activity re-shows it with the old callback.
	        if (dialog == null || dialog.getOwnerActivity() != activity) {
	            dialog = new Dialog(activity, R.style.common_dialog);
	            dialog.setOnCancelListener(new LogoutDialogBackListener());
	            LayoutInflater inflater = LayoutInflater.from(activity);
	            View dialogView = inflater.inflate(R.layout.dialog_login_out, null);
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
	            TextView confirm = (TextView) dialogView.findViewById(R.id.tv_determine);
	            TextView cancel = (TextView) dialogView.findViewById(R.id.tv_cancle);
	            // A tap on rl_dialog itself closes the dialog without confirming.
	            rlDialog.setOnClickListener(new LogoutDialogDismissListener());
	            confirm.setOnClickListener(new LogoutDialogOkListener(callback));
	            cancel.setOnClickListener(new LogoutDialogCancelListener());
	        }
	        if (dialog != null && activity != null && !activity.isFinishing()) {
				// A dialog already on screen is not shown twice.
				if (!dialog.isShowing()) {
	                dialog.show();
	                dialog.setOnKeyListener(new LogoutDialogKeyListener());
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
