/*
 * Lists the four line widths, each row with its own click listener. setListener hooks the hosting
 * popup's dismissal as well. updateSelection keeps the highlight on one row.
 */
package com.belrozo.annotate.annoDialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import us.zoom.androidlib.R;

/**
 * 线宽菜单: 2, 4, 8, 12; 选中的一行高亮
 */
public class AnnotateLineView extends LinearLayout {

    public interface Listener {
        /** 0: 菜单已关闭, 线宽不变 */
        void onAnnoWidthChanged(int width);
    }

    /**
     * Receives both the row choices and the 0 that dismissal sends, so it must be set before the
     * popup can close.
     */
    Listener mListeners;
    View mLine2;
    View mLine4;
    View mLine8;
    View mLine12;

    public AnnotateLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.zm_anno_line_view, this);
        mLine2 = findViewById(R.id.zm_anno_line2);
        mLine4 = findViewById(R.id.zm_anno_line4);
        mLine8 = findViewById(R.id.zm_anno_line8);
        mLine12 = findViewById(R.id.zm_anno_line12);
        mLine2.setOnClickListener(new LineWidth2ClickListener(this));
        mLine4.setOnClickListener(new LineWidth4ClickListener(this));
        mLine8.setOnClickListener(new LineWidth8ClickListener(this));
        mLine12.setOnClickListener(new LineWidth12ClickListener(this));
    }

    /** Set before the popup can be dismissed: its dismissal reports 0. */
    public void setListener(Listener listener, PopupWindow popup) {
        mListeners = listener;
        // Replaces any dismiss listener the popup already had.
        popup.setOnDismissListener(new LineWidthDismissListener(this));
    }

    void updateSelection(View selected) {
        // Exactly the selected row is highlighted. Passing a view that is none of the four clears
        // all of them.
        for (View line : new View[]{mLine2, mLine4, mLine8, mLine12}) {
            line.setSelected(line == selected);
        }
    }
}
