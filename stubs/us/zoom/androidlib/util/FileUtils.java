// Stand-in (small working replacement) for the SDK's us.zoom.androidlib.util.FileUtils.
package us.zoom.androidlib.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.io.File;

public class FileUtils {
    public static boolean isFileExist(String path) {
        return !StringUtil.isEmptyOrNull(path) && new File(path).exists();
    }

    /** file: gives its path; content: the _data column; null when neither is known. */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        if ("content".equals(uri.getScheme())) {
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    return cursor.getString(0);
                }
            } catch (RuntimeException e) {
                ZMLog.logError("FileUtils", e.getMessage());
            }
        }
        return null;
    }
}
