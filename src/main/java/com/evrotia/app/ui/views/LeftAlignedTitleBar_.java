/*
 * Subclass of LeftAlignedTitleBar that reads its two title font sizes at construction and inflates
 * left_aligned_title_bar into itself on the first onFinishInflate. It then binds the back button,
 * title and menu button through its own OnViewChangedNotifier. applyTitleStyle is deferred by
 * posting to the main looper, and callSuperApplyTitleStyle gives package code a path to the base
 * styling without the posting override.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evrotia.app.bgz.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LeftAlignedTitleBar_
    extends LeftAlignedTitleBar
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against inflating the layout a second time if onFinishInflate runs again.
     */
    private boolean viewInflated = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    private Handler mainHandler;

    public LeftAlignedTitleBar_(Context context, AttributeSet attrs) {
        super(context, attrs);
        mainHandler = new Handler(Looper.getMainLooper());
        injectViews();
    }

    static void callSuperApplyTitleStyle(LeftAlignedTitleBar_ titleBar) {
        titleBar.superApplyTitleStyle();
    }

    private void injectViews() {
        // replaceNotifier makes viewNotifier current and returns the old one, so
        // registerOnViewChangedListener adds this view only to its own notifier; restoring the old
        // one afterwards leaves other views' notifiers untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources rsrc = getContext().getResources();
        // The dimensions are read before inflation, so they are already set when onViewChanged and
        // later styling run.
        largeTextSize = rsrc.getDimensionPixelSize(R.dimen.titlebar_font_large);
        smallTextSize = rsrc.getDimensionPixelSize(R.dimen.titlebar_font_small);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews view) {
        leftView = view.findViewById(R.id.backButton);
        titleText = (TextView) view.findViewById(R.id.title);
        menuButton = view.findViewById(R.id.menuBtn);
        // The back listener is attached only when the layout has a backButton.
        if (leftView != null) {
            leftView.setOnClickListener(new TitleBarBackListener(this));
        }
        hideTitle();
    }

    @Override
    public void applyTitleStyle() {
        // Posts even when already on the main thread, so the styling runs after the current
        // message finishes rather than immediately.
        mainHandler.post(new TitleBarScrollRunnable(this));
    }

    @Override
    public void onFinishInflate() {
        if (!viewInflated) {
            viewInflated = true;
            inflate(getContext(), R.layout.left_aligned_title_bar, this);
            viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    void superApplyTitleStyle() {
        super.applyTitleStyle();
    }

}
