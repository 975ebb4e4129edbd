package com.library.base.mvpDemo.view;

/**
 * Parent of the presenter view contracts. Presenters call hideLoading, which is the base
 * activities' dismissLoading.
 */
public interface BaseView extends com.library.base.mvp.view.BaseView {
    default void hideLoading() {
        dismissLoading();
    }
}
