// Stand-in for the SDK's listener marker interface us.zoom.androidlib.util.IListener.
package us.zoom.androidlib.util;

public interface IListener {
}
