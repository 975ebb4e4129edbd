/*
 * Contract of a presenter with two no-argument calls, start and stop.
 */
package com.library.base.mvpDemo.presenter.interfaces;

public interface IBasePresenter {
    void start();

    void stop();
}
