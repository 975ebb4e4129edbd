package us.zoom.androidlib.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;

/**
 * A menu list in a popup. While it shows, the activity's window is dimmed; a tap on an item tells
 * the item listener and closes the menu.
 */
public class MenuPopup extends PopupWindow {

    public interface OnMenuItemClickListener {
        void onMenuItemClick(ZMMenuItem item);
    }

    public interface OnMenuDismissListener {
        void onDismiss(MenuPopup popup);
    }

    private static final float DIM_ALPHA = 0.6f;

    final Activity mActivity;
    final MenuAdapter<? extends ZMMenuItem> mAdapter;
    OnMenuDismissListener mDismissListener;
    private OnMenuItemClickListener mItemClickListener;

    public MenuPopup(Activity activity, MenuAdapter<? extends ZMMenuItem> adapter) {
        super(activity);
        mActivity = activity;
        mAdapter = adapter;
        ListView listView = new ListView(activity);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ItemClickHandler(this));
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setFocusable(true);
        setOutsideTouchable(true);
        setOnDismissListener(new PopupDismissHandler(this));
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setOnMenuDismissListener(OnMenuDismissListener listener) {
        mDismissListener = listener;
    }

    public void show(View anchor) {
        showAsDropDown(anchor);
        setWindowAlpha(mActivity, DIM_ALPHA);
    }

    void setWindowAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    void onMenuItemClick(ZMMenuItem item) {
        if (mItemClickListener != null) {
            mItemClickListener.onMenuItemClick(item);
        }
        dismiss();
    }
}
