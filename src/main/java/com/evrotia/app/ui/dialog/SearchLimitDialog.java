/*
 * Search-limit prompt hosted in a BaseTipsDialog through DialogContainer. Each exit calls
 * dismissWithResult with one of three codes: CANCEL, GOTO_ACTION before opening the submit or
 * payroll screen, or FREE_TICKET_SUCCESS once the free-tickets request succeeds. The view fields
 * start null and are filled by a subclass's view binding, so that binding must happen before
 * bindResponse or hideWaitTomorrow runs.
 */
package com.evrotia.app.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evrotia.app.activities.PayrollActivity_;
import com.evrotia.app.activities.SubmitActivityIntentBuilder;
import com.evrotia.app.net.AjaxLoader;
import com.evrotia.app.net.ApiUrls;
import com.evrotia.app.utils.JsonUtils;

import org.json.JSONObject;

public class SearchLimitDialog extends DialogContainer {
    /**
     * Package-visible so FreeTicketsCallback can dismiss the dialog with this code when the
     * request succeeds.
     */
    static final int FREE_TICKET_SUCCESS = 1001;
    private static final int CANCEL = 1000;
    private static final int GOTO_ACTION = 1002;

    TextView freeTickets;

    View waitTomorrow;

    View waitTomorrowLine;

    private String messageText;

    protected SearchLimitDialog(Context context) {
        super(context, new BaseTipsDialog(context));
    }

    public SearchLimitDialog bindResponse(JSONObject response) {
        messageText = response.optString("text");
        // A missing tomorrow_add gives 0, which leaves the wait-tomorrow row as it was. A value of
        // 3 sets the label to "+3次" and makes the row's toast mention 3 searches.
        int tomorrowAdd = JsonUtils.getIntOr(response, "tomorrow_add", 0);
        if (tomorrowAdd > 0) {
            freeTickets.setText("+" + tomorrowAdd + "次");
            waitTomorrow.setOnClickListener(new WaitTomorrowClickListener(this, tomorrowAdd));
            waitTomorrow.setVisibility(View.VISIBLE);
            waitTomorrowLine.setVisibility(View.VISIBLE);
        }
        return this;
    }

    void cancel() {
        dismissWithResult(CANCEL);
    }

    void hideWaitTomorrow() {
        waitTomorrow.setVisibility(View.GONE);
        waitTomorrowLine.setVisibility(View.GONE);
    }

    void getFreeTickets() {
        AjaxLoader.builder(getContext()).createLoaderWithView(getContext(), ApiUrls.freeTicketsUrl(),
                new FreeTicketsCallback(this));
    }

    void onGotoSubmit() {
        dismissWithResult(GOTO_ACTION);
        new SubmitActivityIntentBuilder(getContext()).start();
    }

    void onGotoPayroll() {
        dismissWithResult(GOTO_ACTION);
        PayrollActivity_.newIntentBuilder(getContext()).start();
    }
}
