/*
 * Subclass of EventListHeader that inflates the topic_event_header layout into itself and fills
 * its image and voteBox fields from that layout. The constructor registers the instance with its
 * own view-change notifier. onFinishInflate inflates once and fires that notifier, which calls
 * onViewChanged to look up the child views. build lets code create an instance and run the same
 * inflation.
 */
package com.evrotia.app.topics;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.evrotia.app.R;
import com.evrotia.app.home.VoteBox;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EventListHeader_ extends EventListHeader implements HasViews, OnViewChangedListener {
    /**
     * Stops the layout from being inflated twice if both build and the framework call
     * onFinishInflate.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public EventListHeader_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.topic_event_header, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The global notifier is swapped in only long enough to register this listener, then the
        // previous one is put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static EventListHeader build(Context context, AttributeSet attrs) {
        EventListHeader_ instance = new EventListHeader_(context, attrs);
        // Called by hand because the framework calls onFinishInflate only for views inflated from
        // XML, not for views constructed in code.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        image = ((ImageView) hasViews.findViewById(R.id.image));
        voteBox = ((VoteBox) hasViews.findViewById(R.id.vote_box));
    }
}
