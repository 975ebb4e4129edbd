/*
 * Holds one menu entry: the label and icon are fixed at construction, while the selected and
 * disabled flags start false and can change later. Nothing is checked, so null values are kept as
 * given.
 */
package us.zoom.androidlib.widget;

import android.graphics.drawable.Drawable;

/**
 * A menu entry: label, optional icon, and selected and disabled states.
 */
public class ZMMenuItem {
    private final String label;
    private final Drawable icon;
    private boolean selected;
    private boolean disable;

    public ZMMenuItem(String label, Drawable icon) {
        this.label = label;
        this.icon = icon;
    }

    public String getLabel() {
        return label;
    }

    public Drawable getIcon() {
        return icon;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isDisable() {
        return disable;
    }

    public void setDisable(boolean disable) {
        this.disable = disable;
    }
}
