/*
 * Exercises the logged-out home screen IndexActivity, the update offer it shows, and the language
 * and meeting settings screens, all against the server set up in AppTestBase. The tests find shown
 * dialogs through the ShadowDialog and ShadowAlertDialog records and check each click's result
 * with awaitStarted. Settings are read back through PrefsManager.
 */
package cn.com.torrolio.umeet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.torrolio.umeet.activity.AddMeetingActivity;
import cn.com.torrolio.umeet.activity.IndexActivity;
import cn.com.torrolio.umeet.activity.LanguageSettingActivity;
import cn.com.torrolio.umeet.activity.LoginActivity;
import cn.com.torrolio.umeet.activity.MeetingSettingActivity;
import cn.com.torrolio.umeet.activity.WebBridgeActivity;
import cn.com.torrolio.umeet.hsedugroup.R;
import cn.com.torrolio.umeet.navigation.ActivityNavigator;

import com.library.base.dialog.PromptDialog;
import com.library.base.utils.PrefsManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * The logged-out home with its update check, and the language and meeting settings.
 */
public class ScreensTest extends AppTestBase {

    @Test
    public void homeAsksPrivacyOnceSwitchesLanguageAndOpensJoinAndLogin() {
        // The home is started with the browser meeting action and this link. The link is expected
        // to be handed on both to the restarted home and to LoginActivity.
        Uri link = Uri.parse("umeet://join?meetingNumber=123456789");
        IndexActivity home = Robolectric.buildActivity(IndexActivity.class,
                new Intent(ActivityNavigator.BROWSER_MEETING_ACTION, link)).setup().get();
        // The first PromptDialog shown is taken as the privacy prompt. After its ok button,
        // isPrivacyPolicy is expected to read false.
        PromptDialog privacy = (PromptDialog) ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof PromptDialog).findFirst().get();
        privacy.findViewById(com.library.base.R.id.ok_btn).performClick();
        assertFalse(PrefsManager.getInstance().isPrivacyPolicy());

        TextView language = home.findViewById(R.id.tv_language);
        assertEquals("EN", language.getText().toString());
        language.performClick();
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(com.library.base.R.id.rv_content);
        // A RecyclerView in a dialog has no rows as children until it is measured and laid out
        // here. Without this, getChildAt would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        // The row at index 2 is expected to be French. Choosing it stores "fr" and restarts the
        // home with the same link.
        list.getChildAt(2).performClick();
        assertEquals("Français", language.getText().toString());
        assertEquals("fr", PrefsManager.getInstance().getLanguage(app));
        assertEquals(link, awaitStarted(IndexActivity.class).getData());
        assertTrue(home.isFinishing());

        // Shown dialogs are counted before the second home is built; an unchanged count shows that
        // the privacy prompt is asked only once.
        long prompts = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof PromptDialog).count();
        home = Robolectric.buildActivity(IndexActivity.class, new Intent(ActivityNavigator.BROWSER_MEETING_ACTION, link)).setup().get();
        assertEquals(prompts, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof PromptDialog).count());
        // The login button of the new home reads in French, so the stored language is applied on
        // restart.
        assertEquals("Se connecter", ((TextView) home.findViewById(R.id.btn_to_login)).getText().toString());
        home.findViewById(R.id.btn_join_meeting).performClick();
        awaitStarted(AddMeetingActivity.class);
        home.findViewById(R.id.btn_to_login).performClick();
        assertEquals(link, awaitStarted(LoginActivity.class).getData());
    }

    @Test
    public void homeOffersTheNewerVersionAndDownloadsIt() {
        IndexActivity home = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // The update check answers on a request thread, so the test waits for the alert to appear.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        // The server offers 3.6.0, while the settings screen shows v3.5.0.
        assertEquals(app.getString(R.string.new_version_found, "3.6.0"), shadowOf(offer).getMessage().toString());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(home.getUpdateDialog());
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        // Accepting queues exactly one download, from the server address plus
        // "download/umeet-3.6.0.apk".
        assertEquals(server.getAddress() + "download/umeet-3.6.0.apk", shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
    }

    @Test
    public void languageSettingTicksStoresAndRestartsIntoTheShell() {
        // Chinese is stored before the screen opens, so the Chinese tick starts out shown.
        PrefsManager.getInstance().setLanguage("zh");
        PrefsManager.getInstance().setSwitchLanguage(false);
        LanguageSettingActivity screen = Robolectric.buildActivity(LanguageSettingActivity.class).setup().get();
        assertTrue(screen.findViewById(R.id.iv_check_chinese).isShown());
        screen.findViewById(R.id.layout_english).performClick();
        assertTrue(screen.findViewById(R.id.iv_check_english).isShown());
        assertFalse(screen.findViewById(R.id.iv_check_chinese).isShown());
        assertEquals("en", PrefsManager.getInstance().getLanguage(app));
        // Earlier starts are cleared so that awaitStarted takes the activity started by back, not
        // one still queued.
        shadowOf(app).clearNextStartedActivities();
        screen.onBackPressed();
        // The stored "en" appears in the shell URL as "language=en-US".
        assertTrue(awaitStarted(WebBridgeActivity.class).getStringExtra("url").endsWith("language=en-US"));
    }

    @Test
    public void meetingSettingsStoreTheDefaultsClearTheCacheAndOpenThePolicy() {
        MeetingSettingActivity screen = Robolectric.buildActivity(MeetingSettingActivity.class).setup().get();
        assertEquals("v3.5.0", ((TextView) screen.findViewById(R.id.tv_current_version)).getText().toString());
        ((Switch) screen.findViewById(R.id.sw_camera)).setChecked(true);
        assertFalse(PrefsManager.getInstance().getCameraSet());
        assertTrue(PrefsManager.getInstance().getMicrophoneSet());

        screen.findViewById(R.id.layout_privacy).performClick();
        // The privacy row opens the shell with ActivityNavigator's privacy URL.
        assertEquals(ActivityNavigator.INSTANCE.getPrivacyPolicyUrl(), awaitStarted(WebBridgeActivity.class).getStringExtra("url"));

        screen.findViewById(R.id.layout_cache).performClick();
        // Clearing the cache needs the alert to be confirmed first.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitToast(app.getString(R.string.cache_cleared_successfully));
        screen.onBackPressed();
        // Leaving by back sets RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }
}
