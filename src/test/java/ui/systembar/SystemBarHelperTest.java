/*
 * Robolectric tests for a helper that tints a translucent status bar through a view it appends to
 * the window's decor view, and that still records requests and reports insets when the bars are
 * opaque. Each test builds its activity through activity(), which sets or leaves out the
 * translucent-status flag before any helper is constructed. The tint view is then read back from
 * the decor and compared with the helper's config heights.
 */
package ui.systembar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SystemBarHelperTest {

    /**
     * Returns an already created activity. With translucentStatus true it adds
     * FLAG_TRANSLUCENT_STATUS here, before the test constructs the helper on it.
     */
    private static Activity activity(boolean translucentStatus) {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        if (translucentStatus) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        return activity;
    }

    @Test
    public void statusBarColourIsAppliedToTheTintView() {
        Activity activity = activity(true);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        SystemBarHelper helper = new SystemBarHelper(activity);
        // The decor's last child is the tint view appended by the helper's constructor. It starts
        // GONE and becomes visible only once the status bar is asked to show.
        View tint = decor.getChildAt(decor.getChildCount() - 1);
        assertEquals(View.GONE, tint.getVisibility());

        helper.setStatusBarVisible(true);
        helper.setStatusBarColor(Color.RED);
        helper.setStatusBarAlpha(0.5f);

        assertEquals(View.VISIBLE, tint.getVisibility());
        assertEquals(Color.RED, ((ColorDrawable) tint.getBackground()).getColor());
        assertEquals(0.5f, tint.getAlpha(), 0f);
        int statusBar = helper.getConfig().getStatusBarHeight();
        assertTrue(statusBar > 0);
        assertEquals(statusBar, tint.getLayoutParams().height);
        // getTopInset(true) adds the action-bar height to the status-bar height, which is also the
        // tint view's height.
        assertEquals(statusBar + helper.getConfig().getActionBarHeight(), helper.getConfig().getTopInset(true));
    }

    @Test
    public void opaqueBarsGetNoTintButTheRequestIsKept() {
        Activity activity = activity(false);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int children = decor.getChildCount();
        SystemBarHelper helper = new SystemBarHelper(activity);

        helper.setBarColor(Color.RED);
        helper.setStatusBarVisible(true);

        // Without the translucent flag no tint view is appended, so the decor keeps its child
        // count, yet isStatusBarVisible still reports the request.
        assertEquals(children, decor.getChildCount());
        assertTrue(helper.isStatusBarVisible());
        // On opaque bars the top inset is only the action-bar height, and the bottom and right
        // navigation-bar insets are both zero.
        assertEquals(helper.getConfig().getActionBarHeight(), helper.getConfig().getTopInset(true));
        assertEquals(0, helper.getConfig().getNavBarBottomInset() + helper.getConfig().getNavBarRightInset());
    }
}
