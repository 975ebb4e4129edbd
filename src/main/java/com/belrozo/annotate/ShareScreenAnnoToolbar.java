/*
 * Shows the annotation toolbar while the screen is shared. Eight buttons share one onClick that
 * dispatches by id. Pen, highlighter and eraser pick the drawing view's tool, while colour, clear
 * and more open popups. The toolbar implements the three popup listener interfaces, so choices
 * made in the popups come back here and are forwarded to mDrawingView. Clear and more then close
 * their popup after a delay. The toolbar starts GONE. show and hide post their work to the view's
 * queue, and hiddenView closes all three popups before hiding.
 */
package com.belrozo.annotate;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.belrozo.annotate.annoDialog.AnnotateClearView;
import com.belrozo.annotate.annoDialog.AnnotateDialog;
import com.belrozo.annotate.annoDialog.AnnotateLineView;
import com.belrozo.annotate.annoDialog.AnnotateMoreView;

import us.zoom.androidlib.R;

/**
 * 共享屏幕时的批注工具栏: 画笔, 荧光笔, 橡皮擦, 颜色和线宽, 清除, 更多, 关闭; 下面是批注画板
 */
public class ShareScreenAnnoToolbar extends FrameLayout implements View.OnClickListener,
        AnnotateLineView.Listener, AnnotateClearView.Listener, AnnotateMoreView.Listener {

    final AnnotateDrawingView mDrawingView;
    final View mColorDismissView;
    final AnnotateDialog mColorAndLineWidthView;
    final AnnotateDialog mClearDialog;
    final AnnotateDialog mMoreDialog;
    private final View mTools;
    private final View[] mToolButtons;

    public ShareScreenAnnoToolbar(Context context) {
        super(context);
        inflate(context, R.layout.zm_anno_share_screen_toolbar, this);
        mDrawingView = findViewById(R.id.zm_anno_drawing_view);
        mTools = findViewById(R.id.zm_anno_tools);
        mColorDismissView = findViewById(R.id.zm_anno_color_dismiss);
        mColorDismissView.setOnTouchListener(new ColorPopupDismissTouchListener(this));
        // Holds only the three drawing-tool buttons, so selectTool highlights at most one of them.
        mToolButtons = new View[]{findViewById(R.id.zm_anno_pen), findViewById(R.id.zm_anno_highlighter),
                findViewById(R.id.zm_anno_eraser)};
        for (int id : new int[]{R.id.zm_anno_fold, R.id.zm_anno_pen, R.id.zm_anno_highlighter, R.id.zm_anno_eraser,
                R.id.zm_anno_color, R.id.zm_anno_clear, R.id.zm_anno_more, R.id.zm_anno_close}) {
            findViewById(id).setOnClickListener(this);
        }

        // Each child of the colour group must have a ColorDrawable background. Any other
        // background makes the cast in the click handler throw.
        View colorAndLine = inflate(context, R.layout.zm_anno_color_line_popup, null);
        ViewGroup colors = colorAndLine.findViewById(R.id.zm_anno_colors);
        for (int i = 0; i < colors.getChildCount(); i++) {
            colors.getChildAt(i).setOnClickListener(
                    v -> mDrawingView.setAnnoColor(((ColorDrawable) v.getBackground()).getColor()));
        }
        mColorAndLineWidthView = new AnnotateDialog(colorAndLine);
        ((AnnotateLineView) colorAndLine.findViewById(R.id.zm_anno_line_view)).setListener(this, mColorAndLineWidthView);

        AnnotateClearView clearView = new AnnotateClearView(context);
        clearView.setListener(this);
        mClearDialog = new AnnotateDialog(clearView);
        // Clear and more close on an outside touch. The colour popup is not set this way;
        // mColorDismissView, shown with it, carries its own touch listener instead.
        mClearDialog.setOutsideTouchable(true);
        AnnotateMoreView moreView = new AnnotateMoreView(context);
        moreView.setListener(this);
        mMoreDialog = new AnnotateDialog(moreView);
        mMoreDialog.setOutsideTouchable(true);
        // The more view reads the saved preference for its checkbox, so the drawing view starts
        // with the stored shape-recognition setting.
        mDrawingView.setShapeRecognition(moreView.isShapeRecognitionChecked());

        // Needed so requestFocus in showToolbar can take the focus and the key listener receives
        // the back key.
        setFocusableInTouchMode(true);
        setOnKeyListener(new BackKeyListener(this));
        setVisibility(GONE);
    }

    /** 开始共享时显示 */
    public void show() {
        post(new ShowToolbarRunnable(this));
    }

    /** 结束共享时隐藏 */
    public void hide() {
        post(new HideViewRunnable(this));
    }

    void showToolbar() {
        setVisibility(VISIBLE);
        // The drawing view is made visible again because its own closeAnnoToolbar sets it GONE.
        mDrawingView.setVisibility(VISIBLE);
        requestFocus();
    }

    void hiddenView() {
        // Dismissing a popup that is not showing does nothing, so all three can be closed in any
        // state.
        mColorAndLineWidthView.dismiss();
        mClearDialog.dismiss();
        mMoreDialog.dismiss();
        setVisibility(GONE);
    }

    /** 收起或展开工具按钮 */
    void clickToolBar() {
        // Toggles only the tool row. The drawing view and any open popup stay as they are.
        mTools.setVisibility(mTools.getVisibility() == VISIBLE ? GONE : VISIBLE);
    }

    void onBackPressed() {
        // Calls hiddenView directly, without the post that hide uses.
        hiddenView();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.zm_anno_fold) {
            post(new ClickToolbarRunnable(this));
        } else if (id == R.id.zm_anno_pen) {
            selectTool(v, AnnoToolType.ANNO_TOOL_TYPE_PEN);
        } else if (id == R.id.zm_anno_highlighter) {
            selectTool(v, AnnoToolType.ANNO_TOOL_TYPE_HIGHLIGHTER);
        } else if (id == R.id.zm_anno_eraser) {
            selectTool(v, AnnoToolType.ANNO_TOOL_TYPE_ERASER);
        } else if (id == R.id.zm_anno_color) {
            mColorAndLineWidthView.showAsDropDown(v);
            // The overlay comes up with the colour popup and goes GONE when onAnnoWidthChanged
            // receives 0.
            mColorDismissView.setVisibility(VISIBLE);
        } else if (id == R.id.zm_anno_clear) {
            mClearDialog.showAsDropDown(v);
        } else if (id == R.id.zm_anno_more) {
            mMoreDialog.showAsDropDown(v);
        } else if (id == R.id.zm_anno_close) {
            hide();
        }
    }

    private void selectTool(View button, AnnoToolType tool) {
        for (View b : mToolButtons) {
            // Selection is exclusive: the clicked button is selected and the other two are
            // cleared.
            b.setSelected(b == button);
        }
        mDrawingView.setAnnoTool(tool);
    }

    @Override
    public void onAnnoWidthChanged(int width) {
        // Width 0 means the popup was dismissed and changes no width. A click on the 8 row passes
        // 8 to setAnnoWidth.
        if (width == 0) {
            mColorDismissView.setVisibility(GONE);
        } else {
            mDrawingView.setAnnoWidth(width);
        }
    }

    @Override
    public void onClearClicked(AnnotateDrawingView.AnnoClearType type) {
        mDrawingView.clearAnnotations(type);
        // The clear is recorded at once, and the popup closes after DISMISS_DELAY.
        mClearDialog.dismissLater();
    }

    @Override
    public void onNewPageClicked() {
        mDrawingView.newPage();
        mMoreDialog.dismissLater();
    }

    @Override
    public void onPageManagementClicked() {
        mDrawingView.showPageManagement();
        mMoreDialog.dismissLater();
    }

    @Override
    public void onSaveWbClicked() {
        mDrawingView.saveWhiteboard();
        mMoreDialog.dismissLater();
    }

    @Override
    public void onShapeRecognitionChecked(boolean checked) {
        // Unlike the other menu items, the toggle leaves the more popup open.
        mDrawingView.setShapeRecognition(checked);
    }
}
