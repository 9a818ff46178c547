/*
 * Holds one watch page's support state, display mode, position and visibility. The two enum
 * setters return the item itself so calls can be chained, e.g. new
 * DisplayItem().setEnabled(a).setDisplayMode(b), while setIndex and setDisplay return nothing.
 */
package com.android.mltcode.blecorelib.bean;

import com.android.mltcode.blecorelib.mode.DisplayAbleMode;
import com.android.mltcode.blecorelib.mode.DisplayMode;

/**
 * One page of the watch: whether it is supported, whether and where it is shown.
 */
public class DisplayItem {
    private DisplayAbleMode enabled;
    private DisplayMode displayMode;
    /**
     * Position of the page; it is 0 until setIndex is called.
     */
    private int index;
    private boolean display;

    public DisplayItem setEnabled(DisplayAbleMode enabled) { this.enabled = enabled; return this; }
    public DisplayAbleMode getEnabled() { return enabled; }
    public DisplayItem setDisplayMode(DisplayMode displayMode) { this.displayMode = displayMode; return this; }
    public DisplayMode getDisplayMode() { return displayMode; }
    public void setIndex(int index) { this.index = index; }
    public int getIndex() { return index; }
    public void setDisplay(boolean display) { this.display = display; }
    public boolean isDisplay() { return display; }
}
