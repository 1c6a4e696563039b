/*
 * Sends save events to the host fragment: progress shows at request start and hides at finish, and
 * a saved item is deselected with flags true, false.
 */
package com.evrotia.app.ui.views;

import com.evrotia.app.job.Experience;

class SaveCallbackImpl implements SaveCallback {
    final ResumeItemView itemView;

    SaveCallbackImpl(ResumeItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onSaved(Experience original) {
        itemView.getActivity().deselectItem(itemView.item, true, false);
    }

    @Override
    public void onComplete() {
        itemView.getActivity().showProgress();
    }

    @Override
    public void onResult(boolean success) {
        itemView.getActivity().hideProgress();
    }
}
