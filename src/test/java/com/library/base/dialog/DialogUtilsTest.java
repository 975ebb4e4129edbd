package com.library.base.dialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogUtilsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private static void offMain(Runnable runnable) throws InterruptedException {
        Thread thread = new Thread(runnable);
        thread.start();
        thread.join();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loadingAndToastCalledOffTheMainThreadShowOnIt() throws Exception {
        offMain(() -> {
            DialogUtils.showLoading(activity);
            DialogUtils.showToastMessage(activity, "joined");
        });
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertEquals("joined", ShadowToast.getTextOfLatestToast());

        offMain(DialogUtils::dismiss);
        assertFalse(loading.isShowing());
    }

    @Test
    public void confirmHandsTheClickedButtonOn() {
        List<Integer> which = new ArrayList<>();
        AlertDialog dialog = (AlertDialog) DialogUtils.showConfirm(activity, "Leave?",
                (DialogInterface.OnClickListener) (d, button) -> which.add(button));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DialogInterface.BUTTON_NEGATIVE, (int) which.get(0));
        assertFalse(dialog.isShowing());

        List<View> clicked = new ArrayList<>();
        AlertDialog notice = (AlertDialog) DialogUtils.showConfirm(activity, "Downloading", (View.OnClickListener) clicked::add);
        View ok = notice.getButton(DialogInterface.BUTTON_POSITIVE);
        ok.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(ok, clicked.get(0));
        assertFalse(notice.isShowing());
    }
}
