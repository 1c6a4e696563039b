/*
 * On a list click, puts the tapped item's text into the editor, then clears the list and the
 * keyboard's completions. The clearing runs even when no item is found, and blockCompletion stays
 * true for the whole sequence.
 */
package com.evrotia.app.ui.dialog;

import android.view.View;
import android.widget.AdapterView;

class SuggestItemClickListener implements AdapterView.OnItemClickListener {

    final SuggestEditor owner;

    SuggestItemClickListener(SuggestEditor owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        owner.setBlockCompletion(true);
        owner.completeItem(view, position, id);
        owner.clearSuggestions();
        owner.setBlockCompletion(false);
    }
}
