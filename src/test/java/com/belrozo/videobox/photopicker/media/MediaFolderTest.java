/*
 * Checks that a MediaFolder keeps only items whose file exists on disk. It checks items added one
 * at a time and items set as a whole list, using files made in a JUnit temporary folder.
 */
package com.belrozo.videobox.photopicker.media;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MediaFolderTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void keepsOnlyItemsWhoseFileExists() throws IOException {
        String a = dir.newFile("a.jpg").getPath();
        String b = dir.newFile("b.jpg").getPath();
        // A path in the temporary folder that is never created.
        String gone = new File(dir.getRoot(), "gone.jpg").getPath();
        MediaFolder folder = new MediaFolder();
        folder.addItemWithoutUri(1, a);
        folder.addItemWithoutUri(1, gone);
        assertEquals(Arrays.asList(a), folder.getPaths());

        // The list mixes a missing file, a null entry and two real files. The result is b then a:
        // list order is kept, the null and missing entries are skipped, and the earlier a does not
        // appear twice.
        List<MediaItem> items = new ArrayList<>(Arrays.asList(new MediaItem(1, gone), null, new MediaItem(1, b), new MediaItem(1, a)));
        folder.setItems(items);
        assertEquals(Arrays.asList(b, a), folder.getPaths());
    }
}
