// Stand-in for the meeting SDK's join/start options (us.zoom.sdk.MeetingOptions).
package us.zoom.sdk;

public class MeetingOptions {
    /** Join without audio (the own audio type is then "none"). */
    public boolean no_audio;
    public boolean no_video;
}
