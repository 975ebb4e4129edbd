/*
 * Shows the three clear choices, all, mine and others, as one vertical list. Each row gets its own
 * click listener holding this view, and mListeners receives the chosen AnnoClearType.
 */
package com.belrozo.annotate.annoDialog;

import android.content.Context;
import android.widget.LinearLayout;

import com.belrozo.annotate.AnnotateDrawingView;

import us.zoom.androidlib.R;

/**
 * "清除"菜单: 全部, 我的, 其他人的
 */
public class AnnotateClearView extends LinearLayout {

    public interface Listener {
        void onClearClicked(AnnotateDrawingView.AnnoClearType type);
    }

    /**
     * Null until setListener is called. The toolbar sets it right after construction.
     */
    Listener mListeners;

    public AnnotateClearView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        inflate(context, R.layout.zm_anno_clear_view, this);
        findViewById(R.id.zm_anno_clear_all).setOnClickListener(new ClearAllClickListener(this));
        findViewById(R.id.zm_anno_clear_my).setOnClickListener(new ClearMyClickListener(this));
        findViewById(R.id.zm_anno_clear_others).setOnClickListener(new ClearOthersClickListener(this));
    }

    public void setListener(Listener listener) {
        mListeners = listener;
    }
}
