/*
 * Drives the search screen on SearchTabsActivity. Before the parent's onCreate, init_ creates the
 * SearchPrefs store, reads the "searchKey" extra and restores state and query from a saved bundle.
 * After the search layout is set, a(...) collects the input, the loading and clear icons, the
 * network view and three fragments, wires the back, clear and text-change listeners, and calls
 * initViews. onSaveInstanceState writes the same two keys that restoreState_ reads, so the view
 * state and the keyword carry over when the activity is recreated.
 */
package com.evrotia.app.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrotia.app.bgz.R;
import com.evrotia.app.fragments.TabFragment;
import com.evrotia.app.prefs.SearchPrefs;
import com.evrotia.app.ui.views.ReloadFrameLayout;
import com.evrotia.app.ui.views.SearchHistoryFragment;

public final class SearchActivity_ extends SearchTabsActivity
    implements org.a.a.c.a_2, org.a.a.c.b_2 {

    private final org.a.a.c.c notifier = new org.a.a.c.c();

    public static SearchActivityBuilder createIntentBuilder(Context context) {
        return new SearchActivityBuilder(context);
    }

    private void init_(Bundle savedInstanceState) {
        // The store is built first, ahead of the extras, the saved state and the parent's
        // onCreate.
        contentLoader = new SearchPrefs(this);
        org.a.a.c.c.a(this);
        loadExtras_();
        restoreState_(savedInstanceState);
    }

    private void loadExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("searchKey")) {
                searchKey = extras_.getString("searchKey");
            }
        }
    }

    /**
     * On a first launch the bundle is null and state and query keep their initial values. With a
     * bundle, a missing "currentView" yields 0 and a missing "currentKeyWord" yields null.
     */
    private void restoreState_(Bundle savedInstanceState) {
        if (savedInstanceState!= null) {
            state = savedInstanceState.getInt("currentView");
            query = savedInstanceState.getString("currentKeyWord");
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        notifier.b(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier.b(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier.b(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        org.a.a.c.c previousNotifier = org.a.a.c.c.a(notifier);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.a.a.c.c.a(previousNotifier);
        setContentView(R.layout.search);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // These keys must match restoreState_ exactly; renaming one on only one side makes that
        // value come back as 0 or null.
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putInt("currentView", state);
        savedInstanceState.putString("currentKeyWord", query);
    }

    @Override
    public void a(org.a.a.c.a_2 sourceView) {
        loadingIcon = ((ImageView) sourceView.findViewById(R.id.loadingIcon));
        clearButton = ((ImageView) sourceView.findViewById(R.id.clear));
        resultsView = sourceView.findViewById(R.id.hotBoxContainer);
        searchInput = ((EditText) sourceView.findViewById(R.id.content));
        actionBarView = ((ReloadFrameLayout) sourceView.findViewById(R.id.badNetwork));
        // Fragments are found through the support fragment manager by container id, so the result
        // is null when no fragment is registered under that id.
        hotTabs = ((TabFragment) findFragment_(R.id.hotBox));
        tabHeaderView = ((SearchHistoryFragment) findFragment_(R.id.historyBox));
        resultTabs = ((TabFragment) findFragment_(R.id.resultBox));
        View view_backButton = sourceView.findViewById(R.id.backButton);
        if (view_backButton!= null) {
            view_backButton.setOnClickListener(new BackClickListener3(this));
        }
        if (clearButton!= null) {
            clearButton.setOnClickListener(new ClearClickListener(this));
        }
        // The R.id.content view is fetched again as a TextView only to attach the watcher; it is
        // the same view already stored in searchInput.
        TextView view_content = ((TextView) sourceView.findViewById(R.id.content));
        if (view_content!= null) {
            view_content.addTextChangedListener(new SearchInputWatcher(this));
        }
        initViews();
    }

    private Fragment findFragment_(int id) {
        return getSupportFragmentManager().findFragmentById(id);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Route the back key to onBackPressed() on old platform versions
        if ((org.a.a.e.qE()< 5)&&(keyCode == 4)&&(event.getRepeatCount() == 0)) {
            // Reached only on the first key-down of the back key, with repeat count 0; the event
            // is still passed to super.onKeyDown afterwards.
            this.onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

}
