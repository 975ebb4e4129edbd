/*
 * Shows the more menu: three action rows and a shape-recognition checkbox. The checkbox starts
 * from a stored preference. Each row has its own click listener holding this view.
 * isShapeRecognitionChecked lets the toolbar read the current state.
 */
package com.belrozo.annotate.annoDialog;

import android.content.Context;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import com.belrozo.videobox.util.PreferenceUtil;

import us.zoom.androidlib.R;

/**
 * "更多"菜单: 新建页面, 页面管理, 保存白板, 图形识别(开关, 保存在设置里)
 */
public class AnnotateMoreView extends LinearLayout {

    public interface Listener {
        void onNewPageClicked();

        void onPageManagementClicked();

        void onSaveWbClicked();

        void onShapeRecognitionChecked(boolean checked);
    }

    Listener mListeners;
    CheckedTextView mShapeRecogniton;

    public AnnotateMoreView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        inflate(context, R.layout.zm_anno_more_view, this);
        findViewById(R.id.zm_anno_new_page).setOnClickListener(new NewPageClickListener(this));
        findViewById(R.id.zm_anno_page_management).setOnClickListener(new PageManagementClickListener(this));
        findViewById(R.id.zm_anno_save_wb).setOnClickListener(new SaveWbClickListener(this));
        mShapeRecogniton = findViewById(R.id.zm_anno_shape_recognition);
        // Stored as an int. A value of 1 checks the box; 0 (the default when nothing is stored) or
        // any other value leaves it unchecked.
        mShapeRecogniton.setChecked(PreferenceUtil.readIntValue("annotate_shape_recognition", 0) == 1);
        mShapeRecogniton.setOnClickListener(new ShapeRecognitionClickListener(this));
    }

    public void setListener(Listener listener) {
        mListeners = listener;
    }

    public boolean isShapeRecognitionChecked() {
        // Gives the box's current state, whether from the preference or from a later click.
        return mShapeRecogniton.isChecked();
    }
}
