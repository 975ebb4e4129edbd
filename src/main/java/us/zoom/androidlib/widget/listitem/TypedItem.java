package us.zoom.androidlib.widget.listitem;

/**
 * A list entry that tells which kind of row shows it.
 */
public interface TypedItem {
    int getItemType();
}
