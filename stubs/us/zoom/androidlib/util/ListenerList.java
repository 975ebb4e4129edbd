// Stand-in (small working replacement) for the SDK's us.zoom.androidlib.util.ListenerList.
package us.zoom.androidlib.util;

import java.util.ArrayList;
import java.util.List;

public class ListenerList {
    private final List<IListener> listeners = new ArrayList<>();

    public synchronized void add(IListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void remove(IListener listener) {
        listeners.remove(listener);
    }

    /** A copy, so a listener may remove itself while being notified. */
    public synchronized IListener[] getAll() {
        return listeners.toArray(new IListener[0]);
    }
}
