// Stand-in for the meeting engine's share component manager (com.belrozo.videobox.confapp.component.ZMConfComponentMgr).
// Plain state: the web page being shared, null when nothing is shared.
package com.belrozo.videobox.confapp.component;

public class ZMConfComponentMgr {
    private static final ZMConfComponentMgr instance = new ZMConfComponentMgr();

    public String sharingUrl;

    public static ZMConfComponentMgr getInstance() {
        return instance;
    }

    public void startShareWebview(String url) {
        sharingUrl = url;
    }

    public void stopShare() {
        sharingUrl = null;
    }
}
