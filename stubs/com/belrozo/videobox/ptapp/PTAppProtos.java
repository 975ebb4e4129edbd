// Stand-in for the meeting engine's app protos (com.belrozo.videobox.ptapp.PTAppProtos).
package com.belrozo.videobox.ptapp;

import java.io.Serializable;

public class PTAppProtos {
    public static class InvitationItem implements Serializable {
        private static final long serialVersionUID = 1L;

        public long meetingNumber;
        public String groupID;
        public String groupName;
        public int groupmembercount;
        public String fromUserScreenName;

        public long getMeetingNumber() {
            return meetingNumber;
        }

        public String getGroupID() {
            return groupID;
        }

        public String getGroupName() {
            return groupName;
        }

        public int getGroupmembercount() {
            return groupmembercount;
        }

        public String getFromUserScreenName() {
            return fromUserScreenName;
        }
    }

    public static class ChangedBuddyGroups {
    }
}
