package com.library.base.photopicker;

import android.view.View;
import android.widget.AdapterView;

import com.library.base.R;
import com.library.base.photopicker.adapter.FolderAdapter;
import com.library.base.photopicker.utils.ImageUtils;
import com.library.base.photopicker.utils.MediaManager;
import com.library.base.photopicker.beans.MediaFloder;

import java.util.Iterator;
import java.util.List;

/**
 * Switches the picker grid to the tapped folder. It marks that folder as the only selected one,
 * refills the activity's mediaBeans list with the folder's items, and resets the grid adapter and
 * labels. Finally it closes the folder panel through toggle.
 */
class PhotoPickerFolderItemClickListener implements AdapterView.OnItemClickListener {
    final PhotoPickerActivity owner;
    final List folders;
    final FolderAdapter folderAdapter;

    PhotoPickerFolderItemClickListener(PhotoPickerActivity activity, List list, FolderAdapter folderAdapter) {
        owner = activity;
        folders = list;
        this.folderAdapter = folderAdapter;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Every folder's flag is cleared first, so exactly one folder is marked after the tap.
        for (Iterator<MediaFloder> iterator = folders.iterator(); iterator.hasNext(); ) {
            MediaFloder floder = iterator.next();
            floder.setIsSelected(false);
        }
        MediaFloder floder = (MediaFloder) folders.get(position);
        floder.setIsSelected(true);
        folderAdapter.notifyDataSetChanged();
        // mediaBeans is cleared and refilled in place, so any holder of this same list object sees
        // the new folder's items.
        owner.mediaBeans.clear();
        owner.mediaBeans.addAll(floder.getMediaBeanList());
        String name = floder.getName();
        // The camera entry is only offered in the "all photos" folder
        if (MediaManager.ALL_IMAGES_FOLDER.equals(name)) {
            owner.gridAdapter.setShowCamera(owner.showCamera);
        } else {
            owner.gridAdapter.setShowCamera(false);
        }
        // Setting the adapter again makes the grid rebuild from the refilled list, with the camera
        // flag just chosen.
        owner.recyclerView.setAdapter(owner.gridAdapter);
        owner.gridAdapter.setFloderName(floder.getDirPath());
        // The counter shows the new folder's item count, formatted with the photos_num string
        // resource.
        owner.previewView.setText(ImageUtils.formatString(owner.getApplicationContext(), R.string.photos_num, Integer.valueOf(owner.mediaBeans.size())));
        owner.floderNameView.setText(floder.getName());
        owner.toggle();
    }
}
