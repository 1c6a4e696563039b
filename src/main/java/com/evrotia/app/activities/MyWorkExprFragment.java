/*
 * Lists a resume's work-experience entries and lets only one of them be opened for editing at a
 * time. setupViews must run after listView, exprList and the view fields are in place: it wraps
 * each Experience in a collapsed ListItemState, attaches the adapter and resets exprRepository.
 * selectedItem gates all editing, since selectItem and addNewItem only act when nothing is open
 * and deselectItem only acts on the open item. refresh decides which of the loading, list and
 * content views show, based on whether the adapter is empty.
 */
package com.evrotia.app.activities;

import android.view.View;
import android.widget.ListView;

import com.evrotia.app.job.Experience;
import com.evrotia.app.ui.views.AnimatedVisibilityLayout;
import com.evrotia.app.ui.views.ListItemState;
import com.evrotia.app.ui.views.ResumeEntryView;
import com.evrotia.app.ui.views.SaveCallback;
import com.evrotia.app.ui.views.TitleBarView;

import java.util.Iterator;
import java.util.List;

public class MyWorkExprFragment extends com.evrotia.app.activities.base.BaseActivity {

    ListView listView;
    String resumeId;
    MyWorkExprAdapter adapter;
    View emptyHintView;
    View loadingView;
    View contentView;
    AnimatedVisibilityLayout progressDialog;
    TitleBarView exprEmptyView;
    ResumeEntryView exprRepository;
    private ListItemState selectedItem;
    /**
     * Source entries read once by setupViews. It must be non-null, and each element is cast to
     * Experience.
     */
    List exprList;

    /**
     * Copies mode into the dirty flag of every adapter item. selectItem passes true and
     * deselectItem passes false, so all rows change together.
     */
    private void setEditMode(boolean mode) {
        for (Iterator it = adapter.items.iterator(); it.hasNext(); ) {
            ListItemState next = (ListItemState) it.next();
            next.dirty = mode;
        }
    }

    /**
     * With no items, the list and content are hidden, and loadingView shows only if emptyHintView
     * is not already visible, so the two never appear together. With items, both placeholders are
     * hidden.
     */
    final void refresh() {
        if (adapter.items.size() == 0) {
            if (emptyHintView.getVisibility() == View.VISIBLE) {
                loadingView.setVisibility(View.GONE);
            } else {
                loadingView.setVisibility(View.VISIBLE);
            }
            listView.setVisibility(View.GONE);
            contentView.setVisibility(View.GONE);
        } else {
            loadingView.setVisibility(View.GONE);
            emptyHintView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns false and changes nothing while another item is open. Otherwise it records the item,
     * expands it, redraws, hides the content view and turns on edit mode for all rows.
     */
    public boolean selectItem(ListItemState selected) {
        if (selectedItem == null) {
            selectedItem = selected;
            selected.expanded = true;
            adapter.notifyDataSetChanged();
            contentView.setVisibility(View.GONE);
            setEditMode(true);
            return true;
        }
        return false;
    }

    /**
     * Only the item that is currently open can be closed; any other item returns false. A close
     * always sets RESULT_OK and shows the content view again.
     */
    public boolean deselectItem(ListItemState selected, boolean changed, boolean removed) {
        if (selectedItem == selected) {
            selected.expanded = false;
            if (removed) {
                adapter.removeItem(selected);
            }
            setResult(android.app.Activity.RESULT_OK);
            selectedItem = null;
            adapter.notifyDataSetChanged();
            contentView.setVisibility(View.VISIBLE);
            // Only a removal can empty the list, so only then is refresh needed to switch to the
            // empty-state views.
            if (removed) {
                refresh();
            }
            setEditMode(false);
            return true;
        }
        return false;
    }

    void setupViews() {
        listView.setDescendantFocusability(ListView.FOCUS_BEFORE_DESCENDANTS);
        contentView.setVisibility(View.VISIBLE);
        adapter = new MyWorkExprAdapter(this);
        Iterator iter = exprList.iterator();
        while (iter.hasNext()) {
            Experience exper = (Experience) iter.next();
            ListItemState item = new ListItemState(exper, false);
            adapter.addItem(item);
        }
        listView.setAdapter(adapter);
        // Starts the repository from two blank Experience values, the same reset that
        // MyWorkExprCallback applies after each save.
        exprRepository.setEntries(new Experience(null), new Experience(null));
        refresh();
    }

    /**
     * Hands resumeId and a new MyWorkExprCallback to exprRepository.saveEntry. refresh runs right
     * after the call, and the callback calls refresh again when an entry is saved.
     */
    void loadWorkExpr() {
        SaveCallback callback = new MyWorkExprCallback(this);
        exprRepository.saveEntry(resumeId, callback);
        refresh();
    }

    public void showProgress() {
        progressDialog.show();
    }

    public void hideProgress() {
        progressDialog.hide();
    }

    /**
     * Does nothing while an item is open. Otherwise it adds a blank entry with true as its second
     * argument (loaded entries get false), opens it, and scrolls to position 0 where it was
     * inserted.
     */
    void addNewItem() {
        if (selectedItem == null) {
            ListItemState item = new ListItemState(new Experience(null), true);
            adapter.insertItemAtTop(item);
            selectItem(item);
            listView.setSelection(0);
        }
    }

    public String getResumeId() {
        return resumeId;
    }
}
