// Stand-in for the meeting engine's messenger event hub (com.belrozo.videobox.ptapp.ZoomMessengerUI).
package com.belrozo.videobox.ptapp;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class ZoomMessengerUI {
    private static final ZoomMessengerUI instance = new ZoomMessengerUI();
    private final List<SimpleZoomMessengerUIListener> listeners = new CopyOnWriteArrayList<>();

    public static ZoomMessengerUI getInstance() {
        return instance;
    }

    public void addListener(SimpleZoomMessengerUIListener listener) {
        listeners.add(listener);
    }

    public void removeListener(SimpleZoomMessengerUIListener listener) {
        listeners.remove(listener);
    }

    /** Hands an event to every registered listener, e.g. {@code fire(l -> l.onNotify_ChatSessionUpdate(id))}. */
    public void fire(Consumer<SimpleZoomMessengerUIListener> event) {
        for (SimpleZoomMessengerUIListener listener : listeners) {
            event.accept(listener);
        }
    }

    /** Every event does nothing unless overridden. */
    public static class SimpleZoomMessengerUIListener {
        public void Indicate_EditMessageResultIml(String groupId, String msgId, String editMsgId, long updateTime, long serverTime, boolean succeeded) {
        }

        public void Indicate_RevokeMessageResult(String groupId, String msgId, String revokeMsgId, String userNode, long updateTime, long serverTime, boolean succeeded) {
        }

        public void On_NotifyGroupDestroy(String groupId, String groupName, long timestamp) {
        }

        public void onConnectReturn(int ret) {
        }

        public void onIndicateInfoUpdatedWithJID(String jid) {
        }

        public boolean onIndicateMessageReceived(String sessionId, String guid, String messageId) {
            return false;
        }

        public void onNotify_ChatSessionUpdate(String sessionId) {
        }

        public void onNotify_MUCGroupInfoUpdatedImpl(String groupId) {
        }

        public void Indicate_BuddyGroupAdded(String groupId) {
        }

        public void Indicate_BuddyGroupsRemoved(List<String> groupIds) {
        }

        public void Indicate_BuddyGroupInfoUpdated(String groupId) {
        }

        public void Indicate_BuddyGroupMembersChanged(PTAppProtos.ChangedBuddyGroups groups, boolean fromServer) {
        }

        public void Indicate_BuddyGroupMembersAdded(String groupId, List<String> buddies) {
        }

        public void Indicate_BuddyGroupMembersRemoved(String groupId, List<String> buddies) {
        }
    }
}
