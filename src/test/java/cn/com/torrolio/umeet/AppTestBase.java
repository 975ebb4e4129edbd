/*
 * Gives each subclass test a fresh local RestServer and points the app at it by storing the
 * server's address as the loginIp setting. The server is stopped again after each test. Requests
 * finish on their own threads, so the helpers poll for results. await drives the main looper in 5
 * ms steps until a condition holds, and gives up after 10 seconds. awaitStarted, awaitToast, call
 * and signIn are all built on await.
 */
package cn.com.torrolio.umeet;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import cn.com.torrolio.umeet.mvp.model.MeetingApi;

import com.library.base.base.ApiManager;
import com.library.base.bean.LoginInfo;
import com.library.base.mvpDemo.model.ResultListener;
import com.library.base.net.Callback;
import com.library.base.server.RestServer;
import com.library.base.utils.CryptoUtils;
import com.library.base.utils.PrefsManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/**
 * The app against the REST server stand-in on loopback, reached through the loginIp setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Created and started before each test and stopped after it. Subclasses build expected URLs
     * from its address.
     */
    protected RestServer server;
    protected Application app;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the server take any free port, so the real address is known only through
        // getAddress once it has started.
        server = new RestServer(0, new File(RestServer.DEFAULT_DATA_DIR));
        server.start();
        app = RuntimeEnvironment.getApplication();
        // The address ends with a slash, which is why subclasses append paths such as "mobile/"
        // straight onto it.
        PrefsManager.getInstance().setLoginIp(server.getAddress());
        // Cleared here and again in stopServer, so nothing ApiManager keeps from one test carries
        // into the next.
        ApiManager.clear();
    }

    @After
    public void stopServer() {
        server.stop();
        ApiManager.clear();
    }

    /**
     * Runs the main looper until done, while the requests run on their threads.
     */
    protected static void await(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            // idle runs every task queued on the main looper, and the short sleep gives the
            // request threads time to answer.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure rather than a checked exception, so await
                // can be called from code that declares none.
                throw new AssertionError(e);
            }
        }
        // Checked once more after the loop, so a condition met on the last pass still passes.
        // Otherwise the test fails with "timed out".
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * The next activity the app starts, waiting for it.
     */
    protected Intent awaitStarted(Class<? extends Activity> expected) {
        // Peeking leaves the intent queued and getNextStartedActivity then removes it. Each call
        // therefore consumes exactly one started activity, in the order the activities were
        // started.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent.getComponent());
        assertTrue(intent.getComponent().getClassName(), intent.getComponent().getClassName().equals(expected.getName()));
        return intent;
    }

    /**
     * Compares only the latest toast, so a run of checks needs each expected text to differ from
     * the one before it.
     */
    protected static void awaitToast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /**
     * Runs an ApiManager call; answers its data or, when it fails, its message.
     */
    protected static String call(Consumer<Callback<String>> request) {
        // A one-element array lets the anonymous callback write a result that the lambda can read.
        // null means no answer has arrived yet.
        String[] answer = {null};
        request.accept(new Callback<String>() {
            @Override
            public void onSuccess(String data) {
                answer[0] = data;
            }

            @Override
            public void onError(String errorCode, String message) {
                // A failure answers with its message, so callers can assert on the server's error
                // text.
                answer[0] = message;
            }
        });
        await(() -> answer[0] != null);
        return answer[0];
    }

    /**
     * Logs in through the app's model, which stores the session as the login screen does.
     */
    protected void signIn(String account, String password) {
        boolean[] done = {false};
        // The password is RSA-encrypted before it is sent. Only onSuccess sets done, so a failed
        // login ends in await's "timed out" failure.
        new MeetingApi(app).login(account, CryptoUtils.encryptRsa(password), new ResultListener<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo data) {
                done[0] = true;
            }
        });
        await(() -> done[0]);
    }
}
