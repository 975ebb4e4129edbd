/*
 * Drives SearchFragment, hosted in a bare FragmentActivity, against buddy groups placed on the
 * shared messenger's list. Typing sets the edit field and then advances the main looper, and rows
 * are counted through the list adapter. Tests cover filtering, the dim foreground on the list
 * container, and list refresh on messenger and address-book events.
 */
package com.belrozo.videobox.fragment.search;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.PTUI;
import com.belrozo.videobox.ptapp.ZoomMessengerUI;
import com.belrozo.videobox.ptapp.mm.MMZoomBuddyGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {
    private SearchFragment fragment;

    private static void addGroup(String name) {
        MMZoomBuddyGroup group = new MMZoomBuddyGroup();
        group.name = name;
        PTApp.getInstance().getZoomMessenger().buddyGroups.add(group);
    }

    @Before
    public void showSearch() {
        // The messenger list is shared across tests, so it is emptied before the three groups are
        // added.
        PTApp.getInstance().getZoomMessenger().buddyGroups.clear();
        addGroup("Design");
        addGroup("Sales");
        addGroup("Dev ops");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new SearchFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    private void type(String text) {
        fragment.mEdtSearch.setText(text);
        // Advances the main looper's clock so filtering posted with a delay of up to 300 ms runs
        // before rows are counted.
        shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS);
    }

    private int rows() {
        return fragment.mListView.getAdapter().getCount();
    }

    @Test
    public void typingFiltersTheListAndEmptyTextDimsIt() {
        assertEquals(3, rows());
        // Matching ignores case: "DE" keeps Design and Dev ops, giving 2 rows, and no dimming
        // while text is present.
        type("DE");
        assertEquals(2, rows());
        assertNull(fragment.mListContainer.getForeground());
        // No match gives zero rows while the result panel stays visible.
        type("zz");
        assertEquals(0, rows());
        assertEquals(View.VISIBLE, fragment.mSearchResultPanel.getVisibility());
        // Clearing the text brings back all 3 groups and puts the dim foreground back.
        type("");
        assertEquals(3, rows());
        assertSame(fragment.mDimForeground, fragment.mListContainer.getForeground());
    }

    @Test
    public void buddyGroupAndAddressBookEventsRefreshTheList() {
        type("s");
        // Every group name here contains an s, so the filter "s" keeps them all. The count then
        // follows each refresh: 4 after the group-added event, and 5 after the address-book event.
        addGroup("Support");
        ZoomMessengerUI.getInstance().fire(listener -> listener.Indicate_BuddyGroupAdded("g4"));
        assertEquals(4, rows());
        addGroup("Ops");
        PTUI.getInstance().firePhoneABEvent(1, 0, null);
        assertEquals(5, rows());
    }

    @Test
    public void focusingTheFieldDimsTheList() {
        // Focus alone dims the list once 500 ms of looper time have passed.
        fragment.mEdtSearch.requestFocus();
        shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS);
        assertSame(fragment.mDimForeground, fragment.mListContainer.getForeground());
    }
}
