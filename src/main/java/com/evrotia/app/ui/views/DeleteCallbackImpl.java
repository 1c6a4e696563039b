/*
 * Sends a resume item's delete events to its hosting fragment: progress while the request runs,
 * then deselection once deleted.
 */
package com.evrotia.app.ui.views;

import com.evrotia.app.job.Experience;

class DeleteCallbackImpl implements DeleteCallback {
    final ResumeItemView itemView;

    DeleteCallbackImpl(ResumeItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onDeleted(Experience experience) {
        itemView.getActivity().deselectItem(itemView.item, true, true);
    }

    /**
     * DeleteRequestCallback calls this from onLoadStarted, so progress shows as the request
     * begins; the confirmed path skips it and calls only onDeleted.
     */
    @Override
    public void onComplete() {
        itemView.getActivity().showProgress();
    }

    @Override
    public void onResult(boolean success) {
        itemView.getActivity().hideProgress();
    }
}
