/*
 * Checks BasePresenterActivity through a minimal TestActivity and TestPresenter. The presenter
 * from createPresenter holds the activity as its view from setup until destroy. Cached lookup
 * finds layout views, the status bar takes colorPrimary, and showLoading and hideLoading toggle a
 * dialog. Further tests check that BaseApplication stays active while one screen hands over to
 * another, and that a language saved in PrefsManager applies when a screen opens.
 */
package com.library.base.base;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import com.library.base.R;
import com.library.base.mvp.presenter.base.BasePresenter;
import com.library.base.utils.PrefsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BasePresenterActivityTest {

    /**
     * Extends BaseView so the presenter can call showLoading and hideLoading on its view.
     */
    public interface TestView extends com.library.base.mvpDemo.view.BaseView {
    }

    public static class TestPresenter extends BasePresenter<TestView> {
        public TestPresenter(Context context) {
            super(context);
        }
    }

    public static class TestActivity extends BasePresenterActivity<TestView, TestPresenter> implements TestView {
        @Override
        public int getLayoutId() {
            // A layout that holds the ok_btn Button used in the cached-lookup check.
            return R.layout.fragment_dialog_prompt;
        }

        /**
         * Empty bodies meet the abstract methods, since the test loads no data.
         */
        @Override
        protected void initData() {
        }

        @Override
        public TestPresenter createPresenter() {
            // The base class calls this and keeps the result in mPresenter.
            return new TestPresenter(this);
        }

        @Override
        public void requestError(String code, String msg) {
        }
    }

    @Test
    public void presenterHoldsTheScreenFromCreateToDestroy() {
        ActivityController<TestActivity> controller = Robolectric.buildActivity(TestActivity.class).setup();
        TestActivity activity = controller.get();
        TestPresenter presenter = activity.mPresenter;

        assertSame(activity, presenter.getView());
        assertTrue(activity.findCachedViewById(R.id.ok_btn) instanceof Button);
        assertEquals(ContextCompat.getColor(activity, R.color.colorPrimary), activity.getWindow().getStatusBarColor());

        // A presenter's view contract shows the loading dialog and hides it again.
        presenter.getView().showLoading();
        // The dialog counts as showing only after the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        presenter.getView().hideLoading();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        controller.destroy();
        // After destroy, the presenter no longer refers to the activity.
        assertNull(presenter.getView());
    }

    @Test
    public void appStaysActiveWhileOneScreenOpensAnother() {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        ActivityController<TestActivity> first = Robolectric.buildActivity(TestActivity.class).setup();
        // The first screen pauses before the second is set up, as when one activity opens another.
        // The app stays active while the first is stopped and destroyed, and goes inactive only
        // when the second pauses.
        first.pause();
        ActivityController<TestActivity> second = Robolectric.buildActivity(TestActivity.class).setup();
        first.stop().saveInstanceState(new Bundle()).destroy();
        assertTrue(app.isActive());
        second.pause();
        assertFalse(app.isActive());
    }

    @Test
    public void screenOpensInTheSavedLanguage() {
        // The language is saved before the activity is built, so its resources report fr from
        // creation on.
        PrefsManager.getInstance(RuntimeEnvironment.getApplication()).setLanguage("fr");
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        assertEquals("fr", activity.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
