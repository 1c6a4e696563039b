/*
 * Summary row for one work-experience item, with an embedded ResumeEntryView editor. setItem
 * passes the item's source and copy to the editor as original and edited entries. Delete and save
 * run through the editor, and their callbacks drive the host MyWorkExprFragment.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evrotia.app.activities.MyWorkExprFragment;

public class ResumeItemView extends FrameLayout {

    TextView periodText;

    TextView companyText;

    View contentView;

    View emptyView;

    ResumeEntryView entryView;

    ListItemState item;

    public ResumeItemView(Context context) {
        super(context);
    }

    void delete() {
        // item.enabled becomes the confirmed flag; when it is true, no server delete is made.
        entryView.confirmDelete(item.enabled, new DeleteCallbackImpl(this));
    }

    void init() {
        if (isInEditMode()) {
            return;
        }
        refresh();
    }

    public void setItem(ListItemState item) {
        this.item = item;
        entryView.setEntries(item.source, item.copy);
        refresh();
    }

    void openEditor() {
        if (getContext() instanceof MyWorkExprFragment) {
            ((MyWorkExprFragment) getContext()).selectItem(item);
        }
    }

    void save() {
        entryView.saveEntry(getActivity().getResumeId(),
                new SaveCallbackImpl(this));
    }

    private void refresh() {
        if (contentView == null || item == null) {
            return;
        }
        // An expanded item hides the summary; a collapsed one shows the source's dates, e.g. start
        // A and end B as "A - B".
        if (item.expanded) {
            contentView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            contentView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            companyText.setText(item.source.getOrganization());
            periodText.setText(item.source.getStartDate() + " - "
                    + item.source.getEndDate());
        }
        // Both branches set enabled, so a reused row is always reset.
        if (item.dirty) {
            companyText.setEnabled(false);
            periodText.setEnabled(false);
        } else {
            companyText.setEnabled(true);
            periodText.setEnabled(true);
        }
    }

    /**
     * Unchecked cast; unlike openEditor, this throws ClassCastException for any other context.
     */
    final MyWorkExprFragment getActivity() {
        return (MyWorkExprFragment) getContext();
    }
}
