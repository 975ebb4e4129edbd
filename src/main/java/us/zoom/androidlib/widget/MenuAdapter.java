/*
 * Backs a menu list. Items are kept in insertion order in an in-memory list, and getView inflates
 * the row layout only when no recycled view is passed. bindView then fills the label, background,
 * optional icon and optional check mark from each item. Display flags are set by the constructors
 * or setShowCheck and are read on every bind, so changes show on the next redraw.
 */
package us.zoom.androidlib.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import us.zoom.androidlib.R;

public class MenuAdapter<MenuItemType extends ZMMenuItem> extends BaseAdapter {
    private Context mContext;
    @NonNull
    private List<MenuItemType> mList = new ArrayList<>();

    private boolean showIcon = false;
    private boolean showCheck = false;
    private boolean singleLine = false;
    /**
     * Zero means keep the layout's own text size; any other value is passed to setTextSize on each
     * bind.
     */
    private float textSize = 0;

    public MenuAdapter(Context ctx, boolean showIcon) {
        mContext = ctx;
        this.showIcon = showIcon;
    }

    /**
     * Icons stay hidden with this constructor, since it passes false for showIcon.
     */
    public MenuAdapter(Context ctx, boolean singleLine, float textSize) {
        this(ctx, false);
        this.singleLine = singleLine;
        this.textSize = textSize;
    }

    public void addItems(@NonNull List<MenuItemType> itemList) {
        for (MenuItemType item : itemList) {
            add(item);
        }
    }

    public void setShowCheck(boolean showCheck) {
        this.showCheck = showCheck;
    }

    public void addItems(MenuItemType... items) {
        for (MenuItemType item : items) {
            add(item);
        }
    }

    public void add(MenuItemType item) {
        mList.add(item);
    }

    public void clear() {
        mList.clear();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable across a clear and refill.
        return position;
    }

    /**
     * Subclasses can override this to supply another row layout; bindView expects it to contain
     * check, imgIcon and txtLabel views.
     */
    protected int getLayoutId() {
        return R.layout.zm_menu_item;
    }

    @Nullable
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v;
        if (convertView == null) {
            v = createItemView(LayoutInflater.from(mContext), parent);
        } else {
            v = convertView;
        }
        ZMMenuItem item = mList.get(position);
        // A null entry yields a null row instead of being bound.
        if (item == null) {
            return null;
        }
        bindView(v, (MenuItemType) item);
        return v;
    }

    public boolean isShowIcon() {
        return showIcon;
    }

    public boolean isShowCheck() {
        return showCheck;
    }

    private View createItemView(@NonNull LayoutInflater layoutInflater, ViewGroup parent) {
        return layoutInflater.inflate(getLayoutId(), parent, false);
    }

    protected void bindView(@NonNull View view, @NonNull MenuItemType item) {
        ZMCheckedTextView ckhCheck = view.findViewById(R.id.check);
        ImageView imgIcon = view.findViewById(R.id.imgIcon);
        TextView txtLabel = view.findViewById(R.id.txtLabel);
        // Set on every bind because rows are recycled and may carry a previous row's state.
        txtLabel.setSingleLine(singleLine);
        if (this.textSize != 0) {
            txtLabel.setTextSize(this.textSize);
        }
        // Disabled items get a gray background and others white; both branches are needed so a
        // recycled row does not keep the wrong color.
        if (item.isDisable()) {
            view.setBackgroundResource(R.color.zm_ui_kit_color_gray_E4E4ED);
        } else {
            view.setBackgroundResource(R.color.zm_ui_kit_color_white_ffffff);
        }
        txtLabel.setText(item.getLabel());
        if (isShowIcon()) {
            imgIcon.setVisibility(View.VISIBLE);
            imgIcon.setImageDrawable(item.getIcon());
        } else {
            imgIcon.setVisibility(View.GONE);
        }

        if (isShowCheck()) {
            ckhCheck.setVisibility(View.VISIBLE);
            ckhCheck.setChecked(item.isSelected());
        } else {
            ckhCheck.setVisibility(View.GONE);
        }
    }

}
