// Stand-in for the meeting engine's video scene com.belrozo.videobox.view.video.GalleryVideoScene.
package com.belrozo.videobox.view.video;

public class GalleryVideoScene extends AbsVideoScene {
}
