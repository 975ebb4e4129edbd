/*
 * Tests PhotoPickerActivity together with its preview and camera screens. Images is registered
 * under MediaStore's authority and answers every query with the rows setUp wrote. Each test
 * launches the picker from a caller activity, lets the media scan finish, and then clicks grid
 * cells, the folder list, the preview's selection toggle and commit. It checks the grid size, the
 * "count/max" commit label and the SelectImageEvent collected in received. Both EventBus and the
 * RxBus feed received, and tearDown unregisters both so later tests do not collect stray events.
 */
package com.library.base.photopicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.eightbitlab.rxbus.Bus;
import com.library.base.R;
import com.library.base.photopicker.beans.MediaBean;
import com.library.base.photopicker.beans.MediaFloder;
import com.library.base.photopicker.beans.SelectImageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * The picker from PhotoPickerActivity.launch over a device MediaStore (a test provider) listing
 * images the test writes: img1-3 in Camera, img4 in Download.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoPickerTest {
    /**
     * The list is static because Robolectric creates the Images instance, which has no reference
     * to the test. setUp refills it before every test.
     */
    static final List<Object[]> rows = new ArrayList<>();
    final List<SelectImageEvent> received = new ArrayList<>();
    /**
     * The subscriber is kept in a field so that the same Consumer instance can be unregistered in
     * tearDown.
     */
    final Consumer<SelectImageEvent> rxSubscriber = received::add;
    ActivityController<PhotoPickerActivity> controller;
    PhotoPickerActivity picker;

    public static class Images extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Selection, arguments and sort order are ignored. MatrixCursor.addRow throws if a row's
         * length differs from the projection's column count, so the five values per row only fit a
         * five-column projection in that order.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            rows.forEach(cursor::addRow);
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Subscribe
    public void onEvent(SelectImageEvent event) {
        received.add(event);
    }

    @Before
    public void setUp() throws IOException {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // AsyncTasks run on the calling thread, so the picker's background scan finishes during
        // launch instead of on another thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        // Registering under MediaStore.AUTHORITY sends MediaStore image queries from the picker to
        // Images.
        Robolectric.setupContentProvider(Images.class, MediaStore.AUTHORITY);
        rows.clear();
        for (int id = 1; id <= 4; id++) {
            // Ids 1 to 3 go under Camera and id 4 under Download, which gives two folders with
            // three and one images.
            File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), (id < 4 ? "Camera/img" : "Download/img") + id + ".png");
            writeImage(file);
            // The fourth value falls as id rises: 99 for img1 down to 96 for img4. The file length
            // is stored as a string.
            rows.add(new Object[]{id, file.getPath(), file.getName(), 100L - id, "" + file.length()});
        }
        EventBus.getDefault().register(this);
        Bus.INSTANCE.observe(SelectImageEvent.class, rxSubscriber);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        Bus.INSTANCE.unregister(rxSubscriber);
    }

    static void writeImage(File file) throws IOException {
        // The Camera and Download subdirectories are created first, otherwise opening the stream
        // fails.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Launched from another screen, the picker started and its scan done. */
    void launch(boolean showCamera, int max, int callBackType) {
        Activity caller = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PhotoPickerActivity.launch(caller, showCamera, "avatar", max, callBackType);
        controller = Robolectric.buildActivity(PhotoPickerActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
        picker = controller.get();
        // Pending main-thread work runs here so that the scan's results are in the grid before the
        // test inspects it.
        ShadowLooper.idleMainLooper();
    }

    View cell(int adapterPosition) {
        RecyclerView grid = picker.findViewById(R.id.photo_recyclerview);
        // The grid is given a fixed 480x1600 size and laid out so its view holders exist.
        // findViewHolderForAdapterPosition returns null for a position that has no bound holder,
        // and this method would then throw.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 1600);
        return grid.findViewHolderForAdapterPosition(adapterPosition).itemView;
    }

    String commitText() {
        return ((TextView) picker.findViewById(R.id.commit)).getText().toString();
    }

    PhotoPreviewActivity preview() {
        // The captured intent is taken off the shadow's queue, so each call sees the next activity
        // the picker started.
        Intent intent = shadowOf(picker).getNextStartedActivity();
        return Robolectric.buildActivity(PhotoPreviewActivity.class, intent).setup().get();
    }

    static String path(SelectImageEvent event, int index) {
        return event.mediaBeans.get(index).getRealPath();
    }

    @Test
    public void picksUpToTheMaximumAndPublishesOnEventBus() {
        launch(false, 2, PhotoPickerActivity.CALLBACK_SINGLE);
        assertEquals(4, picker.gridAdapter.getItemCount());
        // With a maximum of 2, the third check is refused: a toast appears and the label stays at
        // 2/2.
        for (int i = 0; i < 3; i++) cell(i).findViewById(R.id.photo_check).performClick();
        assertEquals("只能选取2张", ShadowToast.getTextOfLatestToast());
        assertEquals("确定(2/2)", commitText());

        picker.findViewById(R.id.commit).performClick();
        assertEquals("avatar", received.get(0).flag);
        // The event carries the "avatar" flag passed to launch and both chosen images, with img1
        // first.
        assertEquals(2, received.get(0).mediaBeans.size());
        assertTrue(path(received.get(0), 0).endsWith("img1.png"));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void previewsTheChosenFolderAndTheSelectionInStepWithTheGrid() {
        launch(false, 9, PhotoPickerActivity.CALLBACK_MULTI);
        cell(0).findViewById(R.id.photo_check).performClick();
        // A reference to img1's bean is kept here because after the folder switch mediaBeans holds
        // only the Download images.
        MediaBean img1 = picker.mediaBeans.get(0);
        picker.floderNameView.performClick();
        ListView folders = picker.findViewById(R.id.listview_floder);
        for (int i = 0; i < folders.getCount(); i++) {
            // The Download folder is found by name rather than by a fixed list position.
            if ("Download".equals(((MediaFloder) folders.getItemAtPosition(i)).getName())) folders.performItemClick(null, i, i);
        }
        assertEquals(1, picker.gridAdapter.getItemCount());

        // Clicking the cell body rather than its check box opens the preview on that folder's only
        // image.
        cell(0).performClick();
        PhotoPreviewActivity preview = preview();
        assertEquals("1/1", preview.tv_num.getText().toString());
        assertTrue(preview.adapter.getItem(0).getRealPath().endsWith("img4.png"));
        preview.ivSelect.performClick();
        assertTrue(picker.mediaBeans.get(0).isSelected());
        // Selecting img4 in the preview marks the picker's bean and raises the label to 2/9.
        assertEquals("确定(2/9)", commitText());

        picker.previewView.performClick();
        preview = preview();
        // previewView previews the current selection, two images, starting on the first.
        // Deselecting it clears img1 and drops the label to 1/9.
        assertEquals("1/2", preview.tv_num.getText().toString());
        assertTrue(preview.ivSelect.isSelected());
        preview.ivSelect.performClick();
        assertFalse(img1.isSelected());
        assertEquals("确定(1/9)", commitText());
    }

    @Test
    public void takesAPhotoFromTheCameraCellAndPublishesItOnTheRxBus() throws IOException {
        ResolveInfo cameraApp = new ResolveInfo();
        cameraApp.activityInfo = new ActivityInfo();
        cameraApp.activityInfo.applicationInfo = new ApplicationInfo();
        cameraApp.activityInfo.packageName = cameraApp.activityInfo.applicationInfo.packageName = "camera.app";
        cameraApp.activityInfo.name = "camera.app.Capture";
        // An activity is registered for ACTION_IMAGE_CAPTURE so that the picker's capture intent
        // resolves to something.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), cameraApp);
        launch(true, 9, PhotoPickerActivity.CALLBACK_MULTI);
        // showCamera adds a camera cell at position 0, so the grid has 4 images + 1 = 5 cells.
        assertEquals(5, picker.gridAdapter.getItemCount());

        cell(0).performClick();
        Intent capture = shadowOf(picker).getNextStartedActivityForResult().intent;
        File photo = new File(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        writeImage(photo);
        // A file is written at the EXTRA_OUTPUT path the picker chose, and then RESULT_OK arrives
        // with no data intent.
        shadowOf(picker).receiveResult(capture, Activity.RESULT_OK, null);
        // The picker is paused while the preview is on top. Resuming it after the preview commits
        // finishes the picker.
        controller.pause();
        PhotoPreviewActivity preview = preview();
        // A freshly captured photo is previewed without the selection row.
        assertEquals(View.GONE, preview.rl_show_select.getVisibility());
        preview.findViewById(R.id.commit).performClick();
        // Committing from the preview publishes the captured file's own path.
        assertEquals(photo.getPath(), path(received.get(0), 0));
        assertTrue(preview.isFinishing());

        controller.resume();
        assertTrue(picker.isFinishing());
    }

    @Test
    public void selectPhotoTypeHandsBackTheCameraResult() {
        // SelectPhotoTypeActivity starts the capture as soon as it is created. It passes the
        // camera's result data back unchanged and finishes.
        SelectPhotoTypeActivity activity = Robolectric.buildActivity(SelectPhotoTypeActivity.class).setup().get();
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", "thumbnail"));
        assertEquals("thumbnail", shadowOf(activity).getResultIntent().getStringExtra("data"));
        assertTrue(activity.isFinishing());
    }
}
