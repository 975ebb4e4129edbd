/*
 * Inflates the fragment's layout once, keeps it, and hands the same view back each time the
 * fragment's view is rebuilt, so widget state survives view recreation. Android calls onCreate,
 * then onCreateView, then onViewCreated, then onActivityCreated. onCreate fetches the
 * SecureSessionStore instance. onCreateView inflates the subclass's layout. onViewCreated binds it
 * with ButterKnife and marks the view as live. onActivityCreated runs the subclass hooks, with
 * initView run only once per instance. onDestroyView clears the live flag, and addStatusBarView
 * can put a status-bar-sized spacer at the top of the root layout.
 */
package com.library.base.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.library.base.dialog.DialogUtils;
import com.library.base.utils.SecureSessionStore;

/**
 * Fragment 基础封装
 */

public abstract class BaseFragment extends Fragment {
    protected Activity activity;
    private ViewGroup mView;
    private View contentView;
    protected boolean initialized;
    protected View statusBarView;
    protected SecureSessionStore utils;
    private boolean viewCreated;


    /**
     * Looks up the platform's "status_bar_height" dimension by name and returns it in pixels; with
     * a null activity the result is 0.
     */
    public static int getStatusBarHeight(Activity activity) {
        int dimension = 0;
        if (activity != null) {
            int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen",
                    "android");
            dimension = activity.getResources().getDimensionPixelSize(resourceId);
        }
        return dimension;
    }

    /**
     * The view is inflated only on the first call; later calls return the cached view and ignore
     * layoutResId.
     */
    public View inflateContentView(LayoutInflater inflater, int layoutResId) {
        if (contentView == null) {
            contentView = inflater.inflate(layoutResId, null);
            // mView is set only when the root is a ViewGroup, and addStatusBarView attaches its
            // spacer only through mView.
            if (contentView instanceof ViewGroup) mView = (ViewGroup) contentView;

        }
        // The cached view can still belong to the previous container; Android refuses to add a
        // view that already has a parent, so it is detached first.
        ViewGroup parent = (ViewGroup) contentView.getParent();
        if (parent != null) {
            parent.removeView(contentView);
        }
        return contentView;
    }

    /**
     * True from onViewCreated until onDestroyView.
     */
    protected boolean isShown() {
        return viewCreated;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();

        // The cached view keeps what initView set up, so initView runs once per instance, while
        // initData and initListener run on every onActivityCreated.
        if (!initialized) {
            initView();
            initialized = true;
        }
        initData();
        initListener();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        utils = SecureSessionStore.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateContentView(inflater, getLayoutId());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Because the view is cached, each rebind points the same fields at the same widgets.
        ButterKnife.bind(this, view);
        viewCreated = true;
    }

    protected void showToast(String message) {
        DialogUtils.showToastMessage(getContext(), message);
    }

    public abstract void initData();

    public abstract int getLayoutId();

    public abstract void initListener();

    public abstract void initView();

    /**
     * Builds the spacer at most once, as wide as the screen and as tall as the status bar, and
     * inserts it as child 0 so it sits above the content. When mView is null the spacer is created
     * but not attached, and later calls do nothing because statusBarView is already set.
     */
    public void addStatusBarView() {
        if (statusBarView == null) {

            statusBarView = new View(getContext());
            int width = getResources().getDisplayMetrics().widthPixels;
            int height = getStatusBarHeight(getActivity());
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
            statusBarView.setLayoutParams(params);
            statusBarView.requestLayout();
            if (mView != null) {
                mView.addView(statusBarView, 0);
            }
        }
    }
}
