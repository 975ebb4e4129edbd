/*
 * Robolectric tests that drive PromptDialog and ListDialog inside a live activity by clicking
 * their buttons and rows. Every callback value goes into the shared events list, and each test
 * then checks that list and whether the dialog closed. prompt() returns a shown PromptDialog whose
 * confirm and cancel callbacks both append to events, so a single list records the outcome of
 * several dialogs in click order.
 */
package com.library.base.dialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.library.base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PromptAndListDialogTest {
    /**
     * The activity is built through setup() so that it is created and resumed before any dialog is
     * attached to it.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<Object> events = new ArrayList<>();

    private PromptDialog prompt() {
        PromptDialog dialog = new PromptDialog(activity);
        dialog.setButnCallBack(new BaseDialog.ButnCallBack() {
            @Override
            public void onConfirm(Object returnData) {
                events.add(returnData);
            }

            @Override
            public void cancel(Object returnData) {
                // The prefix keeps a cancel result apart from a confirm result with the same
                // value. For example, cancelling a plain prompt records "cancel:true" rather than
                // true.
                events.add("cancel:" + returnData);
            }
        });
        dialog.show();
        return dialog;
    }

    @Test
    public void promptButtonsReportThroughTheCallbackAndClose() {
        PromptDialog text = prompt();
        text.setContent("Accept the privacy policy?");
        // Confirming a text-mode prompt reports true, which becomes the first entry in events.
        text.findViewById(R.id.ok_btn).performClick();
        assertFalse(text.isShowing());

        PromptDialog input = prompt();
        input.setMode(PromptDialog.TYPE_INPUT);
        input.setInputText("room 7");
        // In input mode, confirm reports the entered text instead of true.
        input.findViewById(R.id.ok_btn).performClick();

        PromptDialog cancelled = prompt();
        cancelled.findViewById(R.id.cancel_btn).performClick();
        assertFalse(cancelled.isShowing());

        // The entries follow click order: the text prompt's true, the input's text, then the
        // cancelled prompt's value with its prefix.
        assertEquals(List.of(true, "room 7", "cancel:true"), events);
    }

    @Test
    public void promptTakesAThemeAndItsConfiguredLimits() {
        // This dialog is built with a theme and has no callback set, so confirming only closes it
        // and adds nothing to events.
        PromptDialog themed = new PromptDialog(activity, R.style.dialog);
        themed.setContent("Leave the meeting?");
        themed.show();
        themed.findViewById(R.id.ok_btn).performClick();
        assertFalse(themed.isShowing());

        PromptDialog input = prompt();
        // With these arguments, back no longer closes the dialog and the confirmed text is cut to
        // four characters. So "room 7" is reported as "room".
        input.configure(false, false, 4, 1);
        input.setMode(PromptDialog.TYPE_INPUT);
        input.setInputText("room 7");
        input.onBackPressed();
        assertTrue(input.isShowing());
        input.findViewById(R.id.ok_btn).performClick();
        assertEquals(List.of("room"), events);
    }

    @Test
    public void listItemClickReportsItsPositionAndCloses() {
        ListDialog dialog = new ListDialog(activity, ListDialog.Companion.getPositionBottom(), R.color.dialog_text);
        dialog.setData(new String[]{"中文", "English", "Français"}, null, ListDialog.Companion.getGravityCenter());
        dialog.setClickListener(events::add);
        dialog.show();
        // Idling the main looper lets the RecyclerView bind and lay out its rows before the
        // children are counted.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = dialog.findViewById(R.id.rv_content);
        assertEquals(3, list.getChildCount());
        // The second row has position 1. Clicking it reports that index and dismisses the dialog.
        list.getChildAt(1).performClick();

        assertEquals(List.of(1), events);
        assertFalse(dialog.isShowing());
    }
}
