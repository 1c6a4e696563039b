/*
 * Builds a reply row in code. create() constructs it and calls onFinishInflate, which inflates
 * topic_reply_item into the view once. The notifier then calls onViewChanged to fetch the sub
 * text, content, avatar, level icon and like count views that ReplyItemView.bind fills.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrotia.app.bgz.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ReplyItemGenView
        extends ReplyItemView
        implements HasViews, OnViewChangedListener {

    private boolean inflated = false;
    private final OnViewChangedNotifier binder = new OnViewChangedNotifier();

    public ReplyItemGenView(Context context) {
        super(context);
        setupBinder();
    }

    /**
     * onFinishInflate is called here because a view made with new gets no inflater callback, and
     * bind needs the fields it sets.
     */
    public static ReplyItemView create(Context context) {
        ReplyItemGenView view = new ReplyItemGenView(context);
        view.onFinishInflate();
        return ((ReplyItemView) view);
    }

    // Registers this view with its own notifier, then restores the previous one.
    private void setupBinder() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(binder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        subTextView = ((TextView) hasViews.findViewById(R.id.subText));
        contentView = ((TextView) hasViews.findViewById(R.id.text));
        iconView = ((ImageView) hasViews.findViewById(R.id.icon));
        // The lvIcon view in the layout must be a LevelSmallIcon, or this cast throws.
        levelIcon = ((LevelSmallIcon) hasViews.findViewById(R.id.lvIcon));
        likeCountView = ((TextView) hasViews.findViewById(R.id.likeCount));
    }

    @Override
    public void onFinishInflate() {
        // Stops a second onFinishInflate call from inflating the layout again.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.topic_reply_item, this);
            binder.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }
}
