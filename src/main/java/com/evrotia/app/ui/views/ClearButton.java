/*
 * Makes a clear button as a click-forwarding frame layout. The constructor registers the view as
 * its own view-change listener, and create then calls onFinishInflate, which inflates clear_button
 * into it and fires the notifier so onViewChanged can aim the inherited target field at the
 * R.id.button child.
 */
package com.evrotia.app.ui.views;

import android.content.Context;

import com.evrotia.app.bgz.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/*
 * 清除按钮。
 */
public final class ClearButton extends ClickForwardingFrameLayout implements HasViews, OnViewChangedListener {
    /**
     * Set on the first onFinishInflate so a later call does not inflate the layout a second time.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public ClearButton(Context context) {
        super(context);
        injectViews();
    }

    public static ClickForwardingFrameLayout create(Context context) {
        ClearButton button = new ClearButton(context);
        button.onFinishInflate();
        return button;
    }

    private void injectViews() {
        // The static current notifier is swapped in only for the registration and then restored,
        // so this view lands on its own notifier and no other view's.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        target = finder.findViewById(R.id.button);
    }

    @Override
    public void onFinishInflate() {
        if (!this.inflated) {
            this.inflated = true;
            // Inflation must come before the notify call, because onViewChanged looks up
            // R.id.button among the children it adds.
            inflate(getContext(), R.layout.clear_button, this);
            this.viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }
}
