/*
 * Checks the BaseFragment lifecycle with a Sample subclass that records its setup hooks. After
 * add, detach and attach, the fragment keeps the same root view, calls initView once, and calls
 * initData and initListener each time. It then checks that the status bar placeholder is the
 * root's first child and has the status bar height, and that showToast shows a toast.
 */
package com.library.base.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.library.base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {

    public static class Sample extends BaseFragment {
        /**
         * Hook names in call order.
         */
        final List<String> calls = new ArrayList<>();

        /**
         * Any library layout serves; only the root view's identity and its first child are
         * checked.
         */
        @Override public int getLayoutId() { return R.layout.view_cycle_viewpage; }
        @Override public void initView() { calls.add("view"); }
        @Override public void initData() { calls.add("data"); }
        @Override public void initListener() { calls.add("listener"); }
    }

    @Test
    public void keepsItsViewAcrossRecreationAndInitialisesEachTime() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Sample fragment = new Sample();
        FragmentManager manager = activity.getSupportFragmentManager();
        manager.beginTransaction().add(android.R.id.content, fragment).commitNow();
        View first = fragment.getView();
        // Detach and attach take the fragment's view down and set it up again. Getting the same
        // object back shows the base class reuses its first root view.
        manager.beginTransaction().detach(fragment).commitNow();
        manager.beginTransaction().attach(fragment).commitNow();

        assertSame(first, fragment.getView());
        // initView runs once because the view was kept, while data and listener setup run again.
        assertEquals(Arrays.asList("view", "data", "listener", "data", "listener"), fragment.calls);

        fragment.addStatusBarView();
        // addStatusBarView inserts the placeholder at index 0 of the root.
        assertSame(fragment.statusBarView, ((ViewGroup) first).getChildAt(0));
        assertEquals(BaseFragment.getStatusBarHeight(activity), fragment.statusBarView.getLayoutParams().height);

        fragment.showToast("saved");
        // The toast appears once the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("saved", ShadowToast.getTextOfLatestToast());
    }
}
