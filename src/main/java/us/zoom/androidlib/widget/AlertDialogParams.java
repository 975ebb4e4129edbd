/*
 * Holds every setting needed to build an alert dialog: texts, icon, buttons and their listeners,
 * list content, custom views, and layout and window options. Most members are plain getters and
 * setters. setMsg, setAdapter and setView also set the content type, so whichever of them runs
 * last decides what kind of body the dialog gets, and setType overrides it directly. The field
 * initialisers and the constructor give a fresh instance these defaults: cancelable, dimmed
 * background, the ZMDialog_Material theme, no checked item and type TYPE_NONE.
 */
package us.zoom.androidlib.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ListAdapter;

import us.zoom.androidlib.R;

class AlertDialogParams {
    /**
     * Content-type codes stored in type. The setters below write the same values as literals (1
     * for message, 2 for adapter, 5 for view), and only setType can produce 3 or 4.
     */
    public static final int TYPE_NONE = 0;
    public static final int TYPE_MESSAGE = 1;
    public static final int TYPE_ADAPTER = 2;
    public static final int TYPE_SINGLE_CHOICE_ITEMS = 3;
    public static final int TYPE_ITEMS = 4;
    public static final int TYPE_VIEW = 5;
    private boolean showTitle = false;
    private Context context;
    private String title;
    private String msg;
    private Drawable icon;
    private ListAdapter adapter;
    private CharSequence[] items;
    private boolean fullWidth;
    private boolean scrollable;
    /**
     * Current content type, one of the TYPE_ constants; setMsg shows how it moves as setters run.
     */
    private int type;
    private View mView;
    private String mPositiveButtonText;
    private String mNeutralButtonText;
    private String mNegativeButtonText;
    private DialogInterface.OnClickListener positiveButtonListener;
    private DialogInterface.OnClickListener negativeButtonListener;
    private DialogInterface.OnClickListener neutralButtonListener;
    private boolean cancelable;
    private boolean cancelOnTouchOutside = false;
    /**
     * Holds whatever BaseDialog was handed to setDialog; nothing in this class creates one.
     */
    private BaseDialog dialog;
    /**
     * Window dim level, kept separately from the dimBackground flag; it stays 0.0F until
     * setDimAmount is called.
     */
    private float dimAmount = 0.0F;
    private View mTitleView;
    private DialogInterface.OnClickListener itemClickListener;
    private int gravity = 0;
    /**
     * -1 lies outside every list index, so a fresh instance has no checked item.
     */
    private int checkedItem = -1;
    private int[] checkedItems;
    /**
     * 0 is never a valid Android resource id, so 0 means no layout was set.
     */
    private int layoutId = 0;
    private int theme;
    private boolean isSingleChoice;
    private DialogInterface.OnDismissListener dismissListener;
    private ContentPadding mContentPadding;
    private boolean mViewSpacingSpecified;
    private boolean dimBackground;

    AlertDialogParams(Context context) {
        // These defaults differ from Java's zero values for theme, dimBackground and cancelable,
        // so a bare instance gives a cancelable, dimmed dialog with the library theme.
        this.theme = R.style.ZMDialog_Material;
        this.dimBackground = true;
        this.context = context;
        this.cancelable = true;
        this.type = 0;
    }

    public void setCancelOnTouchOutside(boolean cancelOnTouchOutside) {
        this.cancelOnTouchOutside = cancelOnTouchOutside;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public void setCheckedItem(int checkedItem) {
        this.checkedItem = checkedItem;
    }

    public void setFullWidth(boolean fullWidth) {
        this.fullWidth = fullWidth;
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    public void setSingleChoice(boolean isSingleChoice) {
        this.isSingleChoice = isSingleChoice;
    }

    public void setViewSpacingSpecified(boolean mViewSpacingSpecified) {
        this.mViewSpacingSpecified = mViewSpacingSpecified;
    }

    public ListAdapter getAdapter() {
        return this.adapter;
    }

    public int getCheckedItem() {
        return this.checkedItem;
    }

    /**
     * Returns the same array that was passed to setCheckedItems, so changes made to it by either
     * side are shared.
     */
    public int[] getCheckedItems() {
        return this.checkedItems;
    }

    public AlertDialogParams.ContentPadding getContentPadding() {
        // Null until setContentPadding has been called.
        return this.mContentPadding;
    }

    public DialogInterface.OnDismissListener getDismissListener() {
        return this.dismissListener;
    }

    public int getLayoutId() {
        return this.layoutId;
    }

    public DialogInterface.OnClickListener getItemClickListener() {
        return this.itemClickListener;
    }

    public void setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
    }

    public DialogInterface.OnClickListener getPositiveButtonListener() {
        return this.positiveButtonListener;
    }

    public DialogInterface.OnClickListener getNeutralButtonListener() {
        return this.neutralButtonListener;
    }

    public DialogInterface.OnClickListener getNegativeButtonListener() {
        return this.negativeButtonListener;
    }

    public float getDimAmount() {
        return this.dimAmount;
    }

    public int getGravity() {
        return this.gravity;
    }

    public View getTitleView() {
        return this.mTitleView;
    }

    public String getNegativeButtonText() {
        return this.mNegativeButtonText;
    }

    public String getNeutralButtonText() {
        return this.mNeutralButtonText;
    }

    public String getPositiveButtonText() {
        return this.mPositiveButtonText;
    }

    public View getView() {
        return this.mView;
    }

    public boolean isDimBackground() {
        return this.dimBackground;
    }

    public boolean isFullWidth() {
        return this.fullWidth;
    }

    public boolean isScrollable() {
        return this.scrollable;
    }

    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        // Switches type to TYPE_ADAPTER even if a message or view was set earlier. That earlier
        // content stays stored, but type no longer selects it.
        this.type = 2;
    }

    public boolean isSingleChoice() {
        return this.isSingleChoice;
    }

    public void setItemClickListener(DialogInterface.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public boolean isCancelOnTouchOutside() {
        return this.cancelOnTouchOutside;
    }

    public void setPositiveButtonListener(DialogInterface.OnClickListener positiveButtonListener) {
        this.positiveButtonListener = positiveButtonListener;
    }

    public boolean isShowTitle() {
        return this.showTitle;
    }

    public void setNeutralButtonListener(DialogInterface.OnClickListener neutralButtonListener) {
        this.neutralButtonListener = neutralButtonListener;
    }

    public boolean isViewSpacingSpecified() {
        return this.mViewSpacingSpecified;
    }

    public void setNegativeButtonListener(DialogInterface.OnClickListener negativeButtonListener) {
        this.negativeButtonListener = negativeButtonListener;
    }

    public void setCheckedItems(int[] checkedItems) {
        this.checkedItems = checkedItems;
    }

    public Context getContext() {
        return this.context;
    }

    public BaseDialog getDialog() {
        return this.dialog;
    }

    public Drawable getIcon() {
        return this.icon;
    }

    public CharSequence[] getItems() {
        return this.items;
    }

    public String getMsg() {
        return this.msg;
    }

    public int getTheme() {
        return this.theme;
    }

    public String getTitle() {
        return this.title;
    }

    public int getType() {
        return this.type;
    }

    public void setDialog(BaseDialog dialog) {
        this.dialog = dialog;
    }

    public boolean isCancelable() {
        return this.cancelable;
    }

    public void setNegativeButtonText(String mNegativeButtonText) {
        this.mNegativeButtonText = mNegativeButtonText;
    }

    public void setNeutralButtonText(String mNeutralButtonText) {
        this.mNeutralButtonText = mNeutralButtonText;
    }

    public void setPositiveButtonText(String mPositiveButtonText) {
        this.mPositiveButtonText = mPositiveButtonText;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    /**
     * Each call builds a new ContentPadding and replaces the old one, so all four sides must be
     * given together.
     */
    public void setContentPadding(int left, int top, int right, int bottom) {
        this.mContentPadding = new ContentPadding();
        this.mContentPadding.left = left;
        this.mContentPadding.top = top;
        this.mContentPadding.right = right;
        this.mContentPadding.bottom = bottom;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    /**
     * A non-null message makes this a message dialog. Null clears the type only when it is
     * currently TYPE_MESSAGE: after setView then setMsg(null) the type stays 5, while setMsg("x")
     * then setMsg(null) returns it to 0.
     */
    public void setMsg(String msg) {
        this.msg = msg;
        if (msg != null) {
            this.type = 1;
        } else if (this.type == 1) {
            this.type = 0;
        }

    }

    public void setTheme(int theme) {
        this.theme = theme;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTitleView(View view) {
        this.mTitleView = view;
    }

    public void setView(View view) {
        this.mView = view;
        // As with setAdapter, setting a view switches type to TYPE_VIEW, even when the view is
        // null.
        this.type = 5;
    }

    public void setDimBackground(boolean dimBackground) {
        this.dimBackground = dimBackground;
    }

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    public void setIcon(int resId) {
        // Loads the drawable at once from the current context, which must be non-null. A later
        // setContext does not reload it, and the result replaces any icon set through the Drawable
        // overload.
        this.icon = this.context.getResources().getDrawable(resId);
    }

    public void setDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setItems(CharSequence[] items) {
        // Storing items leaves type unchanged; pairing them with TYPE_ITEMS or
        // TYPE_SINGLE_CHOICE_ITEMS takes an explicit setType call.
        this.items = items;
    }

    /**
     * Inner, non-static class, so each instance refers to its enclosing AlertDialogParams;
     * setContentPadding fills its package-private fields directly.
     */
    public class ContentPadding {
        int left;
        int top;
        int right;
        int bottom;

        public ContentPadding() {
        }
    }
}
