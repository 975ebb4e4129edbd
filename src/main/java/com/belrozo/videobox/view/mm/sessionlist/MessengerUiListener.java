/*
 * Relays messenger UI callbacks to the session list fragment. Most callbacks reduce to
 * onSessionUpdated with the affected session, group or JID id. Group destruction and connection
 * results are passed on unchanged to matching fragment methods.
 */
package com.belrozo.videobox.view.mm.sessionlist;

import com.belrozo.videobox.ptapp.ZoomMessengerUI;

class MessengerUiListener extends ZoomMessengerUI.SimpleZoomMessengerUIListener {
    final SessionListFragment fragment;

    MessengerUiListener(SessionListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void Indicate_EditMessageResultIml(String groupId, String msgsvr_id, String editmsg_id, long updatetime, long server_time, boolean bSucceed) {
        // A failed edit changes nothing in the list, so only a successful one marks the group as
        // updated; the revoke callback below follows the same rule.
        if (bSucceed) {
            fragment.onSessionUpdated(groupId);
        }
    }


    @Override
    public void Indicate_RevokeMessageResult(String groupId, String msgsvr_id, String revokemsg_id, String user_node, long updatetime, long server_time, boolean bSucceed) {
        if (bSucceed) {
            fragment.onSessionUpdated(groupId);
        }
    }

    @Override
    public void On_NotifyGroupDestroy(String groupid, String groupname, long timestamp) {
        fragment.On_NotifyGroupDestroy(groupid, groupname, timestamp);
    }


    @Override
    public void onConnectReturn(int ret) {
        fragment.onConnectReturn(ret);
    }

    @Override
    public void onIndicateInfoUpdatedWithJID(String jid) {
        fragment.onSessionUpdated(jid);
    }

    @Override
    public boolean onIndicateMessageReceived(String sessionId, String guid, String messageId) {
        // The fragment is notified first, then the base class result is returned so that its
        // handling of the message is kept.
        fragment.onSessionUpdated(sessionId);
        return super.onIndicateMessageReceived(sessionId, guid, messageId);
    }

    @Override
    public void onNotify_ChatSessionUpdate(String sessionId) {
        fragment.onSessionUpdated(sessionId);
    }

    @Override
    public void onNotify_MUCGroupInfoUpdatedImpl(String groupId) {
        fragment.onSessionUpdated(groupId);
    }
}
