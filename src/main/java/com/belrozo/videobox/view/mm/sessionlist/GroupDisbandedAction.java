/*
 * Event action that, when run, tells the user a group was disbanded and then leaves the session
 * list. The constructor string goes to EventAction, and the group name fills the toast message.
 */
package com.belrozo.videobox.view.mm.sessionlist;

import android.app.Activity;
import android.widget.Toast;

import app.resources.main.R;

import us.zoom.androidlib.util.EventAction;
import us.zoom.androidlib.util.IUIElement;
import us.zoom.androidlib.widget.ToastHelper;

class GroupDisbandedAction extends EventAction {
    final SessionListFragment fragment;
    final String groupName;

    GroupDisbandedAction(SessionListFragment fragment, String str, String groupName) {
        super(str);
        this.fragment = fragment;
        this.groupName = groupName;
    }

    @Override
    public void run(IUIElement receiver) {
        Activity activity = fragment.getActivity();
        // A detached fragment has no activity, so no toast is shown and the fragment is not
        // finished.
        if (activity == null) {
            return;
        }
        ToastHelper.showToast(activity, activity.getString(R.string.zm_mm_msg_group_disbanded_by_admin_59554, groupName), Toast.LENGTH_LONG);
        if (fragment.isResumed()) {
            fragment.finishFragment(true);
        }
    }
}
