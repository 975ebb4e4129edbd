/*
 * Entry screen that at once hands off to the launcher through ActivityNavigator and finishes
 * itself, so it does not stay in the back stack.
 */
package cn.com.torrolio.umeet.activity;

import cn.com.torrolio.umeet.hsedugroup.R;

import cn.com.torrolio.umeet.navigation.ActivityNavigator;

import com.library.base.base.BaseActivity;

public class EntryActivity extends BaseActivity {


    @Override
    public int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void initData() {
        ActivityNavigator.INSTANCE.openLauncher(this);
        finish();
    }


    @Override
    public void requestError(String code, String message) {

    }
}
