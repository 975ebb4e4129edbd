package com.library.base.photopicker;

import android.view.View;
import android.widget.Toast;

import com.library.base.photopicker.utils.MediaManager;
import com.library.base.photopicker.beans.MediaBean;
import com.library.base.photopicker.beans.SelectStatusEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Toggles selection of the photo shown in preview. It updates the static MediaManager selection,
 * the bean's flag and the select mark, then posts a SelectStatusEvent with the bean id and new
 * state on the default EventBus.
 */
class PhotoPreviewSelectClickListener implements View.OnClickListener {
    final PhotoPreviewActivity owner;

    PhotoPreviewSelectClickListener(PhotoPreviewActivity activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        // The mark's current state decides the action, not the bean's own flag.
        boolean isSelect = owner.ivSelect.isSelected();
        int i = owner.viewPager.getCurrentItem();
        MediaBean mediaBean = owner.adapter.getItem(i);
        if (isSelect) {//选中状态点击操作：相当于取消选择
            MediaManager.getSelectedMediaBeans().remove(mediaBean);
            mediaBean.setIsSelected(false);
            owner.ivSelect.setSelected(false);
            EventBus.getDefault().post(new SelectStatusEvent(mediaBean.getId(), false));
        } else {
            // Adding is refused once the selection already holds maxNum items: with maxNum 9 and
            // nine chosen, a tenth tap keeps the mark off, shows a toast and posts no event.
            if (MediaManager.getSelectedMediaBeans().size() >= PhotoPickerActivity.maxNum) {
                owner.ivSelect.setSelected(false);
                Toast.makeText(owner, "只能选取" + PhotoPickerActivity.maxNum + "张", Toast.LENGTH_LONG).show();
                return;
            }
            // Removing before adding keeps the bean from appearing twice in the selection list.
            MediaManager.getSelectedMediaBeans().remove(mediaBean);
            owner.ivSelect.setSelected(true);

            if (owner.ivSelect.isSelected()) {
                mediaBean.setIsSelected(true);
                MediaManager.getSelectedMediaBeans().add(mediaBean);
            }
            EventBus.getDefault().post(new SelectStatusEvent(mediaBean.getId(), true));
        }
    }
}
