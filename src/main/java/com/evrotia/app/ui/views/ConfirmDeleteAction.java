/*
 * Accept handler for the delete-confirmation dialog, holding the entry view, a confirmed flag and
 * the caller's callback.
 */
package com.evrotia.app.ui.views;

import com.evrotia.app.ui.dialog.AcceptCallback;

class ConfirmDeleteAction extends AcceptCallback {
    final ResumeEntryView view;
    final boolean confirmed;
    final DeleteCallback callback;

    ConfirmDeleteAction(
            ResumeEntryView view, boolean confirmed, DeleteCallback callback) {
        this.view = view;
        this.confirmed = confirmed;
        this.callback = callback;
    }

    @Override
    protected void onAccept() {
        // When confirmed, the original entry is reported deleted at once with no request;
        // otherwise deleteEntry starts the server delete.
        if (confirmed) {
            callback.onDeleted(view.originalEntry);
        } else {
            view.deleteEntry(callback);
        }
    }
}
