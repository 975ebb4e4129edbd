/*
 * Builds two static lookup tables that turn enum constants into small case numbers, so code can
 * branch on a plain int. The first table covers tip types with cases 1 through 8, and the second
 * covers three tool types with cases 1 through 3. Slots are indexed by ordinal, and any constant
 * not assigned here reads 0.
 */
package com.belrozo.annotate;

class AnnoTipTypeSwitchMap {
    /**
     * Sized to the tip enum's constant count, so every ordinal is a valid index, and each slot
     * starts at 0 until set below.
     */
    static final int[] tipTypeCases = new int[AnnotateDrawingView.AnnoTipType.values().length];
    static final int[] toolTypeCases;

    static {
        try {
            // Each assignment has its own try, so if a constant is missing at run time, a
            // NoSuchFieldError leaves only that slot at 0 and the rest are still filled.
            tipTypeCases[AnnotateDrawingView.AnnoTipType.ANNO_MORE_TIP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            tipTypeCases[AnnotateDrawingView.AnnoTipType.ANNO_LINE_TIP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            tipTypeCases[AnnotateDrawingView.AnnoTipType.ANNO_COLOR_TIP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            tipTypeCases[AnnotateDrawingView.AnnoTipType.ANNO_CLEAR_TIP.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            tipTypeCases[AnnotateDrawingView.AnnoTipType.ANNO_SAVE_TIP.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            tipTypeCases[AnnotateDrawingView.AnnoTipType.ANNO_CREATE_PAGE_TIP.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            tipTypeCases[AnnotateDrawingView.AnnoTipType.ANNO_EDIT_TIP.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            tipTypeCases[AnnotateDrawingView.AnnoTipType.ANNO_CHECK_TIP.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        // Numbering starts again at 1 for tool types, so textbox is 1 here but 24 in
        // AnnoToolTypeSwitchMap, and the two tables cannot be swapped.
        toolTypeCases = new int[AnnoToolType.values().length];
        try {
            toolTypeCases[AnnoToolType.ANNO_TOOL_TYPE_TEXTBOX.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            toolTypeCases[AnnoToolType.ANNO_TOOL_TYPE_ERASER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            toolTypeCases[AnnoToolType.ANNO_TOOL_TYPE_SPOTLIGHT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
