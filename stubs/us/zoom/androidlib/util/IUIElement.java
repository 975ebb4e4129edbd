// Stand-in for the SDK's marker interface us.zoom.androidlib.util.IUIElement (a receiver of UI events).
package us.zoom.androidlib.util;

public interface IUIElement {
}
