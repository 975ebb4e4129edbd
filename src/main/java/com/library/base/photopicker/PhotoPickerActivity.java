/*
 * Image picker screen that reads its options from the intent and loads local images in the
 * background through PhotoPickerLoadTask. It shows them in a three-column grid and lets the user
 * switch album folders from a sliding list. Selection state lives in the MediaManager singleton.
 * The grid adapter reports changes through PhotoGridListener and EventBus SelectStatusEvents, and
 * both paths refresh the preview and confirm buttons from that shared selection. The camera flow
 * saves to a file created here and hands it to PhotoPreviewActivity.
 */
package com.library.base.photopicker;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.library.base.R;
import com.library.base.photopicker.adapter.FolderAdapter;
import com.library.base.photopicker.adapter.MediaGridAdapter;
import com.library.base.photopicker.utils.ImageUtils;
import com.library.base.photopicker.utils.MediaManager;
import com.library.base.photopicker.beans.MediaBean;
import com.library.base.photopicker.beans.MediaFloder;
import com.library.base.photopicker.beans.SelectImageEvent;
import com.library.base.photopicker.beans.SelectStatusEvent;
import com.library.base.utils.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhotoPickerActivity extends AppCompatActivity implements MediaGridAdapter.PhotoGridListener {

    public static final String TAG = "PhotoPickerActivity";
    public static final String RESULT_KEY = "picker_result";

    public static final String PHOTO_KEY = "photo";
    public static final String SHOW_CAMERA_KEY = "is_show_camera";
    public static final int CALLBACK_SINGLE = 0;// 单选
    public static final int CALLBACK_MULTI = 1;// 多选
    public static final String FLAG_KEY = "flag";
    public static final String MAX_NUM_KEY = "max_num";
    public static final int MODE_SINGLE = 0;// 单选
    public static final int MODE_MULTI = 1;// 多选
    public static final int DEFAULT_MAX_NUM = 9;
    /**
     * Static, so each launch overwrites the value for every instance. onSelectionChanged reads it
     * and the grid adapter receives it.
     */
    public static int maxNum;
    public static int callBackType;
    boolean showCamera = false;
    public static final int REQUEST_CAMERA = 1;// 拍照请求码
    TextView previewView;// 预览按钮
    MediaManager dataManager;// 媒体数据管理器
    List<MediaBean> mediaBeans = new ArrayList<>(); // 全部图片
    private Button commitButton;
    TextView floderNameView; // 相册文件夹名
    /**
     * floderShowing decides which animator toggle runs next; floderInitialized guards the one-time
     * ViewStub inflation in showFloderList.
     */
    boolean floderShowing = false;
    boolean floderInitialized = false;
    /**
     * Both stay empty until setupFloderAnimation fills them on the first showFloderList call;
     * toggle starts one of them.
     */
    AnimatorSet showAnimator = new AnimatorSet();
    AnimatorSet hideAnimator = new AnimatorSet();
    MediaGridAdapter gridAdapter;
    private ListView floderListView;
    ProgressDialog progressDialog;
    GridLayoutManager manager;
    /**
     * Set in openCamera and read back in onActivityResult; the null checks there cover a result
     * arriving before any file was created.
     */
    private File cameraImageFile;// 拍摄好的照片文件
    private String flag;// 打开相册的额外参数
    private String pickerFlag;
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_picker);
        // Registration happens before any view or adapter exists. Both subscribers are sticky, so
        // a matching sticky event already posted is delivered during this call.
        EventBus.getDefault().register(this);
        initParams();
        initViews();
        // Without mounted storage the load task never runs, so the grid stays empty and
        // gridAdapter stays null.
        if (!ImageUtils.isSdCardMounted()) {
            Toast.makeText(this, "没有存储卡", Toast.LENGTH_SHORT).show();
            return;
        }
        // onImagesLoaded dismisses progressDialog, so that dialog must be assigned before loading
        // completes.
        loadTask.execute();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A preview has published the result (which clears MediaManager), so the picker is done.
        if (gridAdapter != null && MediaManager.getSelectedMediaBeans() == null) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    // 获取从 activity 传递进来的参数
    private void initParams() {
        // 获取传进来的参数
        showCamera = getIntent().getBooleanExtra(SHOW_CAMERA_KEY, false);
        flag = getIntent().getStringExtra(FLAG_KEY);
        // Defaults are camera tile off, at most 9 selections and the multi-select callback. The
        // callback type is read under the literal key "callBackType".
        maxNum = getIntent().getIntExtra(MAX_NUM_KEY, DEFAULT_MAX_NUM);
        callBackType = getIntent().getIntExtra("callBackType", CALLBACK_MULTI);
        dataManager = MediaManager.getInstance();
        // The shared manager is re-initialised on every launch with the application context rather
        // than this activity.
        dataManager.init(getApplicationContext(), flag, callBackType);
    }

    private void initViews() {
        // 列表
        recyclerView = findViewById(R.id.photo_recyclerview);
        // 预览按钮
        previewView = findViewById(R.id.btn_preview);
        // 确定按钮
        commitButton = findViewById(R.id.commit);
        commitButton.setOnClickListener(new PhotoPickerConfirmClickListener(this));
        previewView.setOnClickListener(new PhotoPickerPreviewClickListener(this));

        // 文件夹名称
        floderNameView = findViewById(R.id.floder_name);

        // 底部打开子相册控件
        RelativeLayout tabLayout = findViewById(R.id.bottom_tab_bar);
        tabLayout.setOnTouchListener(new PhotoPickerTouchConsumer(this)); // 防止点击穿透
        // 返回键
        ImageView backView = findViewById(R.id.btn_back);
        backView.setOnClickListener(new PhotoPickerBackClickListener(this));

        // 初始化列表布局
        manager = new GridLayoutManager(this, 3);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
    }


    /**
     * 打开系统相机
     */
    @Override
    public void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 判断有无照相机
        if (intent.resolveActivity(getPackageManager()) != null) {
            // 创建用来保存照片的文件
            cameraImageFile = ImageUtils.createImageFile(getApplicationContext());
            // 跳转到系统照相机
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraImageFile));
            startActivityForResult(intent, REQUEST_CAMERA);
        } else {
            Toast.makeText(getApplicationContext(), "没找到摄像头", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CAMERA) {
            // 相机返回结果
            if (resultCode == RESULT_OK) {
                if (cameraImageFile != null) {
                    PhotoPreviewActivity.start(this, cameraImageFile.getAbsolutePath());
                }
            } else { // 没有拍照成功，则删除创建好的图片文件
                if (cameraImageFile != null && cameraImageFile.exists()) {
                    cameraImageFile.delete();
                }
            }
        }
    }

    @Override
    public void onSelectionChanged(int type, int selectCount, boolean isSelect) {
        if (MediaManager.getSelectedMediaBeans() != null && MediaManager.getSelectedMediaBeans().size() > 0) {
            commitButton.setVisibility(View.VISIBLE);
            previewView.setVisibility(View.VISIBLE);
            // 展示选中的图片数量
            previewView.setText("预览(" + MediaManager.getSelectedMediaBeans().size() + ")");
            commitButton.setText("确定(" + MediaManager.getSelectedMediaBeans().size() + "/" + maxNum + ")");
        } else {
            previewView.setVisibility(View.GONE);
            commitButton.setVisibility(View.GONE);
        }
    }

    /**
     * 对话框显示文件夹
     */
   final void showFloderList(List<MediaFloder> floders) {
        // A ViewStub can be inflated only once, so setup runs on the first call. Later calls only
        // toggle and ignore the floders argument.
        if (!floderInitialized) {
            // 延迟初始化
            ViewStub stub = findViewById(R.id.floder_stub);
            stub.inflate();
            View dim = findViewById(R.id.dim_layout);
            // 显示文件夹列表
            floderListView = findViewById(R.id.listview_floder);
            final FolderAdapter adapter = new FolderAdapter(this, floders);
            floderListView.setAdapter(adapter);
            floderListView.setOnItemClickListener(new PhotoPickerFolderItemClickListener(this,floders, adapter));

            // 设置文件夹显示、消失的点击监听
            dim.setOnTouchListener(new PhotoPickerFolderToggleTouchListener(this));
            // 设置文件夹列表显示、隐藏的动画
            setupFloderAnimation(dim);
            floderInitialized = true;
        }
        toggle();
    }

    /**
     * Each call runs the opposite animator. floderShowing flips when the animation starts, not
     * when it ends.
     */
    final void toggle() {
        if (floderShowing) {
            hideAnimator.start();
            floderShowing = false;
        } else {
            showAnimator.start();
            floderShowing = true;
        }
    }

    /**
     * 加载完成本地图片
     */
    final void onImagesLoaded() {
        // 填充全部图片
        progressDialog.dismiss();
        // The grid starts on the all-images folder, whose list is appended to mediaBeans.
        mediaBeans.addAll(dataManager.getFloder(MediaManager.ALL_IMAGES_FOLDER).getMediaBeanList());
        gridAdapter = new MediaGridAdapter(this, MediaManager.ALL_IMAGES_FOLDER, mediaBeans, this);
        // 是否显示拍照
        gridAdapter.setShowCamera(showCamera);
        // 设置最大可选数量
        gridAdapter.setMaxNum(maxNum);
        recyclerView.setAdapter(gridAdapter);

        // 整理相册数据
        Set<String> floderNames = dataManager.getFloderMap().keySet();
        List<MediaFloder> floders = new ArrayList<>();
        for (String floderName : floderNames) {
            if (MediaManager.ALL_IMAGES_FOLDER.equals(floderName)) {
                // 保证【全部图片】在列表第一栏
                MediaFloder mediaFloder = dataManager.getFloderMap().get(floderName);
                mediaFloder.setIsSelected(true); // 选中
                floders.add(0, mediaFloder);
            } else {
                floders.add(dataManager.getFloderMap().get(floderName));
            }
        }

        // 添加文件夹切换事件
        floderNameView.setOnClickListener(new PhotoPickerAlbumClickListener(this, floders));
    }

    /**
     * 加载本地图片列表
     */
    private AsyncTask loadTask = new PhotoPickerLoadTask(this);

    /**
     * 设置文件夹列表显示、隐藏的动画
     */
    private void setupFloderAnimation(View dim) {
        // 计算anim偏移量
        int imageSize;
        TypedValue typedValue = new TypedValue();
        // The offset is screen width minus three action-bar heights. With a 1080 px screen and a
        // 168 px bar that is 1080 - 504 = 576 px. If the attribute cannot be resolved, the list
        // slides the full screen width.
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
            imageSize = TypedValue.complexToDimensionPixelSize(typedValue.data, getResources().getDisplayMetrics());
            imageSize = imageSize * 3;
        } else {
            imageSize = 0;
        }
        int offset = ImageUtils.getScreenWidth(this) - imageSize;

        // view的显示隐藏动画
        ObjectAnimator dimShowAnimator = ObjectAnimator.ofFloat(dim, "alpha", 0f, 0.7f);
        ObjectAnimator dimHideAnimator = ObjectAnimator.ofFloat(dim, "alpha", 0.7f, 0f);
        // listView的显示隐藏动画
        ObjectAnimator floderShowAnimator = ObjectAnimator.ofFloat(floderListView, "translationY", offset, 0);
        ObjectAnimator floderHideAnimator = ObjectAnimator.ofFloat(floderListView, "translationY", 0, offset);

        // 添加动画
        LinearInterpolator interpolator = new LinearInterpolator();
        showAnimator.play(floderShowAnimator).with(dimShowAnimator);
        showAnimator.setDuration(300);
        showAnimator.setInterpolator(interpolator);
        hideAnimator.play(floderHideAnimator).with(dimHideAnimator);
        hideAnimator.setDuration(300);
        hideAnimator.setInterpolator(interpolator);
    }

    public void showFloder(MediaFloder floder) {
        // Replaces the adapter's list without touching mediaBeans, then redraws the whole grid.
        gridAdapter.setMediaBeans(floder.getMediaBeanList());
        gridAdapter.notifyDataSetChanged();
    }

    /**
     * Any SelectImageEvent closes the picker, including a sticky one delivered at registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSelectImageEvent(SelectImageEvent selectImageEvent) {
        finish();
    }

    /**
     * 监听更新 ui 的事件
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSelectStatusEvent(SelectStatusEvent event) {
        // These are adapter positions. getListIndex maps them to list indexes so the loop only
        // scans items currently on screen.
        int firstPosition = manager.findFirstVisibleItemPosition();
        int lastPosition = manager.findLastVisibleItemPosition();
        Integer first = gridAdapter.getListIndex(firstPosition);
        Integer last = gridAdapter.getListIndex(lastPosition);
        // A null first index falls back to 0. A null last index skips the scan, but the buttons
        // are still refreshed below.
        if (first == null) first = 0;
        if (first != null && last != null) {
            // 仅在当前屏幕显示项中进行搜索(== ListView#getChildCount())
            if (first >= 0 && last >= 0 && gridAdapter.getMediaBeans() != null) {
                for (int index = first; index <= last; index++) {
                    // 找到目标 itemc 视图，并且更新 ui
                    if (gridAdapter.getMediaBeans().get(index).getId() == event.imageId) {
                        gridAdapter.getMediaBeans().get(index).setIsSelected(event.isSelect);
                        // When the camera tile is shown it occupies adapter position 0, so list
                        // index 4 is notified as position 5.
                        gridAdapter.notifyItemChanged(gridAdapter.isShowCamera() ? index + 1 : index);
                    }
                }
            }
        }
        // 更新选中状态
        onSelectionChanged(0, event.imageId, event.isSelect);
    }

    public static void launch(Context context, boolean showCamera, String pickerFlag, int maxNum, int callBackType) {
        String[] needPermissions = {
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
        };
        PhotoPickerLaunchCallback launchCallback = new PhotoPickerLaunchCallback(context, showCamera, pickerFlag, maxNum, callBackType);
        // The context is cast to Activity, so launch must be called with an Activity. The picker
        // arguments travel inside the callback passed to the permission request.
        AppUtils.requestPermissions(launchCallback, (Activity) context, needPermissions);
    }

}
