/*
 * Lists the messenger's buddy-group names and narrows them by the search text. mNames holds the
 * full set and the adapter holds the filtered subset. refreshList rebuilds mNames and refilters.
 * Edits are debounced through mFilterRunnable on a main-thread handler. Both messenger listeners
 * are added in onCreateView and removed in onDestroyView. That method also clears the handler, so
 * no posted runnable runs on a released view.
 */
package com.belrozo.videobox.fragment.search;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.ui.resources.R;

import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.PTUI;
import com.belrozo.videobox.ptapp.ZoomMessengerUI;
import com.belrozo.videobox.ptapp.mm.MMZoomBuddyGroup;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Contact search: the buddy groups of the messenger, narrowed by the text typed. While the field
 * is empty and no result panel shows, the list is dimmed.
 */
public class SearchFragment extends Fragment {
    EditText mEdtSearch;
    View mSearchResultPanel;
    FrameLayout mListContainer;
    /**
     * Half-transparent black, shared as one instance.
     */
    final Drawable mDimForeground = new ColorDrawable(0x80000000);
    ListView mListView;
    final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * One instance is reused, so removeCallbacks can cancel the pending filter.
     */
    private final Runnable mFilterRunnable = new FilterRunnable(this);
    private final BuddyGroupListener mBuddyGroupListener = new BuddyGroupListener(this);
    private final PhoneABListener mPhoneABListener = new PhoneABListener(this);
    private final List<String> mNames = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zm_search_contacts, container, false);
        mEdtSearch = view.findViewById(R.id.edtSearch);
        mSearchResultPanel = view.findViewById(R.id.panelNoResult);
        mListContainer = view.findViewById(R.id.listContainer);
        mListView = view.findViewById(R.id.searchList);
        // The adapter owns its own empty list, which filter fills from mNames.
        mAdapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        mListView.setAdapter(mAdapter);
        mEdtSearch.setOnFocusChangeListener(new SearchFocusListener(this));
        mEdtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Debounce: each edit cancels the pending filter and schedules a new one 300 ms
                // later. Typing "abc" quickly runs the filter once, 300 ms after the "c".
                mHandler.removeCallbacks(mFilterRunnable);
                mHandler.postDelayed(mFilterRunnable, 300);
            }
        });
        // Registered here, per view, to match the removal in onDestroyView.
        ZoomMessengerUI.getInstance().addListener(mBuddyGroupListener);
        PTUI.getInstance().addPhoneABListener(mPhoneABListener);
        refreshList();
        return view;
    }

    @Override
    public void onDestroyView() {
        ZoomMessengerUI.getInstance().removeListener(mBuddyGroupListener);
        PTUI.getInstance().removePhoneABListener(mPhoneABListener);
        // A null token removes every pending runnable and message, including a waiting debounced
        // filter.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    /**
     * Rebuilds the list from the messenger's buddy groups, keeping the current filter.
     */
    void refreshList() {
        // Cleared first, so a refresh replaces the names instead of adding duplicates.
        mNames.clear();
        ZoomMessenger messenger = PTApp.getInstance().getZoomMessenger();
        if (messenger != null) {
            // Null groups are skipped. A null group name is still added, and filter skips it
            // later.
            for (int i = 0; i < messenger.getBuddyGroupCount(); i++) {
                MMZoomBuddyGroup group = messenger.getBuddyGroupAt(i);
                if (group != null) {
                    mNames.add(group.getName());
                }
            }
        }
        // Reapplies the current text, so a refresh keeps the user's filter.
        filter(mEdtSearch.getText().toString());
        mHandler.post(new ListLayoutRunnable(this));
    }

    /**
     * Shows the names containing the text, ignoring case; the result panel tells when none does.
     */
    void filter(String text) {
        // An empty or blank key matches every non-null name, since contains("") is true.
        String key = text.trim().toLowerCase(Locale.getDefault());
        mAdapter.clear();
        for (String name : mNames) {
            if (name != null && name.toLowerCase(Locale.getDefault()).contains(key)) {
                mAdapter.add(name);
            }
        }
        // The key "ann" with no match shows the panel. An empty key hides it even when the list is
        // empty.
        int panelVisibility = key.length() > 0 && mAdapter.isEmpty() ? View.VISIBLE : View.GONE;
        // Visibility and relayout are touched only when the panel's state actually changes.
        if (mSearchResultPanel.getVisibility() != panelVisibility) {
            mSearchResultPanel.setVisibility(panelVisibility);
            mHandler.post(new ParentLayoutRunnable(this));
        }
    }

    /**
     * A contact's details changed: the rows are drawn again.
     */
    void onIndicateInfoUpdatedWithJID(String jid) {
        // mNames is left as it is: the same rows are redrawn with the updated data.
        mAdapter.notifyDataSetChanged();
        mHandler.post(new ListRelayoutRunnable(this));
    }

    /**
     * The search field got the focus: the list is filtered (and dimmed while the field is empty).
     */
    void onSearchFocused() {
        // Runs the filter on the next loop without the 300 ms delay. An already scheduled
        // debounced filter is not cancelled and still runs.
        mHandler.post(mFilterRunnable);
    }
}
