/*
 * Exercises ShareScreenAnnoToolbar on a plain Robolectric activity. Its buttons and popups change
 * the tool, colour, line width, clear requests and more-menu options of its AnnotateDrawingView,
 * which the test reads through package fields. Each test starts with the toolbar shown and the
 * looper idle. click() idles after every click so posted work lands before the checks. Shape
 * recognition outlives a toolbar, so a new toolbar starts with the last choice.
 */
package com.belrozo.annotate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Checkable;

import com.belrozo.annotate.annoDialog.AnnotateDialog;
import com.belrozo.videobox.VideoBoxApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.List;

import us.zoom.androidlib.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = VideoBoxApplication.class)
public class ShareScreenAnnoToolbarTest {

    /**
     * The toolbar posts work, such as the delayed menu dismissal, that runs only when the test
     * idles or advances this looper.
     */
    private final ShadowLooper looper = shadowOf(Looper.getMainLooper());
    private Activity activity;
    private ShareScreenAnnoToolbar toolbar;
    private AnnotateDrawingView drawing;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        toolbar = new ShareScreenAnnoToolbar(activity);
        // Setting the toolbar as content gets it laid out. That first layout gives the drawing
        // view its size and picks the pen.
        activity.setContentView(toolbar);
        drawing = toolbar.mDrawingView;
        toolbar.show();
        looper.idle();
    }

    private void click(int id) {
        toolbar.findViewById(id).performClick();
        looper.idle();
    }

    private View popupRow(AnnotateDialog popup, int id) {
        return popup.getContentView().findViewById(id);
    }

    @Test
    public void toolbarShowsFoldsAndHidesOnBackAndClose() {
        assertEquals(View.VISIBLE, toolbar.getVisibility());
        click(R.id.zm_anno_fold);
        assertEquals(View.GONE, toolbar.findViewById(R.id.zm_anno_tools).getVisibility());
        click(R.id.zm_anno_fold);
        assertEquals(View.VISIBLE, toolbar.findViewById(R.id.zm_anno_tools).getVisibility());

        // Back hides the toolbar only on key up. Key down alone leaves it visible.
        toolbar.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(View.VISIBLE, toolbar.getVisibility());
        toolbar.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(View.GONE, toolbar.getVisibility());

        toolbar.show();
        looper.idle();
        click(R.id.zm_anno_close);
        assertEquals(View.GONE, toolbar.getVisibility());
    }

    @Test
    public void toolButtonsAndDrawingViewControlsReachTheEngine() {
        // first size: the window is measured and the pen is picked
        assertEquals(AnnoToolType.ANNO_TOOL_TYPE_PEN, drawing.getAnnoTool());
        assertEquals(drawing.getWidth(), drawing.wndWidth);

        click(R.id.zm_anno_highlighter);
        assertEquals(AnnoToolType.ANNO_TOOL_TYPE_HIGHLIGHTER, drawing.getAnnoTool());
        assertTrue(toolbar.findViewById(R.id.zm_anno_highlighter).isSelected());
        assertFalse(toolbar.findViewById(R.id.zm_anno_pen).isSelected());

        // a later size keeps the chosen tool
        drawing.layout(0, 0, 100, 80);
        looper.idle();
        // A new layout at 100 by 80 updates wndHeight to 80 without resetting the tool.
        assertEquals(80, drawing.wndHeight);
        assertEquals(AnnoToolType.ANNO_TOOL_TYPE_HIGHLIGHTER, drawing.getAnnoTool());

        // The font bar's progress becomes the text size unchanged, so 30 gives 30.
        drawing.fontSizeBar.setProgress(30);
        assertEquals(30, drawing.textFontSize);
        drawing.textBox.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(AnnoToolType.ANNO_TOOL_TYPE_TEXTBOX, drawing.getAnnoTool());
        drawing.closeButton.performClick();
        assertEquals(View.GONE, drawing.getVisibility());
    }

    @Test
    public void colourPopupClosesOnATouchOutside() {
        click(R.id.zm_anno_color);
        AnnotateDialog popup = toolbar.mColorAndLineWidthView;
        assertTrue(popup.isShowing());
        assertEquals(View.VISIBLE, toolbar.mColorDismissView.getVisibility());
        // The first swatch in the colours row is red, and picking it sets the drawing colour
        // directly.
        android.view.ViewGroup colors = (android.view.ViewGroup) popupRow(popup, R.id.zm_anno_colors);
        colors.getChildAt(0).performClick();
        assertEquals(toolbar.getResources().getColor(R.color.zm_anno_red, null), drawing.color);

        long now = SystemClock.uptimeMillis();
        // The dismiss view covers the area outside the popup. A down touch on it closes the popup
        // and hides the dismiss view itself.
        toolbar.mColorDismissView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertFalse(popup.isShowing());
        assertEquals(View.GONE, toolbar.mColorDismissView.getVisibility());
    }

    @Test
    public void widthChosenReachesTheDrawingViewAndIsHighlighted() {
        click(R.id.zm_anno_color);
        AnnotateDialog popup = toolbar.mColorAndLineWidthView;
        popupRow(popup, R.id.zm_anno_line8).performClick();
        assertEquals(8, drawing.lineWidth);
        popupRow(popup, R.id.zm_anno_line12).performClick();
        assertEquals(12, drawing.lineWidth);
        assertTrue(popupRow(popup, R.id.zm_anno_line12).isSelected());
        // Only the latest width row stays selected.
        assertFalse(popupRow(popup, R.id.zm_anno_line8).isSelected());

        // closing reports 0: no change
        popup.dismiss();
        assertEquals(12, drawing.lineWidth);
        assertEquals(View.GONE, toolbar.mColorDismissView.getVisibility());
    }

    @Test
    public void clearRequestReachesTheEngineAndTheMenuClosesLater() {
        click(R.id.zm_anno_clear);
        AnnotateDialog menu = toolbar.mClearDialog;
        // The clear request is recorded on the spot, but the menu stays open. Only after
        // DISMISS_DELAY does the annotate view's clear count reach 1 and the menu close.
        popupRow(menu, R.id.zm_anno_clear_others).performClick();
        assertEquals(List.of(AnnotateDrawingView.AnnoClearType.ANNO_CLEAR_OTHERS), drawing.clearRequests);
        assertTrue(menu.isShowing());

        looper.idleFor(Duration.ofMillis(AnnotateDialog.DISMISS_DELAY));
        assertEquals(1, drawing.annotateView.clearCount);
        assertFalse(menu.isShowing());
    }

    @Test
    public void moreMenuForwardsAndShapeRecognitionIsKeptForANewView() {
        click(R.id.zm_anno_more);
        popupRow(toolbar.mMoreDialog, R.id.zm_anno_new_page).performClick();
        assertEquals(1, drawing.newPages);

        popupRow(toolbar.mMoreDialog, R.id.zm_anno_shape_recognition).performClick();
        assertTrue(drawing.shapeRecognition);
        // A new toolbar reads the stored shape-recognition setting, shows it checked and applies
        // it to its drawing view. Turning it off is likewise seen by the next toolbar.
        ShareScreenAnnoToolbar next = new ShareScreenAnnoToolbar(activity);
        assertTrue(((Checkable) popupRow(next.mMoreDialog, R.id.zm_anno_shape_recognition)).isChecked());
        assertTrue(next.mDrawingView.shapeRecognition);

        popupRow(next.mMoreDialog, R.id.zm_anno_shape_recognition).performClick();
        assertFalse(next.mDrawingView.shapeRecognition);
        next = new ShareScreenAnnoToolbar(activity);
        assertFalse(((Checkable) popupRow(next.mMoreDialog, R.id.zm_anno_shape_recognition)).isChecked());
    }
}
