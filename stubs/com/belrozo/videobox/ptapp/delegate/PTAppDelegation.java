// Stand-in for the meeting engine's app delegation (com.belrozo.videobox.ptapp.delegate.PTAppDelegation).
// Plain state: whether this client is presenting (direct share) to a room.
package com.belrozo.videobox.ptapp.delegate;

public class PTAppDelegation {
    private static final PTAppDelegation instance = new PTAppDelegation();

    public boolean presentingToRoom;

    public static PTAppDelegation getInstance() {
        return instance;
    }

    public void stopPresentToRoom(boolean leave) {
        presentingToRoom = false;
    }
}
