// Stand-in for the meeting engine's video scene com.belrozo.videobox.view.video.SpeakerVideoScene.
package com.belrozo.videobox.view.video;

public class SpeakerVideoScene extends AbsVideoScene {
}
