/*
 * Interface for objects that report one integer position through getPosition.
 */
package us.zoom.androidlib.widget;

public interface PositionProvider {
    int getPosition();
}
