package com.library.base.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AppUtils {

    public interface PermissionCallback {
        void onResult(boolean granted);
    }

    /**
     * Run once by BaseApplication: gives the settings and session stores the application context.
     */
    public static void initComponents(Context context) {
        PrefsManager.init(context);
    }

    /**
     * The folder the app's downloads go to (the update APK); the installer FileProvider exposes
     * it.
     */
    public static String getStorageDir(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) dir = context.getFilesDir();
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * callback.onResult(true) when every permission is granted: at once if they already are,
     * else after the system prompt, which a headless fragment on activity (a FragmentActivity)
     * asks. Storage permissions that the running Android no longer grants count as granted. May be
     * called from any thread; nothing happens for a finishing activity.
     */
    public static void requestPermissions(final PermissionCallback callback, final Activity activity, final String... permissions) {
        if (!isAlive(activity)) return;
        activity.runOnUiThread(() -> {
            if (!isAlive(activity)) return;
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (!isObsolete(permission)
                        && ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            if (missing.isEmpty()) {
                callback.onResult(true);
                return;
            }
            PermissionFragment fragment = new PermissionFragment();
            fragment.callback = callback;
            fragment.permissions = missing.toArray(new String[0]);
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                    .add(fragment, PermissionFragment.class.getName()).commitAllowingStateLoss();
        });
    }

    private static boolean isAlive(Activity activity) {
        return !activity.isFinishing() && !activity.isDestroyed();
    }

    private static boolean isObsolete(String permission) {
        return (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                || (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU);
    }

    /**
     * Asks for its permissions once, reports the answer and removes itself. It is kept across a
     * rotation; one restored without its callback (after the process died) just removes itself.
     */
    public static class PermissionFragment extends Fragment {
        private static final int REQUEST_CODE = 0x5e;
        PermissionCallback callback;
        String[] permissions;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setRetainInstance(true);
            if (callback == null) {
                remove();
            } else if (savedInstanceState == null) {
                requestPermissions(permissions, REQUEST_CODE);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE || callback == null) return;
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            PermissionCallback callback = this.callback;
            this.callback = null;
            remove();
            callback.onResult(granted);
        }

        private void remove() {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
