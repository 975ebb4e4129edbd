/*
 * Tests UploadPresenter.uploadInfo end to end through ApiManager. The attached view records each
 * callback as a short string in shown. Results arrive asynchronously, so await keeps running the
 * main looper until enough entries appear or ten seconds pass. The signed-in case first logs in
 * and stores the returned token in SecureSessionStore, while setUp clears that token so every test
 * starts without a session.
 */
package com.library.base.mvpDemo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.com.torrolio.umeet.AppTestBase;

import com.library.base.base.ApiManager;
import com.library.base.mvpDemo.presenter.impl.UploadPresenter;
import com.library.base.mvpDemo.presenter.interfaces.IUploadPresenter;
import com.library.base.net.Callback;
import com.library.base.bean.LoginInfo;
import com.library.base.utils.CryptoUtils;
import com.library.base.utils.SecureSessionStore;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * UploadPresenter.uploadInfo against the REST server stand-in, reached through the loginIp setting.
 */
public class UploadPresenterTest extends AppTestBase {
    final List<String> shown = new ArrayList<>();
    UploadPresenter presenter;

    @Before
    public void setUp() {
        // SecureSessionStore is a shared singleton, so the token left by an earlier test is
        // cleared here.
        SecureSessionStore.getInstance().setToken(null);
        presenter = new UploadPresenter(app);
        presenter.attach(new IUploadPresenter.IUploadView() {
            @Override public void showSuccess() { shown.add("success"); }
            @Override public void showLoading() { shown.add("loading"); }
            @Override public void dismissLoading() { shown.add("dismiss"); }
            @Override public void showToast(String message) { shown.add("toast " + message); }
            @Override public void requestError(String code, String msg) { shown.add("error " + code); }
        });
    }

    /**
     * await does not fail by itself when the deadline passes. A timeout shows up later as a failed
     * assertion or an index error on shown.
     */
    void await(int count) {
        long deadline = System.currentTimeMillis() + 10000;
        while (shown.size() < count && System.currentTimeMillis() < deadline) {
            // Idling runs callbacks already posted to the main thread, and yield gives other
            // threads a chance to deliver theirs.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }

    @Test
    public void signedInUploadReachesTheServerAndTheView() {
        List<LoginInfo> login = new ArrayList<>();
        ApiManager.getInstance(app).login("alice", CryptoUtils.encryptRsa("Alice@2024"), new Callback<LoginInfo>() {
            @Override public void onSuccess(LoginInfo data) { login.add(data); shown.add("login"); }
            @Override public void onError(String errorCode, String message) { shown.add(errorCode); }
        });
        await(1);
        // login holds exactly the one LoginInfo from the successful callback. If login failed,
        // get(0) throws.
        SecureSessionStore.getInstance().setToken(login.get(0).getToken());
        // Login entries are cleared so that only the upload's callbacks are compared.
        shown.clear();

        presenter.uploadInfo("{\"note\":\"hello\"}");
        await(3);
        // Loading is dismissed before success is reported.
        assertEquals(Arrays.asList("loading", "dismiss", "success"), shown);
    }

    @Test
    public void uploadWithoutASessionShowsTheError() {
        presenter.uploadInfo("hello");
        // The test waits for four entries. The third one is not asserted.
        await(4);
        assertEquals(Arrays.asList("loading", "dismiss"), shown.subList(0, 2));
        assertEquals("error ERROR_SERVICE_RESULT", shown.get(3));
    }
}
