// Stand-in for the meeting engine's conference user (com.belrozo.videobox.confapp.CmmUser).
package com.belrozo.videobox.confapp;

public class CmmUser {
    public String screenName;
    public boolean host;
    public boolean videoOn;
    public ConfAppProtos.CmmAudioStatus audioStatus = new ConfAppProtos.CmmAudioStatus();

    public boolean isHost() {
        return host;
    }

    public ConfAppProtos.CmmAudioStatus getAudioStatusObj() {
        return audioStatus;
    }
}
