/*
 * Keeps ZMMenuItem entries in an in-memory list and shows each one as a row of the
 * zm_item_with_choice layout, with its label, the shared icon and an optional text size. add,
 * addAll and clear only edit the list; a list already on screen shows the change after
 * notifyDataSetChanged.
 */
package us.zoom.androidlib.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import us.zoom.androidlib.R;

/**
 * List adapter for ZMMenuItem rows. Every row shows the same icon and description, visible only on
 * selected items.
 */
public class MenuItemAdapter<MenuItemType extends ZMMenuItem> extends BaseAdapter {
    private List<MenuItemType> mList = new ArrayList<>();
    private Context mContext;
    private int iconResId;
    private String iconDescription;
    /**
     * 0.0F keeps the size set in the layout; any other value goes to TextView.setTextSize, which
     * reads it in scaled pixels.
     */
    private float textSize = 0.0F;

    public MenuItemAdapter(Context context, int iconResId, String iconDescription) {
        this.mContext = context;
        this.iconResId = iconResId;
        this.iconDescription = iconDescription;
    }

    public MenuItemAdapter(Context context, int iconResId, String iconDescription, float textSize) {
        this(context, iconResId, iconDescription);
        this.textSize = textSize;
    }

    public void addAll(List<MenuItemType> list) {
        for (MenuItemType item : list) {
            this.add(item);
        }

    }

    /**
     * Varargs form; calling it with no arguments adds nothing.
     */
    public void addAll(MenuItemType... list) {
        for (MenuItemType item : list) {
            this.add(item);
        }

    }

    public void add(MenuItemType item) {
        this.mList.add(item);
    }

    public void clear() {
        this.mList.clear();
    }

    @Override
    public int getCount() {
        return this.mList.size();
    }

    @Override
    public Object getItem(int position) {
        return this.mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when items before it are added or removed.
        return position;
    }

    @Override
    @Nullable
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            // A recycled row has its text, icon and visibility set again below, so nothing carries
            // over from the item it showed before.
            view = LayoutInflater.from(this.mContext).inflate(R.layout.zm_item_with_choice, null);
        }

        TextView textView = view.findViewById(R.id.txtTitle);
        if (this.textSize != 0.0F) {
            textView.setTextSize(this.textSize);
        }
        ImageView imageView = view.findViewById(R.id.imgIcon);
        imageView.setImageResource(this.iconResId);
        imageView.setContentDescription(this.iconDescription);
        ZMMenuItem menuItem = this.mList.get(position);
        if (menuItem == null) {
            return null;
        } else {
            textView.setText(menuItem.getLabel());
            // GONE rather than INVISIBLE, so unselected rows take no icon space.
            imageView.setVisibility(menuItem.isSelected() ? View.VISIBLE : View.GONE);
            return view;
        }
    }
}
