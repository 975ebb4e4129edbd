/*
 * Mutable holder for a count, an index and muted and hidden flags, each with its own getter and
 * setter. The fields start at 0 and false, and the setters store values as given with no checks
 * between them.
 */
package com.belrozo.videobox.common.state;

public class ToggleState {
    private int count;
    private int index;
    private boolean muted;
    private boolean hidden;

    public void setMuted(boolean value) {
        this.muted = value;
    }

    public void setHidden(boolean value) {
        this.hidden = value;
    }

    public int getCount() {
        return this.count;
    }

    public int getIndex() {
        return this.index;
    }

    public boolean isMuted() {
        return this.muted;
    }

    public boolean isHidden() {
        return this.hidden;
    }

    public void setCount(int value) {
        this.count = value;
    }

    public void setIndex(int value) {
        this.index = value;
    }
}
