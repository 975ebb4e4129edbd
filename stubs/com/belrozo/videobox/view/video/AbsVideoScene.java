// Stand-in for the meeting engine's video scene com.belrozo.videobox.view.video.AbsVideoScene.
package com.belrozo.videobox.view.video;

public abstract class AbsVideoScene {
}
