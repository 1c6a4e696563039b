/*
 * Concrete SearchLimitDialog wired up through the AndroidAnnotations view API. create builds the
 * instance and runs onFinishInflate, which inflates search_limit into it once and fires the
 * private notifier. onViewChanged then stores the wait-tomorrow and free-tickets views and
 * attaches listeners that send clicks back to the dialog's methods. Getting instances through
 * create ensures those fields are set before bindResponse uses them.
 */
package com.evrotia.app.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evrotia.app.bgz.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchLimitView extends SearchLimitDialog implements HasViews,
        OnViewChangedListener {
    private boolean viewInflated = false;
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public SearchLimitView(final Context context) {
        super(context);
        initInjection();
    }

    public static SearchLimitDialog create(final Context context) {
        final SearchLimitView instance = new SearchLimitView(context);
        instance.onFinishInflate();
        return instance;
    }

    private void initInjection() {
        // The registration reaches injector only while it is swapped in, and the previous notifier
        // is restored right after.
        final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(final HasViews hasViews) {
        // Unlike the buttons below, these three fields are assigned even when the view is missing,
        // and later code uses them directly.
        waitTomorrow = hasViews.findViewById(R.id.waitTomorrow);
        waitTomorrowLine = hasViews.findViewById(R.id.waitTomorrowLine);
        freeTickets = ((TextView) hasViews.findViewById(R.id.freeTickets));
        final View cancelButton = hasViews.findViewById(R.id.cancelButton);
        if (cancelButton != null) {
            cancelButton.setOnClickListener(new CancelLimitListener(this));
        }
        final View gotoSubmit = hasViews.findViewById(R.id.gotoSubmit);
        if (gotoSubmit != null) {
            gotoSubmit.setOnClickListener(new GotoSubmitListener(this));
        }
        if (freeTickets != null) {
            freeTickets.setOnClickListener(new FreeTicketsListener(this));
        }
        final View gotoPayroll = hasViews.findViewById(R.id.gotoPayroll);
        if (gotoPayroll != null) {
            gotoPayroll.setOnClickListener(new GotoPayrollListener(this));
        }
        // The row starts hidden; bindResponse shows it again only when tomorrow_add is positive.
        hideWaitTomorrow();
    }

    @Override
    public void onFinishInflate() {
        // Stops the layout from being inflated and wired twice if onFinishInflate is called again
        // after create.
        if (!viewInflated) {
            viewInflated = true;
            inflate(getContext(), R.layout.search_limit, this);
            injector.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }
}
