/*
 * Covers start-up routing, login, the server address, password change and logout, each driven
 * through its own screen against the local server. signIn stores a session before the tests that
 * need one. After logout, the old token is put back by hand, and a direct ApiManager.logout call
 * then shows that the server has dropped it. listener adapts a Callback to a ResultListener, so
 * that MeetingApi calls can go through call().
 */
package cn.com.torrolio.umeet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import cn.com.torrolio.umeet.activity.ChangePwdActivity;
import cn.com.torrolio.umeet.activity.EntryActivity;
import cn.com.torrolio.umeet.activity.IndexActivity;
import cn.com.torrolio.umeet.activity.LauncherActivity;
import cn.com.torrolio.umeet.activity.LoginActivity;
import cn.com.torrolio.umeet.activity.ServiceSettingActivity;
import cn.com.torrolio.umeet.activity.WebBridgeActivity;
import cn.com.torrolio.umeet.hsedugroup.R;
import cn.com.torrolio.umeet.mvp.model.MeetingApi;
import cn.com.torrolio.umeet.navigation.ActivityNavigator;

import com.library.base.base.ApiManager;
import com.library.base.mvpDemo.model.ResultListener;
import com.library.base.utils.PrefsManager;
import com.library.base.utils.SecureSessionStore;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/**
 * Start, log in, server address, change password and logout, each from its screen.
 */
public class StartAndAccountTest extends AppTestBase {
    /**
     * Tests check that this link is carried as intent data to the next screen.
     */
    private static final String LINK = "umeet://join?meetingNumber=123456789";

    @Test
    public void launcherAutoLogsInIntoTheShellAndHandsOnTheLink() {
        signIn("alice", "Alice@2024");
        // The link arrives here as the data of a VIEW intent.
        Robolectric.buildActivity(LauncherActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(LINK))).setup();
        // Advances the main looper clock by a second so that any delayed work the launcher posts
        // can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent shell = awaitStarted(WebBridgeActivity.class);
        // The shell URL is the server address, then "mobile/?token=", then the stored token.
        assertTrue(shell.getStringExtra("url").startsWith(server.getAddress() + "mobile/?token=" + SecureSessionStore.getInstance().getToken()));
        assertEquals(LINK, shell.getDataString());
    }

    @Test
    public void launcherWithoutAnAccountOpensTheHomeAndEntryOpensTheLauncher() {
        // This time the link comes in the "launchParam" extra, yet the home receives it as data.
        Robolectric.buildActivity(LauncherActivity.class, new Intent().putExtra("launchParam", LINK)).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(LINK, awaitStarted(IndexActivity.class).getDataString());

        // Building the entry screen starts the launcher and finishes itself.
        EntryActivity entry = Robolectric.buildActivity(EntryActivity.class).setup().get();
        awaitStarted(LauncherActivity.class);
        assertTrue(entry.isFinishing());
    }

    @Test
    public void loginWithAWrongThenTheRightPassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent(ActivityNavigator.BROWSER_MEETING_ACTION, Uri.parse(LINK))).setup().get();
        type(login, R.id.et_account, "alice");
        // Wrong password first. The server's message is shown, and the token stays empty.
        type(login, R.id.et_password, "Alice@2023");
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());
        login.findViewById(R.id.btn_login).performClick();
        awaitToast("Wrong user name or password");
        assertEquals("", SecureSessionStore.getInstance().getToken());

        type(login, R.id.et_password, "Alice@2024");
        login.findViewById(R.id.btn_login).performClick();
        // The right password opens the shell and hands on the link.
        assertEquals(LINK, awaitStarted(WebBridgeActivity.class).getDataString());
        assertEquals("alice", SecureSessionStore.getInstance().getUserName());
        assertNotEquals("", SecureSessionStore.getInstance().getToken());
        // The password is kept RSA-encrypted for auto-login
        assertFalse(SecureSessionStore.getInstance().getLoginPwd().contains("Alice"));
        // The stored URL is the server address plus "mobile/".
        assertEquals(server.getAddress() + "mobile/", SecureSessionStore.getInstance().getUmeetUrl());
    }

    @Test
    public void loginChecksTheAddressThenAccountThenPassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        String long21 = "abcdefghijklmnopqrstu";
        // Each row holds the loginIp, account, password and expected toast. The address is checked
        // first, then the account (empty, then 21 characters), then the password (the same two
        // cases).
        String[][] cases = {
                {"", "alice", "pw", app.getString(R.string.please_configure_the_server_address)},
                {server.getAddress(), "", "pw", app.getString(R.string.account_hint)},
                {server.getAddress(), long21, "pw", app.getString(R.string.account_length_cannot_be_greater_than_20)},
                {server.getAddress(), "alice", "", app.getString(R.string.password_hint)},
                {server.getAddress(), "alice", long21, app.getString(R.string.password_length_cannot_be_greater_than_20)},
        };
        for (String[] c : cases) {
            // loginIp is set per row; the empty address is checked before any field.
            PrefsManager.getInstance().setLoginIp(c[0]);
            type(login, R.id.et_account, c[1]);
            type(login, R.id.et_password, c[2]);
            login.findViewById(R.id.btn_login).performClick();
            awaitToast(c[3]);
        }
    }

    @Test
    public void serverAddressIsCheckedNormalisedStoredAndUsed() {
        ServiceSettingActivity settings = Robolectric.buildActivity(ServiceSettingActivity.class).setup().get();
        // A single space gets the "please enter" message, so blank input counts as empty.
        type(settings, R.id.et_service_address, " ");
        settings.findViewById(R.id.bt_save).performClick();
        awaitToast(app.getString(R.string.please_enter_the_server_address));
        type(settings, R.id.et_service_address, "not an address");
        settings.findViewById(R.id.bt_save).performClick();
        awaitToast(app.getString(R.string.please_enter_the_correct_server_address));
        type(settings, R.id.et_service_address, "meet.example.com");
        settings.findViewById(R.id.bt_save).performClick();
        assertEquals("https://meet.example.com/", PrefsManager.getInstance().getLoginIp());
        assertTrue(settings.isFinishing());

        settings = Robolectric.buildActivity(ServiceSettingActivity.class).setup().get();
        // The server's address without its slash is saved with the slash restored. A config fetch
        // through ApiManager then reaches the server.
        type(settings, R.id.et_service_address, server.getAddress().replaceAll("/$", ""));
        settings.findViewById(R.id.bt_save).performClick();
        assertEquals(server.getAddress(), PrefsManager.getInstance().getLoginIp());
        assertTrue(call(cb -> ApiManager.getInstance(app).getSystemConfig(cb)).contains("MOBILE_DOMAIN"));
    }

    @Test
    public void changePasswordChecksThenAsksTheServer() {
        signIn("alice", "Alice@2024");
        ChangePwdActivity screen = Robolectric.buildActivity(ChangePwdActivity.class).setup().get();
        // Each row holds the old, new and confirm passwords and the expected toast. Two local
        // checks come first, then the server rejecting a wrong old password, then a success that
        // finishes the screen.
        String[][] cases = {
                {"Alice@2024", "Alice@2024", "Alice@2024", app.getString(R.string.the_old_password_cannot_be_the_same_as_the_new_one)},
                {"Alice@2024", "Alice@2025", "Alice@2026", app.getString(R.string.the_passwords_entered_two_times_are_inconsistent)},
                {"Alice@2020", "Alice@2025", "Alice@2025", "The old password is incorrect"},
                {"Alice@2024", "Alice@2025", "Alice@2025", app.getString(R.string.password_changed_successfully)},
        };
        for (String[] c : cases) {
            type(screen, R.id.et_old_password, c[0]);
            type(screen, R.id.et_new_password, c[1]);
            type(screen, R.id.et_confirm_password, c[2]);
            screen.findViewById(R.id.btn_confirm).performClick();
            awaitToast(c[3]);
        }
        assertTrue(screen.isFinishing());
    }

    @Test
    public void logoutEndsTheServerSessionAndOpensTheHome() {
        signIn("alice", "Alice@2024");
        String token = SecureSessionStore.getInstance().getToken();
        WebBridgeActivity shell = Robolectric.buildActivity(WebBridgeActivity.class,
                new Intent().putExtra("url", server.getAddress() + "mobile/").putExtra("menu", true)).setup().get();
        shell.findViewById(R.id.tv_logout).performClick();
        awaitStarted(IndexActivity.class);
        // Logout empties both the token and the stored password.
        assertEquals("", SecureSessionStore.getInstance().getToken());
        assertEquals("", SecureSessionStore.getInstance().getLoginPwd());

        // The server no longer knows the old token
        SecureSessionStore.getInstance().setToken(token);
        // The error message reaches the test through call's onError path.
        assertEquals("Not signed in, or the session has expired", call(cb -> ApiManager.getInstance(app).logout(cb)));
    }

    @Test
    public void theModelFetchesTheServerConfigAndLogsOut() {
        signIn("alice", "Alice@2024");
        String token = SecureSessionStore.getInstance().getToken();
        assertTrue(call(cb -> new MeetingApi(app).getServerInfo(listener(cb))).contains("MOBILE_DOMAIN"));
        // The result is ignored; call waits only until logout has answered, before the token is
        // restored.
        call(cb -> new MeetingApi(app).logout(listener(cb)));
        SecureSessionStore.getInstance().setToken(token);
        assertEquals("Not signed in, or the session has expired", call(cb -> ApiManager.getInstance(app).logout(cb)));
    }

    /**
     * Passes each ResultListener result on to the Callback, so call() sees success data or a
     * failure message.
     */
    private static ResultListener<String> listener(com.library.base.net.Callback<String> cb) {
        return new ResultListener<String>() {
            public void onSuccess(String data) {
                cb.onSuccess(data);
            }

            public void onFailure(String code, String message) {
                cb.onError(code, message);
            }
        };
    }
}
