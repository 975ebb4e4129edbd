/*
 * Wraps a content view in a popup sized to its content. dismissLater closes the popup after
 * DISMISS_DELAY milliseconds.
 */
package com.belrozo.annotate.annoDialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 批注工具栏的弹出菜单(清除, 颜色和线宽, 更多)
 */
public class AnnotateDialog extends PopupWindow {

    public static final long DISMISS_DELAY = 300;

    public AnnotateDialog(View content) {
        super(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent background, so only the content view's own drawing shows.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /** 选择后稍后关闭, 让选中的一项先显示出来 */
    public void dismissLater() {
        // Posted on the content view's queue, so the close happens 300 ms later on the UI thread.
        getContentView().postDelayed(new DismissDialogTask(this), DISMISS_DELAY);
    }
}
