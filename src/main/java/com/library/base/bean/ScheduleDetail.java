package com.library.base.bean;

/**
 * Data of the schedule-by-meeting-number reply. A scheduled meeting is started as host when
 * host.id is the signed-in user's id and networkSettings is present.
 */
public class ScheduleDetail {
    private Object networkSettings;
    private HostBean host;

    public Object getNetworkSettings() {
        return networkSettings;
    }

    public HostBean getHost() {
        return host;
    }

    public static class HostBean {
        private String id;

        public String getId() {
            return id;
        }
    }
}
