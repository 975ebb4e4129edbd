// Stand-in for the SDK's us.zoom.androidlib.widget.listitem.TypedItem: a list row that tells its view type.
package us.zoom.androidlib.widget.listitem;

public interface TypedItem {
    int getItemType();
}
