/*
 * Base activity for screens driven by a presenter, with the same language, window, toolbar and
 * fragment handling as BaseActivity. onCreate applies the saved locale, runs initWindow and
 * inflates getLayoutId. It then asks the subclass for a presenter and attaches this activity to it
 * as the view, before the toolbar is set up and initData runs; onDestroy detaches it again. When
 * createPresenter returns null, attach and detach are skipped. The activity is cast to V without a
 * check, so subclasses must implement V.
 */
package com.library.base.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.library.base.R;
import com.library.base.dialog.DialogUtils;
import com.library.base.mvp.presenter.base.BasePresenter;
import com.library.base.mvp.view.BaseView;
import com.library.base.utils.LocaleUtils;
import com.library.base.utils.Logger;
import com.library.base.utils.PrefsManager;
import com.library.base.utils.StatusBarUtils;

import java.util.List;

public abstract class BasePresenterActivity<V, P extends BasePresenter<V>> extends AppCompatActivity implements BaseView {
    protected Handler handler;
    protected Fragment currentFragment;
    protected ActionBar actionBar;
    /**
     * Null until onCreate calls createPresenter, and stays null if the subclass returns none.
     */
    protected P mPresenter;
    /**
     * Logs the screen width and height in pixels at error level.
     */
    private void logScreenSize(DisplayMetrics dm){
        Logger.INSTANCE.error("dm.widthPixels==============" + dm.widthPixels);
        Logger.INSTANCE.error("dm.heightPixels==============" + dm.heightPixels);
    }

    public void setHomeButtonEnabled(boolean enabled) {
        if (getSupportActionBar() == null)
            return;

        getSupportActionBar().setDisplayHomeAsUpEnabled(enabled);
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        // Runs before onCreate, so the whole activity resolves resources in the saved language.
        String language = PrefsManager.getInstance().getLanguage(newBase);
        Context context = LocaleUtils.attachLanguage(newBase, language);
        super.attachBaseContext(context);
    }

    public Handler getHandler() {
        return handler;
    }

    @Override
    public void dismissLoading() {
        DialogUtils.dismiss();
    }

    public void setupActionBar() {
        actionBar = getSupportActionBar();
        if (actionBar == null) return;
        actionBar.setHomeAsUpIndicator(R.mipmap.ic_back);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setElevation(0);

        if (!TextUtils.isEmpty(getTitle()) && !"Umeet".contentEquals(getTitle()))
            setTitle(getTitle());
    }

    /**
     * Unlike BaseActivity.initWindow, it applies no locale, because onCreate does that just before
     * calling it; the status bar colour is set directly, not through an overridable method.
     */
    public void initWindow() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        logScreenSize(dm);
        handler = new Handler(Looper.getMainLooper());
        StatusBarUtils.setColor(this, R.color.colorPrimary);
    }

    public abstract int getLayoutId();

    protected abstract void initData();

    public abstract P createPresenter();

    public Toolbar findToolbar() {
        return findViewById(R.id.toolbar);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to each fragment that is neither being removed nor detached.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments == null || fragments.size() == 0)
            return;
        for (Fragment f : fragments) {
            if (!f.isRemoving() && !f.isDetached())
                f.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied before initWindow and before the layout inflates, so views use the saved
        // language.
        String language = PrefsManager.getInstance(this).getLanguage(this);
        LocaleUtils.updateLocale(this, LocaleUtils.getLocale(language));
        initWindow();
        setContentView(getLayoutId());
        // Created after the layout is inflated and attached before initData, so initData can
        // already use mPresenter.
        mPresenter = createPresenter();
        if(mPresenter!=null)
            mPresenter.attach((V) this);
        if (findToolbar() != null) {
            setSupportActionBar(findToolbar());
            setupActionBar();
        }
        initData();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the attach in onCreate; skipped when createPresenter returned null.
        super.onDestroy();
        if(mPresenter!=null)
            mPresenter.detach();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Respond to the action bar's Up/Home button
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void setTitle(CharSequence titleId) {
        // When the layout has a view with the platform title id, the title goes there and the
        // action bar title is hidden; super.setTitle still records it.
        TextView tv = findViewById(android.R.id.title);
        if (tv != null) {
            tv.setText(titleId);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowTitleEnabled(false);
            }
        }
        super.setTitle(titleId);
    }

    @Override
    public void showToast(String message) {
        // The application context is used so the toast does not hold this activity.
        Context mContext = getContext().getApplicationContext();
        DialogUtils.showToastMessage(mContext, message);
    }

    @Override
    public void showLoading() {
        DialogUtils.showLoading(this);
    }

    protected void replaceFragment(int containerId, String tag, Class clx) {
        replaceFragment(containerId, tag, clx, null);
    }

    /**
     * Reuses a fragment already registered under tag, or else instantiates clx. If that throws,
     * nothing is committed. Only a new fragment adds a back-stack entry, and the commit tolerates
     * state loss.
     */
    protected void replaceFragment(int containerId, String tag, Class clx, Bundle arg) {
        boolean isExist = true;

        currentFragment = getSupportFragmentManager().findFragmentByTag(tag);

        if (currentFragment == null) {
            isExist = false;
            try {
                currentFragment = (Fragment) clx.newInstance();
                if (arg != null)
                    currentFragment.setArguments(arg);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(containerId, currentFragment, tag);
        if (!isExist)
            fragmentTransaction.addToBackStack(tag);
        fragmentTransaction.commitAllowingStateLoss();
    }


    /**
     * The supplied instance is used only when no fragment has this tag, and args are not applied
     * to a reused one.
     */
    protected void replaceFragment(int containerId, String tag, Fragment fragment, Bundle args) {
        boolean isExist = true;
        currentFragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (currentFragment == null) {
            isExist = false;
            try {
                currentFragment = fragment;
                if (args != null)
                    currentFragment.setArguments(args);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(containerId, currentFragment, tag);
        if (!isExist)
            fragmentTransaction.addToBackStack(tag);
        fragmentTransaction.commitAllowingStateLoss();
    }

    public Context getContext(){
        return this;
    }

    public View findCachedViewById(int id) {
        return findViewById(id);
    }


}
