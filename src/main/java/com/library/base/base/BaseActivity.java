/*
 * Base activity that sets up language, window, toolbar and fragment switching for subclasses, and
 * maps the BaseView calls onto shared dialog helpers. attachBaseContext first wraps the context in
 * the saved language. onCreate then runs initWindow, inflates getLayoutId, installs the toolbar as
 * action bar when the layout has one, and calls initData last. So subclasses can rely on views and
 * the main-thread handler existing there. The replaceFragment overloads keep currentFragment on
 * the last fragment shown, and add a back-stack entry only when a tag is shown for the first time.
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
import com.library.base.mvp.view.BaseView;
import com.library.base.utils.LocaleUtils;
import com.library.base.utils.PrefsManager;
import com.library.base.utils.StatusBarUtils;

import java.util.List;

public abstract class BaseActivity extends AppCompatActivity implements BaseView {
    /**
     * Main-looper handler created in initWindow; null until onCreate has run.
     */
    protected Handler handler;
    /**
     * Last fragment passed to a replace transaction by replaceFragment.
     */
    protected Fragment currentFragment;
    protected ActionBar actionBar;

    public void setHomeButtonEnabled(boolean enabled) {
        if (getSupportActionBar() == null)
            return;

        getSupportActionBar().setDisplayHomeAsUpEnabled(enabled);
    }

    protected void replaceFragment(int containerId, String tag, Class clx) {
        replaceFragment(containerId, tag, clx, null);
    }

    /**
     * Reuses a fragment already registered under tag, or else builds one from clx through its
     * no-argument constructor. If that throws, nothing is committed and currentFragment stays
     * null. Only a new fragment adds a back-stack entry, so showing the same tag again stacks no
     * duplicate. The commit allows state loss, so it does not throw after the state is saved, but
     * the change may be lost when the state is restored.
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
     * Same as the class-based overload, but the caller supplies the instance. It is used only when
     * no fragment has this tag, and args are never applied to a fragment being reused.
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

        // Pushes a non-empty title into the title view through setTitle, except for the one
        // literal title compared here.
        if (!TextUtils.isEmpty(getTitle()) && !"Umeet".contentEquals(getTitle()))
            setTitle(getTitle());
    }

    /**
     * Applies the saved locale to this activity again, then creates the main-thread handler and
     * colours the status bar.
     */
    public void initWindow() {
        String language = PrefsManager.getInstance(this).getLanguage(this);
        LocaleUtils.updateLocale(this, LocaleUtils.getLocale(language));
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        handler = new Handler(Looper.getMainLooper());
        setStatusBarColor();
    }

    public abstract int getLayoutId();

    protected abstract void initData();

    public Toolbar findToolbar() {
        return findViewById(R.id.toolbar);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to each fragment that is neither being removed nor detached, so
        // any attached fragment sees it whichever one started the request.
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
        // Runs before setContentView so views inflate with the saved locale. The toolbar must be
        // in the layout before setupActionBar can use it.
        initWindow();
        setContentView(getLayoutId());
        if (findToolbar() != null) {
            setSupportActionBar(findToolbar());
            setupActionBar();
        }
        // Called last, so subclasses find the layout, handler and action bar ready.
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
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

    public void setStatusBarColor() {
        StatusBarUtils.setColor(this, R.color.colorPrimary);
    }

    @Override
    public void setTitle(CharSequence titleId) {
        // When the layout has a view with the platform title id, the title is shown there and the
        // action bar's own title is hidden; super.setTitle still records it, so getTitle returns
        // it.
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

    public Context getContext(){
        return this;
    }

    public View findCachedViewById(int id) {
        return findViewById(id);
    }
}
