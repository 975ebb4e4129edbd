/*
 * Maps each annotation tool type to a case number from 1 to 27, so callers can branch on an int
 * taken from the constant's ordinal. The numbers follow the order of the assignments below, not
 * the order the enum declares its constants. Every assignment is guarded on its own, so a constant
 * missing at run time only leaves its slot at zero.
 */
package com.belrozo.annotate;

class AnnoToolTypeSwitchMap {
    /**
     * One slot per tool constant, indexed by ordinal and zero until assigned. Constants not
     * listed, such as ANNO_TOOL_TYPE_NONE, keep 0, which a caller can treat as no matching case.
     */
    static final int[] toolTypeCases = new int[AnnoToolType.values().length];

    static {
        try {
            // Case numbers belong to this table alone: spotlight is 1 here, 3 in
            // AnnoTipTypeSwitchMap.toolTypeCases, and 1 in ShapeToolSwitchMap. Renumbering or
            // reordering an entry changes which branch that tool takes in any code that matches
            // against these values.
            toolTypeCases[AnnoToolType.ANNO_TOOL_TYPE_SPOTLIGHT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            toolTypeCases[AnnoToolType.ANNO_TOOL_TYPE_AUTO_LINE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            toolTypeCases[AnnoToolType.ANNO_TOOL_TYPE_AUTO_ELLIPSE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            toolTypeCases[AnnoToolType.ANNO_TOOL_TYPE_AUTO_ELLIPSE_SEMI_FILL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            toolTypeCases[AnnoToolType.ANNO_TOOL_TYPE_AUTO_ELLIPSE_FILL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            toolTypeCases[AnnoToolType.ANNO_TOOL_TYPE_AUTO_RECTANGLE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            toolTypeCases[AnnoToolType.ANNO_TOOL_TYPE_AUTO_RECTANGLE_SEMI_FILL.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            toolTypeCases[AnnoToolType.ANNO_TOOL_TYPE_AUTO_RECTANGLE_FILL.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            toolTypeCases[AnnoToolType.ANNO_TOOL_TYPE_AUTO_ROUNDEDRECTANGLE_FILL.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            toolTypeCases[AnnoToolType.ANNO_TOOL_TYPE_AUTO_ANNOTATOR_NAME.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            // The plain arrow tool gets 11, apart from the auto arrow variants at 20 to 22, so
            // they take separate branches.
            toolTypeCases[AnnoToolType.ANNO_TOOL_TYPE_ARROW.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            toolTypeCases[AnnoToolType.ANNO_TOOL_TYPE_AUTO_STAMP_ARROW.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            toolTypeCases[AnnoToolType.ANNO_TOOL_TYPE_AUTO_STAMP_X.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            toolTypeCases[AnnoToolType.ANNO_TOOL_TYPE_AUTO_STAMP_CHECK.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            toolTypeCases[AnnoToolType.ANNO_TOOL_TYPE_AUTO_DIAMOND.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            toolTypeCases[AnnoToolType.ANNO_TOOL_TYPE_AUTO_STAMP_STAR.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            toolTypeCases[AnnoToolType.ANNO_TOOL_TYPE_AUTO_STAMP_HEART.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            toolTypeCases[AnnoToolType.ANNO_TOOL_TYPE_AUTO_STAMP_QM.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            toolTypeCases[AnnoToolType.ANNO_TOOL_TYPE_MULTI_THICKNESS_PEN.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            toolTypeCases[AnnoToolType.ANNO_TOOL_TYPE_AUTO_ARROW2.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            toolTypeCases[AnnoToolType.ANNO_TOOL_TYPE_AUTO_ARROW1.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            toolTypeCases[AnnoToolType.ANNO_TOOL_TYPE_AUTO_DOUBLE_ARROW.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            // Eraser, textbox, highlighter and pen come late in the numbering (23 to 26) even
            // though they are basic tools, so reading a case number as a rank or grouping would be
            // wrong.
            toolTypeCases[AnnoToolType.ANNO_TOOL_TYPE_ERASER.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            toolTypeCases[AnnoToolType.ANNO_TOOL_TYPE_TEXTBOX.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            toolTypeCases[AnnoToolType.ANNO_TOOL_TYPE_HIGHLIGHTER.ordinal()] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            toolTypeCases[AnnoToolType.ANNO_TOOL_TYPE_PEN.ordinal()] = 26;
        } catch (NoSuchFieldError e) {}
        try {
            // The shape detector takes the last number, 27, so a new tool added below should take
            // 28 to keep existing cases stable.
            toolTypeCases[AnnoToolType.ANNO_TOOL_TYPE_MULTI_SHAPE_DETECTOR.ordinal()] = 27;
        } catch (NoSuchFieldError e) {}
    }
}
