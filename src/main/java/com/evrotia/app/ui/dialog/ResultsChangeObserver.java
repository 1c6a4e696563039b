package com.evrotia.app.ui.dialog;

import android.database.DataSetObserver;

/**
 * Resizes the owner's suggestion list through updateListHeight whenever the adapter it is
 * registered on reports changed data.
 */
class ResultsChangeObserver extends DataSetObserver {

    final SuggestEditor suggestEditor;

    ResultsChangeObserver(SuggestEditor owner) {
        super();
        suggestEditor = owner;
    }

    @Override
    public void onChanged() {
        suggestEditor.updateListHeight();
    }
}
