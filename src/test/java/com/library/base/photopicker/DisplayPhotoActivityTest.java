/*
 * Tests DisplayPhotoActivity in both its modes: a pager for several photos with a "current/total"
 * counter, and a single PhotoView for one photo. In each mode, a tap on the photo finishes the
 * activity. start() launches the viewer from a caller activity and rebuilds it from the intent
 * that caller started.
 */
package com.library.base.photopicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.library.base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import uk.co.senab.photoview.PhotoView;

@RunWith(RobolectricTestRunner.class)
public class DisplayPhotoActivityTest {

    static DisplayPhotoActivity start(String... paths) {
        Activity caller = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The start index is paths.length - 1, so the viewer opens on the last photo. With two
        // paths the index is 1 and the counter reads "2/2".
        DisplayPhotoActivity.start(caller, new ArrayList<>(Arrays.asList(paths)), paths.length - 1, 0);
        // Building from the captured intent passes the extras exactly as
        // DisplayPhotoActivity.start wrote them.
        return Robolectric.buildActivity(DisplayPhotoActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
    }

    @Test
    public void showsOneOrSeveralPhotosWithACounterAndClosesOnTap() throws IOException {
        // A real 16x16 PNG is written into the cache directory so that the local path points to a
        // decodable image.
        File file = File.createTempFile("photo", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        DisplayPhotoActivity viewer = start(file.getPath(), "https://example.org/b.png");
        PhotoViewViewPager pager = viewer.findViewById(R.id.view_pager);
        TextView counter = viewer.findViewById(R.id.photo_number);
        assertEquals("2/2", counter.getText().toString());
        pager.setCurrentItem(0);
        // The counter follows the pager: moving to index 0 changes it to "1/2".
        assertEquals("1/2", counter.getText().toString());
        PhotoView page = (PhotoView) pager.getChildAt(0);
        // The tap listener is called directly instead of dispatching touch events.
        page.getOnViewTapListener().onViewTap(page, 1, 1);
        assertTrue(viewer.isFinishing());

        // With a single path, the standalone PhotoView is shown and the multi-photo layout is
        // hidden.
        viewer = start(file.getPath());
        PhotoView photo = viewer.findViewById(R.id.leafletPV);
        assertEquals(View.VISIBLE, photo.getVisibility());
        assertEquals(View.GONE, viewer.findViewById(R.id.multipleRL).getVisibility());
        photo.getOnViewTapListener().onViewTap(photo, 1, 1);
        assertTrue(viewer.isFinishing());
    }
}
