/*
 * Stands in for the annotation engine's data manager (the type of AnnotateDrawingView.mAnnoDataMgr
 * in the meeting SDK's renderer): it keeps the tool in use.
 */
package com.belrozo.annotate;

public class AnnoDataMgr {

    private AnnoToolType tool = AnnoToolType.ANNO_TOOL_TYPE_NONE;

    public AnnoToolType getTool() {
        return tool;
    }

    public void setTool(AnnoToolType tool) {
        this.tool = tool;
    }
}
