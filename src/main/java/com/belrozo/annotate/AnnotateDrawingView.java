/*
 * Holds the annotation settings chosen by the toolbar and carries the view's own controls. The
 * drawing surface, a close button, a text box and a font-size bar are stacked in this FrameLayout.
 * The tool lives in the static mAnnoDataMgr. Width, colour and shape recognition are plain fields.
 * Clear, new-page, page-management and save requests are recorded as a list or counters. After
 * each size change the window size is read back on a later frame.
 */
package com.belrozo.annotate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import java.util.ArrayList;
import java.util.List;

import us.zoom.androidlib.R;

/**
 * The annotation drawing view over the engine's surface: it keeps the tool (in mAnnoDataMgr), width,
 * colour, clear, page, save and shape-recognition requests, carries its own controls (close button,
 * text box, font-size bar) and measures its window after a size change.
 */
public class AnnotateDrawingView extends FrameLayout {

    public enum AnnoTipType {
        ANNO_MORE_TIP, ANNO_LINE_TIP, ANNO_COLOR_TIP, ANNO_CLEAR_TIP, ANNO_SAVE_TIP, ANNO_CREATE_PAGE_TIP,
        ANNO_EDIT_TIP, ANNO_CHECK_TIP
    }

    public enum AnnoClearType {
        ANNO_CLEAR_ALL, ANNO_CLEAR_MY, ANNO_CLEAR_OTHERS
    }

    /**
     * Static, so each new AnnotateDrawingView replaces the manager that every instance's
     * getAnnoTool and setAnnoTool then use.
     */
    static AnnoDataMgr mAnnoDataMgr;

    public final AnnotateView annotateView;
    public final Button closeButton;
    public final EditText textBox;
    public final SeekBar fontSizeBar;
    /**
     * Keeps every clear type in call order, duplicates included. Three ANNO_CLEAR_MY clicks give
     * three entries.
     */
    public final List<AnnoClearType> clearRequests = new ArrayList<>();
    public int lineWidth;
    public int color;
    public int textFontSize;
    public int wndWidth;
    public int wndHeight;
    /**
     * newPages, pageManagementRequests and saves only count calls. Two saveWhiteboard calls leave
     * saves at 2.
     */
    public int newPages;
    public int pageManagementRequests;
    public int saves;
    public boolean shapeRecognition;

    public AnnotateDrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mAnnoDataMgr = new AnnoDataMgr();
        annotateView = new AnnotateView(context);
        // Added first, so the controls added after it are drawn above the drawing surface.
        addView(annotateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        closeButton = new Button(context);
        closeButton.setText(R.string.zm_anno_close);
        closeButton.setOnClickListener(new AnnoCloseClickListener(this));
        addView(closeButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END));
        textBox = new EditText(context);
        textBox.setOnTouchListener(new EditTextTouchListener(this));
        addView(textBox, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        fontSizeBar = new SeekBar(context);
        fontSizeBar.setOnSeekBarChangeListener(new TextFontSizeSeekListener(this));
        addView(fontSizeBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public AnnoToolType getAnnoTool() {
        return mAnnoDataMgr.getTool();
    }

    public void setAnnoTool(AnnoToolType tool) {
        mAnnoDataMgr.setTool(tool);
    }

    public void setAnnoWidth(int width) {
        lineWidth = width;
    }

    public void setAnnoColor(int color) {
        this.color = color;
    }

    /** The request is kept; the surface is redrawn on the next frame. */
    public void clearAnnotations(AnnoClearType type) {
        clearRequests.add(type);
        // Posted to the surface, so it runs after the current event has finished. The request is
        // already in clearRequests when it runs.
        annotateView.post(new AnnotateViewClearRunnable(annotateView));
    }

    public void newPage() {
        newPages++;
    }

    public void showPageManagement() {
        pageManagementRequests++;
    }

    public void saveWhiteboard() {
        saves++;
    }

    public void setShapeRecognition(boolean on) {
        shapeRecognition = on;
    }

    void closeAnnoToolbar() {
        mAnnoDataMgr.setTool(AnnoToolType.ANNO_TOOL_TYPE_NONE);
        // Besides going GONE, the tool is reset to NONE, so a later getAnnoTool reports no tool
        // until one is chosen again.
        setVisibility(GONE);
    }

    void onEditTextTouch(View v, MotionEvent event) {
        // The event is not inspected, so every touch action on the text box (down, move, up)
        // selects the textbox tool.
        mAnnoDataMgr.setTool(AnnoToolType.ANNO_TOOL_TYPE_TEXTBOX);
    }

    void setTextFontSize(int size) {
        textFontSize = size;
        // EditText.setTextSize(int) takes scaled-pixel units. A bar value of 16 gives 16sp text
        // and stores 16 in textFontSize.
        textBox.setTextSize(size);
    }

    void updateAnnotateWndSize() {
        // Both values are 0 until the view has been laid out.
        wndWidth = getWidth();
        wndHeight = getHeight();
    }

    void checkAndSetAnnoPen() {
        // The pen is set whatever tool is current.
        mAnnoDataMgr.setTool(AnnoToolType.ANNO_TOOL_TYPE_PEN);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Going from 0x0 to 1080x1920 posts UpdateSizeAndPenRunnable. Rotating from 1080x1920 to
        // 1920x1080 posts UpdateAnnotateSizeRunnable. Both are posted, so they run after the
        // current layout pass.
        super.onSizeChanged(w, h, oldw, oldh);
        // the first size also picks the pen when no tool is chosen yet
        post(oldw == 0 && oldh == 0 ? new UpdateSizeAndPenRunnable(this) : new UpdateAnnotateSizeRunnable(this));
    }
}
