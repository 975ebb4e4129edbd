/*
 * Starts the app by hand rather than testing it. It starts a RestServer, stores the server's
 * address as loginIp, and can log in first. It then runs the launcher and builds whichever
 * activity the launcher started. That screen is drawn into a bitmap and saved as a PNG. The server
 * is stopped in finally, whether the run succeeds or fails.
 */
package cn.com.torrolio.umeet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import cn.com.torrolio.umeet.activity.LauncherActivity;
import cn.com.torrolio.umeet.mvp.model.MeetingApi;

import com.library.base.bean.LoginInfo;
import com.library.base.mvpDemo.model.ResultListener;
import com.library.base.server.RestServer;
import com.library.base.utils.CryptoUtils;
import com.library.base.utils.PrefsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app: the REST server stand-in on loopback, its address stored as the loginIp setting,
 * then the launcher under Robolectric. Prints the screen the launcher opens and saves a screenshot
 * of it. Not a test: run it with "mvn -o -q test -Dtest=StartApp" (-Dumeet.account=alice
 * -Dumeet.password=Alice@2024 stores an account first, so the auto-login opens the H5 shell).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // Integer.getInteger reads the umeet.server.port system property and falls back to 0,
        // which lets the server take any free port.
        RestServer server = new RestServer(Integer.getInteger("umeet.server.port", 0), new File(RestServer.DEFAULT_DATA_DIR));
        server.start();
        try {
            System.out.println("REST server stand-in: " + server.getAddress());
            PrefsManager.getInstance().setLoginIp(server.getAddress());
            String account = System.getProperty("umeet.account");
            // Logs in only when umeet.account is set. The password property defaults to an empty
            // string and is RSA-encrypted as in signIn.
            if (account != null) {
                boolean[] done = {false};
                new MeetingApi(RuntimeEnvironment.getApplication()).login(account,
                        CryptoUtils.encryptRsa(System.getProperty("umeet.password", "")), new ResultListener<LoginInfo>() {
                            @Override
                            public void onSuccess(LoginInfo data) {
                                done[0] = true;
                            }
                        });
                runUntil(() -> done[0]);
            }

            Robolectric.buildActivity(LauncherActivity.class).setup();
            // Advances the main looper clock by a second so that any delayed work the launcher
            // posts can run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            runUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            System.out.println("Screen: " + next.getComponent().getClassName());

            // The class named by the started intent is loaded by reflection and checked to be an
            // Activity. It is then built with that same intent, so it receives its data and
            // extras.
            Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
            // Runs pending main-looper work so that the screen has settled before it is drawn.
            shadowOf(Looper.getMainLooper()).idle();
            View root = screen.getWindow().getDecorView();
            // The bitmap takes the decor view's laid-out size, which follows the 360x640 dp xhdpi
            // qualifiers. Native graphics mode lets drawing produce real pixels.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/start-screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality value of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    /**
     * Polls like AppTestBase.await but for up to 15 seconds. It returns without an assertion when
     * time runs out and lets InterruptedException propagate.
     */
    private static void runUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }
}
