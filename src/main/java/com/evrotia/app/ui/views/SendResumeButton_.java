/*
 * Turns a compound view into a tappable send-resume control. On first inflation it fills itself
 * from the send_resume_button layout, and its change listener then finds the text view and the
 * button among the new children. The text view goes into the inherited applyText field, and a tap
 * on the button calls the inherited onApplyClick. The steps must run in the order constructor,
 * inflation, notification, because the lookups only find children once the layout has been added.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.evrotia.app.bgz.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SendResumeButton_ extends ApplyView
    implements HasViews, OnViewChangedListener {

    private boolean initialized = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public SendResumeButton_(Context context) {
        super(context);
        init_();
    }

    public SendResumeButton_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public SendResumeButton_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    private void init_() {
        // Makes this view's own notifier the current one just long enough for the registration
        // below to attach to it, then puts the previous notifier back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        applyText = ((TextView) hasViews.findViewById(R.id.sendResumeText));
        View view_sendResumeButton = hasViews.findViewById(R.id.sendResumeButton);
        // When the layout has no view with this id, no click handling is attached.
        if (view_sendResumeButton != null) {
            view_sendResumeButton.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(android.view.View view) {
                    onApplyClick();
                }

            }
            );
        }
    }

    @Override
    public void onFinishInflate() {
        // The flag makes the inflate-and-bind step happen only once, even if this method is called
        // again.
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.send_resume_button, this);
            viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

}
