package us.zoom.androidlib.widget;

import android.view.View;
import android.widget.AdapterView;

/**
 * Forwards list taps to the popup and ignores any entry that is not a ZMMenuItem.
 */
class ItemClickHandler implements AdapterView.OnItemClickListener {

    final MenuPopup menuPopup;

    ItemClickHandler(MenuPopup menuPopup) {
        this.menuPopup = menuPopup;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        final Object item = menuPopup.mAdapter.getItem(position);
        if (!(item instanceof ZMMenuItem)) {
            return;
        }
        final ZMMenuItem menuItem = (ZMMenuItem) item;
        menuPopup.onMenuItemClick(menuItem);
    }
}
