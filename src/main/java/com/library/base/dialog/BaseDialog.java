package com.library.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.library.base.R;

/**
 * A dialog on its own layout. The views are found (initView) and wired (initData) in the
 * constructor, so a subclass's setters work at once. Buttons report through the ButnCallBack.
 */
public abstract class BaseDialog extends Dialog implements View.OnClickListener {
    protected ButnCallBack callback;

    public BaseDialog(Context context, int layoutId) {
        this(context, layoutId, R.style.dialog);
    }

    public BaseDialog(Context context, int layoutId, int theme) {
        super(context, theme);
        setContentView(layoutId);
        initView();
        initData();
    }

    protected abstract void initView();

    protected abstract void initData();

    public void setButnCallBack(ButnCallBack callback) {
        this.callback = callback;
    }

    public interface ButnCallBack {
        void onConfirm(Object returnData);

        void cancel(Object returnData);
    }
}
