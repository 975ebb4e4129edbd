// Stand-in for the SDK's us.zoom.androidlib.util.EventAction: a named UI event run on a UI element.
package us.zoom.androidlib.util;

public abstract class EventAction {
    private final String name;

    public EventAction(String name) {
        this.name = name;
    }

    public abstract void run(IUIElement element);
}
