/*
 * Maps six tool types to case numbers 1 to 6 by ordinal for an int branch. Every other tool, such
 * as eraser or textbox, reads 0 and falls outside these cases.
 */
package com.belrozo.annotate;

class ShapeToolSwitchMap {
    /**
     * Indexed by ordinal over all tool constants. Numbering here is separate from the other
     * tables: pen is 3 here but 26 in AnnoToolTypeSwitchMap.
     */
    static final int[] toolTypeCases = new int[AnnoToolType.values().length];

    static {
        try {
            toolTypeCases[AnnoToolType.ANNO_TOOL_TYPE_SPOTLIGHT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            toolTypeCases[AnnoToolType.ANNO_TOOL_TYPE_HIGHLIGHTER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            toolTypeCases[AnnoToolType.ANNO_TOOL_TYPE_PEN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            toolTypeCases[AnnoToolType.ANNO_TOOL_TYPE_AUTO_LINE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            toolTypeCases[AnnoToolType.ANNO_TOOL_TYPE_AUTO_RECTANGLE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            toolTypeCases[AnnoToolType.ANNO_TOOL_TYPE_AUTO_ELLIPSE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
    }
}
