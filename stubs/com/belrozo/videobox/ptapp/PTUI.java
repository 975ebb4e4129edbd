// Stand-in for the meeting engine's UI event hub (com.belrozo.videobox.ptapp.PTUI): phone address book events.
package com.belrozo.videobox.ptapp;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PTUI {
    private static final PTUI instance = new PTUI();
    private final List<IPhoneABListener> phoneABListeners = new CopyOnWriteArrayList<>();

    public interface IPhoneABListener {
        void onPhoneABEvent(int event, long result, Object param);
    }

    public static PTUI getInstance() {
        return instance;
    }

    public void addPhoneABListener(IPhoneABListener listener) {
        phoneABListeners.add(listener);
    }

    public void removePhoneABListener(IPhoneABListener listener) {
        phoneABListeners.remove(listener);
    }

    /** Hands an address book event to every registered listener. */
    public void firePhoneABEvent(int event, long result, Object param) {
        for (IPhoneABListener listener : phoneABListeners) {
            listener.onPhoneABEvent(event, result, param);
        }
    }
}
