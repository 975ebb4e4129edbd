// Stand-in for the meeting SDK's start parameters (us.zoom.sdk.StartMeetingParams): the host's join parameters plus
// the meeting's topic and start time.
package us.zoom.sdk;

public class StartMeetingParams extends JoinMeetingParams {
    public String topic;
    /** Seconds since the epoch; 0 means now. */
    public long startTime;
}
