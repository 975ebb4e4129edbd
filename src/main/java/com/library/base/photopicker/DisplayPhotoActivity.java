/*
 * Full-screen viewer for one or more images whose paths arrive as intent extras packed by start().
 * onCreate reads the extras in initData, then initViews chooses a layout by list size. A single
 * image goes into a standalone PhotoView, loaded from a network URL, a local path or a File extra.
 * Several images go into a ViewPager fed by PhotoPagerAdapter, with a page counter. initData must
 * run first because both branches use the placeholder resource and the Glide options it builds.
 */
package com.library.base.photopicker;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.library.base.R;
import com.library.base.photopicker.adapter.PhotoPagerAdapter;
import com.library.base.photopicker.utils.ImageUtils;

import java.io.File;
import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

/**
 * 显示图片详情的activity
 */
public class DisplayPhotoActivity extends AppCompatActivity {

    /**
     * Index of the page shown first, read from the "position" extra; only the multi-image branch
     * uses it.
     */
    private int mPosition;
    ArrayList<String> imagePaths;
    private PhotoViewViewPager viewPager;// 多张imageView的容器view
    private int defaultPicRes;// 占位图
    private RequestOptions options; // 占位图配置
    TextView photoNumberView;// 图片数量的textView

    /**
     * 初始化数据
     */
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        imagePaths = (ArrayList<String>) bundle.getSerializable("imagePaths");
        mPosition = bundle.getInt("position");
        // A defaultPic of 0 falls back to the library's own placeholder. That is the int default
        // when the extra is absent, and also what a caller gets by passing 0. The same resource
        // serves as both Glide placeholder and error image.
        defaultPicRes = bundle.getInt("defaultPic") == 0 ? R.mipmap.icon_default_pic : bundle.getInt("defaultPic");
        options = new RequestOptions().centerCrop()
                .placeholder(defaultPicRes).error(defaultPicRes)
                .priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title request and the fullscreen flag are both set before setContentView, which
        // is when requestWindowFeature has to be called.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_display_photo);
        initData();
        initViews();
        setupPageListener();
    }

    protected void setupPageListener() {
        // 多个图片，添加viewpager滑动监听
        if (imagePaths.size() > 1) {
            viewPager.addOnPageChangeListener(new DisplayPhotoPageListener(this));
        }
    }

    /**
     * 初始化控件
     */
    protected void initViews() {

        viewPager = findViewById(R.id.view_pager);
        RelativeLayout multipleRL = findViewById(R.id.multipleRL);
        PhotoView photoView = findViewById(R.id.leafletPV);
        photoNumberView = findViewById(R.id.photo_number);
        // A single path uses the standalone PhotoView and anything longer uses the pager; only the
        // pager branch sets the counter text.
        if (imagePaths.size() > 1) { // 多张图片
            showMultiplePhotos(multipleRL);
        } else { // 单张图片
            showSinglePhoto(photoView);
        }
    }

    /**
     * 开始DisplayPhotoActivity的方法
     *
     * @param imagePaths 图片路径列表
     * @param position   显示图片的位置
     * @param defaultPic 默认加载图片
     */
    public static void start(Context context, ArrayList<String> imagePaths, int position, int defaultPic) {
        // The keys written here are the ones initData reads back. The list is stored as
        // Serializable and cast back to ArrayList on read.
        Bundle bundle = new Bundle();
        bundle.putSerializable("imagePaths", imagePaths);
        bundle.putInt("position", position);
        bundle.putInt("defaultPic", defaultPic);
        Intent intent = new Intent(context, DisplayPhotoActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 显示单张图片
     */
    private void showSinglePhoto(PhotoView photoView) {
        photoView.setVisibility(View.VISIBLE);
        // The placeholder is set first so the view is not blank while the real image loads.
        photoView.setImageResource(defaultPicRes);
        photoView.setOnViewTapListener(new DisplayPhotoTapListener(this));

        // A null first path means the image comes from the "remoteFile" File extra, which start()
        // does not set. If that file is absent, the placeholder stays.
        if (imagePaths.get(0) == null) {
            // 判断是否传入了 File，如果传递了，则显示这个文件
            File sourceFile = (File) getIntent().getSerializableExtra("remoteFile");
            if (sourceFile != null && sourceFile.exists()) {
                Bitmap bitmap = BitmapFactory.decodeFile(sourceFile.getAbsolutePath());
                photoView.setImageBitmap(bitmap);
            }
            return;
        }

        // 显示网络图片
        if (ImageUtils.isNetworkUrl(imagePaths.get(0))) {
            Glide.with(this).load(imagePaths.get(0)).apply(options).into(photoView);
        } else {// 显示本地图片
            Bitmap bitmap = ImageUtils.loadBitmap(imagePaths.get(0));
            photoView.setImageBitmap(bitmap);
        }
    }

    /**
     * 显示多张图片
     *
     * @param multipleRL 显示多张图片的viewPager的容器view
     */
    private void showMultiplePhotos(RelativeLayout multipleRL) {
        multipleRL.setVisibility(View.VISIBLE);
        PhotoPagerAdapter photoPagerAdapter = new PhotoPagerAdapter(this, imagePaths, defaultPicRes);
        viewPager.setAdapter(photoPagerAdapter);
        viewPager.setCurrentItem(mPosition);
        // The counter is 1-based: position 2 in a list of 5 shows "3/5".
        photoNumberView.setText(mPosition + 1 + "/" + imagePaths.size());
    }
}
