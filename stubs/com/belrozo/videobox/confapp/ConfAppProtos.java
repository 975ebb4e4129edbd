// Stand-in for the meeting engine's conference protos (com.belrozo.videobox.confapp.ConfAppProtos).
package com.belrozo.videobox.confapp;

public class ConfAppProtos {
    public static class CmmAudioStatus {
        public static final long AUDIO_TYPE_VOIP = 0;
        public static final long AUDIO_TYPE_NONE = 2;

        public long audiotype = AUDIO_TYPE_VOIP;

        public long getAudiotype() {
            return audiotype;
        }
    }
}
