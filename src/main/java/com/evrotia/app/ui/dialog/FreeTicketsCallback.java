/*
 * Network callbacks for the request started by SearchLimitDialog.getFreeTickets. The freeTickets
 * view is disabled in onLoadStarted and re-enabled in onLoadFinished, so it cannot be tapped again
 * while the request runs. On success the dialog is dismissed with FREE_TICKET_SUCCESS; on error a
 * toast is shown and the dialog stays open.
 */
package com.evrotia.app.ui.dialog;

import com.evrotia.app.net.AjaxTask;
import com.evrotia.app.net.FullListener;
import com.evrotia.app.ui.action.ToastUtils;

import org.json.JSONObject;

class FreeTicketsCallback implements FullListener {
    FreeTicketsCallback(final SearchLimitDialog dialog) {
        owner = dialog;
    }

    @Override
    public void onError(final int code, final JSONObject response,
            final String message) {
        // The error code, response body and message are ignored, and the toast text is always the
        // same.
        ToastUtils.showToast(owner.getContext(), "网络异常");
    }

    @Override
    public void onLoadFinished(AjaxTask task) {
        owner.freeTickets.setEnabled(true);
    }

    @Override
    public void onSuccess(final JSONObject response) {
        owner.dismissWithResult(SearchLimitDialog.FREE_TICKET_SUCCESS);
    }

    @Override
    public void onLoadStarted() {
        owner.freeTickets.setEnabled(false);
    }

    final SearchLimitDialog owner;
}
