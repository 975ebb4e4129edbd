/*
 * Draws scrim views behind a translucent status bar and navigation bar by adding plain Views to
 * the activity's decor view, then lets callers recolor, redraw, fade or show them. The static
 * block reads the qemu.hw.mainkeys system property once, and SystemBarConfig uses it when it
 * decides whether a navigation bar exists. The constructor works out which bars are translucent,
 * measures them through SystemBarConfig, and adds the matching views hidden. Each setter acts only
 * on a bar that got a view, so calls for the other bar do nothing.
 */
package ui.systembar;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.lang.reflect.Method;

/**
 * 状态栏辅助类
 */
public class SystemBarHelper {

    /**
     * ARGB color with alpha 0x99 (153 of 255, about 60%) over black; each tint view starts with
     * this background.
     */
    public static final int SCRIM_COLOR = 0x99000000;

    /**
     * Stays null below KitKat or when the reflective read fails; queryHasNavBar then relies on the
     * framework resource alone.
     */
    private static String mainKeysProperty = null;

    static {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            try {
                // SystemProperties is a hidden framework class, so it is reached by reflection;
                // any Throwable along the way leaves the property null.
                Class clzSystemProperties = Class.forName("android.os.SystemProperties");
                Method getter = clzSystemProperties.getDeclaredMethod("get", String.class);
                getter.setAccessible(true);
                mainKeysProperty = (String) getter.invoke(null, "qemu.hw.mainkeys");
            } catch (Throwable e) {
                mainKeysProperty = null;
            }
        }
    }

    /**
     * Measured once, when the helper is built; the helper does not measure again after an
     * orientation change.
     */
    private final SystemBarConfig mConfig;
    /**
     * Whether each bar got a tint view; the views are null when the flag is false, so every access
     * to a view first checks its flag.
     */
    private boolean statusBarTinted;
    private boolean navBarTinted;
    /**
     * Last visibility requested by the caller; it is stored even when the bar has no view, so the
     * getters report the request rather than the view.
     */
    private boolean navBarShown;
    private boolean statusBarShown;
    private View navBarView;
    private View statusBarView;

    /**
     * Adds tint views for the bars that the activity's theme or window flags
     * make translucent.
     *
     * @param activity The hosting Activity.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public SystemBarHelper(Activity activity) {
        Window win = activity.getWindow();
        ViewGroup decorViewGroup = (ViewGroup) win.getDecorView();

        // check theme attrs
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            // Results come back in the order of this array: index 0 is the status attribute, index
            // 1 is the navigation attribute.
            TypedArray array = activity.obtainStyledAttributes(new int[]{
                    android.R.attr.windowTranslucentStatus,
                    android.R.attr.windowTranslucentNavigation
            });
            try {
                statusBarTinted = array.getBoolean(0, false);
                navBarTinted = array.getBoolean(1, false);
            } finally {
                // Recycled in finally so the TypedArray is handed back even if a read throws.
                array.recycle();
            }

            // check window flags
            WindowManager.LayoutParams winParams = win.getAttributes();
            int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            // Window flags can only turn tinting on, so a bar counts as translucent if either the
            // theme or the window says so.
            if ((winParams.flags & bits) != 0) {
                statusBarTinted = true;
            }
            bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
            if ((winParams.flags & bits) != 0) {
                navBarTinted = true;
            }
        }

        // The config receives the translucency found above, before the nav bar check below can
        // clear navBarTinted.
        mConfig = new SystemBarConfig(activity, statusBarTinted, navBarTinted);
        // device might not have virtual navigation keys
        if (!mConfig.hasNavBarSpace()) {
            navBarTinted = false;
        }

        // should we use status bar?
        if (statusBarTinted) {
            addStatusBar(activity, decorViewGroup);
        }
        if (navBarTinted) {
            addNavBar(activity, decorViewGroup);
        }
    }

    /**
     * The view lies along the bottom at the nav bar height when the bar is at the bottom;
     * otherwise it runs along the right edge at the nav bar width, as on a phone in landscape.
     */
    private void addNavBar(Context context, ViewGroup decorViewGroup) {
        navBarView = new View(context);
        FrameLayout.LayoutParams params;
        if (mConfig.isNavBarAtBottom()) {
            params = new FrameLayout.LayoutParams
                    (
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            mConfig.getNavBarHeight()
                    );
            params.gravity = Gravity.BOTTOM;
        } else {
            params = new FrameLayout.LayoutParams
                    (
                            mConfig.getNavBarWidth(),
                            FrameLayout.LayoutParams.MATCH_PARENT
                    );
            params.gravity = Gravity.RIGHT;
        }
        navBarView.setLayoutParams(params);
        navBarView.setBackgroundColor(SCRIM_COLOR);
        // Views start hidden, so a bar stays invisible until setNavBarVisible(true) or
        // setStatusBarVisible(true) is called.
        navBarView.setVisibility(View.GONE);
        // The layout params are FrameLayout ones because the window's decor view is a FrameLayout.
        decorViewGroup.addView(navBarView);
    }

    private void addStatusBar(Context context, ViewGroup decorViewGroup) {
        statusBarView = new View(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams
                (
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        mConfig.getStatusBarHeight()
                );
        params.gravity = Gravity.TOP;
        // When the nav bar sits on the right, a right margin of its width makes the status view
        // stop where the nav view begins, so the two do not overlap in the corner.
        if (navBarTinted && !mConfig.isNavBarAtBottom()) {
            params.rightMargin = mConfig.getNavBarWidth();
        }
        statusBarView.setLayoutParams(params);
        statusBarView.setBackgroundColor(SCRIM_COLOR);
        statusBarView.setVisibility(View.GONE);
        decorViewGroup.addView(statusBarView);
    }

    /**
     * The flag is recorded even when there is no nav view, while the view itself changes only when
     * navBarTinted is true.
     */
    public void setNavBarVisible(boolean show) {
        navBarShown = show;
        if (navBarTinted) {
            navBarView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public void setStatusBarVisible(boolean show) {
        statusBarShown = show;
        if (statusBarTinted) {
            statusBarView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public void setNavBarDrawable(Drawable drawable) {
        if (navBarTinted) {
            navBarView.setBackgroundDrawable(drawable);
        }
    }

    public void setStatusBarDrawable(Drawable drawable) {
        if (statusBarTinted) {
            statusBarView.setBackgroundDrawable(drawable);
        }
    }

    /**
     * Applies one drawable to the status view first and then to the nav view; each half is skipped
     * if that bar has no view.
     */
    public void setBarDrawable(Drawable drawable) {
        setStatusBarDrawable(drawable);
        setNavBarDrawable(drawable);
    }

    public SystemBarConfig getConfig() {
        return mConfig;
    }

    public void setNavBarColor(int color) {
        if (navBarTinted) {
            navBarView.setBackgroundColor(color);
        }
    }

    public void setNavBarResource(int resId) {
        if (navBarTinted) {
            navBarView.setBackgroundResource(resId);
        }
    }

    public void setStatusBarColor(int color) {
        if (statusBarTinted) {
            statusBarView.setBackgroundColor(color);
        }
    }

    public void setStatusBarResource(int resId) {
        if (statusBarTinted) {
            statusBarView.setBackgroundResource(resId);
        }
    }

    /**
     * The alpha is ignored below Honeycomb, and also when the nav bar has no view.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void setNavBarAlpha(float alpha) {
        if (navBarTinted) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
                navBarView.setAlpha(alpha);
            }
        }
    }

    /**
     * Applies one color to both views in turn, skipping any bar without a view.
     */
    public void setBarColor(int color) {
        setStatusBarColor(color);
        setNavBarColor(color);
    }

    /**
     * The alpha is ignored below Honeycomb, and also when the status bar has no view.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void setStatusBarAlpha(float alpha) {
        if (statusBarTinted) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                statusBarView.setAlpha(alpha);
            }
        }
    }

    public void setBarResource(int resId) {
        setStatusBarResource(resId);
        setNavBarResource(resId);
    }

    public void setBarAlpha(float alpha) {
        setStatusBarAlpha(alpha);
        setNavBarAlpha(alpha);
    }

    public boolean isNavBarVisible() {
        return navBarShown;
    }

    public boolean isStatusBarVisible() {
        return statusBarShown;
    }

    /**
     * Measures the system bars of an activity.
     */
    public static class SystemBarConfig {

        /**
         * Names of framework resources, looked up in the "android" package at run time; a missing
         * name makes the lookup return 0.
         */
        private static final String STATUS_BAR_HEIGHT = "status_bar_height";
        private static final String NAVIGATION_BAR_HEIGHT = "navigation_bar_height";
        private static final String NAVIGATION_BAR_HEIGHT_LANDSCAPE = "navigation_bar_height_landscape";
        private static final String NAVIGATION_BAR_WIDTH = "navigation_bar_width";
        private static final String CONFIG_SHOW_NAVIGATION_BAR = "config_showNavigationBar";

        /**
         * All fields are final and set once in the constructor; the query methods read only
         * isPortrait from this state.
         */
        private final boolean isPortrait;
        private final float smallestWidthDp;
        private final int mStatusBarHeight;
        private final int mActionBarHeight;
        private final boolean hasNavBar;
        private final int navBarHeight;
        private final int navBarWidth;
        private final boolean statusBarTranslucent;
        private final boolean navBarTranslucent;

        /**
         * getIdentifier returns 0 for a name it does not know, so an unknown dimension gives 0
         * pixels instead of throwing.
         */
        private int queryDimen(Resources resources, String name) {
            int dimen = 0;
            int id = resources.getIdentifier(name, "dimen", "android");

            if (id > 0) {
                dimen = resources.getDimensionPixelSize(id);
            }

            return dimen;
        }

        @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        private int queryActionBarHeight(Context context) {
            int actionBarHeight = 0;

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                TypedValue tv = new TypedValue();
                Resources.Theme theme = context.getTheme();
                theme.resolveAttribute(android.R.attr.actionBarSize, tv, true);
                actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
            }
            return actionBarHeight;
        }

        @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        private int queryNavBarHeight(Context context) {
            int result = 0;
            Resources resources = context.getResources();
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                if (queryHasNavBar(context)) {
                    String key;
                    if (isPortrait) {
                        key = NAVIGATION_BAR_HEIGHT;
                    } else {
                        key = NAVIGATION_BAR_HEIGHT_LANDSCAPE;
                    }
                    result = queryDimen(resources, key);
                }
            }
            return result;
        }

        @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        private int queryNavBarWidth(Context context) {
            int result = 0;
            Resources resources = context.getResources();
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                if (queryHasNavBar(context)) {
                    result = queryDimen(resources, NAVIGATION_BAR_WIDTH);
                }
            }
            return result;
        }

        @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        private boolean queryHasNavBar(Context context) {
            boolean hasNav = true;
            Resources resources = context.getResources();

            int id = resources.getIdentifier(CONFIG_SHOW_NAVIGATION_BAR, "bool", "android");
            if (id != 0) {
                hasNav = resources.getBoolean(id);
                // the qemu.hw.mainkeys property overrides the resource value
                if ("1".equals(mainKeysProperty)) {
                    hasNav = false;
                } else if ("0".equals(mainKeysProperty)) {
                    hasNav = true;
                }
            } else {
                hasNav = !ViewConfiguration.get(context).hasPermanentMenuKey();
            }
            return hasNav;
        }

        @SuppressLint("NewApi")
        private float querySmallestWidthDp(Activity activity) {
            float dp = 0f;
            DisplayMetrics dm = new DisplayMetrics();
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
            } else {
                activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            }
            // Converts both sides to dp and keeps the smaller one: a 1080x1920 display at density
            // 3.0 gives 360x640 dp, so the result is 360.
            float widthDp = dm.widthPixels / dm.density;
            float heightDp = dm.heightPixels / dm.density;
            dp = Math.min(widthDp, heightDp);
            return dp;
        }

        /**
         * Adds only the parts that sit under translucent bars: with a translucent status bar of 72
         * px and a translucent action bar of 168 px, the result is 240.
         */
        public int getTopInset(boolean translucentActionBar) {
            return (statusBarTranslucent ? mStatusBarHeight : 0)
                    + (translucentActionBar ? mActionBarHeight : 0);
        }

        public int getStatusBarHeight() {
            return mStatusBarHeight;
        }

        public int getActionBarHeight() {
            return mActionBarHeight;
        }

        public int getNavBarHeight() {
            return navBarHeight;
        }

        public int getNavBarWidth() {
            return navBarWidth;
        }

        /**
         * Non-zero only when the nav bar is translucent and at the bottom; in that case it equals
         * the nav bar height.
         */
        public int getNavBarBottomInset() {
            return navBarTranslucent ? (isNavBarAtBottom() ? navBarHeight : 0) : 0;
        }

        /**
         * Non-zero only when the nav bar is translucent and on the right side; in that case it
         * equals the nav bar width.
         */
        public int getNavBarRightInset() {
            return navBarTranslucent ? (!isNavBarAtBottom() ? navBarWidth : 0) : 0;
        }

        public boolean hasNavBarSpace() {
            return hasNavBar;
        }

        /**
         * The bar is treated as bottom-placed in portrait or on screens at least 600 dp in their
         * smallest width; for example, 360 dp in landscape puts it on the right.
         */
        public boolean isNavBarAtBottom() {
            return (smallestWidthDp >= 600 || isPortrait);
        }

        private SystemBarConfig(Activity activity, boolean statusBarTranslucent, boolean navBarTranslucent) {
            Resources res = activity.getResources();

            // isPortrait must be set before queryNavBarHeight runs, because that method reads it
            // to choose the height key; if the order changes, it reads the default value false.
            isPortrait = res.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
            smallestWidthDp = querySmallestWidthDp(activity);
            mStatusBarHeight = queryDimen(res, STATUS_BAR_HEIGHT);
            mActionBarHeight = queryActionBarHeight(activity);
            navBarHeight = queryNavBarHeight(activity);
            navBarWidth = queryNavBarWidth(activity);
            // Presence comes from the measured height, so a device that reports only a width
            // counts as having no nav bar.
            hasNavBar = navBarHeight > 0;

            this.statusBarTranslucent = statusBarTranslucent;
            this.navBarTranslucent = navBarTranslucent;
        }
    }
}
