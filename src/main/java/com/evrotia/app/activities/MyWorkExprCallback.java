/*
 * Save callback tied to MyWorkExprFragment. onComplete shows the progress dialog and onResult
 * hides it. A saved Experience marks the result OK, goes first in the list as a collapsed item,
 * and then the editor entries are reset and the view visibility is refreshed.
 */
package com.evrotia.app.activities;

import com.evrotia.app.job.Experience;
import com.evrotia.app.ui.views.ListItemState;
import com.evrotia.app.ui.views.SaveCallback;

class MyWorkExprCallback implements SaveCallback {
    final MyWorkExprFragment fragment;

    MyWorkExprCallback(MyWorkExprFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete() {
        fragment.showProgress();
    }

    @Override
    public void onSaved(Experience experience) {
        fragment.setResult(android.app.Activity.RESULT_OK);
        ListItemState item = new ListItemState(experience, false);
        fragment.adapter.insertItemAtTop(item);
        // Resets the repository to two fresh Experience(null) values, the same starting state that
        // setupViews gives it.
        fragment.exprRepository.setEntries(new Experience(null), new Experience(
                null));
        fragment.refresh();
    }

    @Override
    public void onResult(boolean succeeded) {
        fragment.hideProgress();
    }
}
