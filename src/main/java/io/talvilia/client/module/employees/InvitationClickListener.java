/*
 * Opens an invite popup at the bottom center of the screen, anchored to the invitation button. The
 * popup carries a message built from the current user's name and organization name, plus the
 * invite URL from the last employee load.
 */
package io.talvilia.client.module.employees;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import io.talvilia.client.R;
import io.talvilia.client.view.popup.InvitePopupWindow;

class InvitationClickListener implements View.OnClickListener {
    final EmployeesListFragment fragment;

    InvitationClickListener(EmployeesListFragment employeesListFragment) {
        this.fragment=employeesListFragment;
    }

    @Override
    public void onClick(View v) {
        // Does nothing when the loaded response has no invite URL; employeesModel must already be
        // loaded or this dereference fails.
        if (!TextUtils.isEmpty(fragment.employeesModel.invite_url)) {
            String message = fragment.user.user.name + "邀请你加入【" + fragment.user.organization.name + "】";
            InvitePopupWindow invitePopupWindow = new InvitePopupWindow(fragment.getActivity(), "", message, fragment.employeesModel.invite_url);
            invitePopupWindow.init();
            invitePopupWindow.showAtLocation((View) fragment.getActivity().findViewById(R.id.invitation), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }
}
