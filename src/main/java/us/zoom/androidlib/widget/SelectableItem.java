/*
 * Interface for items set up with a Context that expose a selected state, a label and a text.
 */
package us.zoom.androidlib.widget;

import android.content.Context;

public interface SelectableItem {
    void init(Context context);

    boolean isSelected();

    String getLabel();

    String getText();
}
