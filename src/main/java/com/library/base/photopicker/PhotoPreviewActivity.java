/*
 * Pages through images in a ViewPager in one of three modes, picked by the extras the start
 * overloads set: a single file path, a folder key with a start position, or no extra for the
 * current selection. onCreate builds the MediaBean list for the mode, wraps it in PreviewAdapter
 * and sets the select mark and counter for the first page. Page changes and back, confirm and
 * select taps go to listener classes that receive this activity and use its package-visible
 * fields.
 */
package com.library.base.photopicker;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.library.base.R;
import com.library.base.photopicker.adapter.PhotoPagerAdapter;
import com.library.base.photopicker.utils.MediaManager;
import com.library.base.photopicker.beans.MediaBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Pages through the picker's images: the current selection, one folder from an index, or the
 * photo just taken (type 0, with no select bar). Confirming publishes the selection.
 */
public class PhotoPreviewActivity extends AppCompatActivity {
    private static final String PATH_KEY = "path";
    private static final String FLODER_KEY = "floder";
    private static final String POSITION_KEY = "position";

    /**
     * 0 for a single taken photo, 1 for a folder or the selection; set once in onCreate.
     */
    int type;
    PreviewAdapter adapter;
    View rl_show_select;
    ImageView ivSelect;
    TextView tv_num;
    ViewPager viewPager;

    public static void start(Context context) {
        context.startActivity(new Intent(context, PhotoPreviewActivity.class));
    }

    public static void start(Context context, String path) {
        context.startActivity(new Intent(context, PhotoPreviewActivity.class).putExtra(PATH_KEY, path));
    }

    public static void start(Context context, String floderKey, int position) {
        context.startActivity(new Intent(context, PhotoPreviewActivity.class)
                .putExtra(FLODER_KEY, floderKey).putExtra(POSITION_KEY, position));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_preview);
        viewPager = findViewById(R.id.viewPager);
        rl_show_select = findViewById(R.id.rl_show_select);
        ivSelect = findViewById(R.id.iv_select);
        tv_num = findViewById(R.id.tv_num);

        String path = getIntent().getStringExtra(PATH_KEY);
        String floderKey = getIntent().getStringExtra(FLODER_KEY);
        List<MediaBean> beans;
        // A path wins over a folder key when both extras are present. The bean gets id -1, starts
        // unselected and carries the file's size in bytes as a string.
        if (path != null) {
            type = 0;
            File file = new File(path);
            beans = Collections.singletonList(new MediaBean(-1, true, false, file.lastModified(),
                    String.valueOf(file.length()), file.getParent(), path, file.getName()));
            rl_show_select.setVisibility(View.GONE);
        } else if (floderKey != null) {
            type = 1;
            beans = MediaManager.getFloder(floderKey).getMediaBeanList();
        } else {
            // A copy: unselecting here removes from the live selection while the pages stay.
            type = 1;
            beans = new ArrayList<>(MediaManager.getSelectedMediaBeans());
        }
        adapter = new PreviewAdapter(this, beans);
        viewPager.setAdapter(adapter);
        // Only the folder start puts a position, so the other modes open on page 0. The position
        // must lie inside the list, because getItem reads that index directly.
        int position = getIntent().getIntExtra(POSITION_KEY, 0);
        viewPager.setCurrentItem(position);
        ivSelect.setSelected(adapter.getItem(position).isSelected());
        // Integer addition runs before the string join, so position 2 of 5 images shows "3/5".
        tv_num.setText(position + 1 + "/" + adapter.getCount());

        // Listeners are added after setCurrentItem, so the first jump reaches none of them, and
        // the select mark and counter above are set by hand for that reason.
        viewPager.addOnPageChangeListener(new PhotoPreviewPageListener(this));
        findViewById(R.id.btn_back).setOnClickListener(new PhotoPreviewBackClickListener(this));
        findViewById(R.id.commit).setOnClickListener(new PhotoPreviewConfirmClickListener(this));
        ivSelect.setOnClickListener(new PhotoPreviewSelectClickListener(this));
    }

    static class PreviewAdapter extends PhotoPagerAdapter {
        private final List<MediaBean> beans;

        PreviewAdapter(Context context, List<MediaBean> beans) {
            super(context, paths(beans), R.mipmap.icon_default_pic);
            this.beans = beans;
        }

        /**
         * Paths are built in the list's order, so page i shows beans.get(i) and getItem can map a
         * page back to its bean.
         */
        private static ArrayList<String> paths(List<MediaBean> beans) {
            ArrayList<String> paths = new ArrayList<>();
            for (MediaBean bean : beans) {
                paths.add(bean.getRealPath());
            }
            return paths;
        }

        MediaBean getItem(int position) {
            return beans.get(position);
        }
    }
}
