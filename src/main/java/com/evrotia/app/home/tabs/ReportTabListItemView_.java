/*
 * Inflates the ad_list_item layout into ReportTabListItemView, assigns vImage and then calls
 * afterViews. Each of the three constructors registers the view with its own notifier. Inflation
 * happens once, either from build or when the framework calls onFinishInflate for a view declared
 * in XML.
 */
package com.evrotia.app.home.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.evrotia.app.bgz.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * 提示view
 */
public final class ReportTabListItemView_
    extends ReportTabListItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate so a second call, from build and from the framework, does
     * not add the layout again.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ReportTabListItemView_(Context context) {
        super(context);
        init_();
    }

    public ReportTabListItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public ReportTabListItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    /**
     * A view made in code receives no onFinishInflate from an inflater, so build triggers it to
     * inflate and wire vImage before use.
     */
    public static ReportTabListItemView build(Context context) {
        ReportTabListItemView_ instance = new ReportTabListItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.ad_list_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Installs this instance's notifier only while registering, then restores the previous one so
     * other views keep theirs.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Looks up vImage before afterViews, because the click setup and bind both need it.
        vImage = (ImageView) hasViews.findViewById(R.id.iv);
        afterViews();
    }

}
