/*
 * Builds a CaptchaDialog by inflating its layout into the view, binding the image, input and tips
 * views, and then calling afterViews. build runs the constructor, which registers this object as a
 * listener on its own notifier. It then calls onFinishInflate, which inflates once and fires that
 * notifier, so onViewChanged binds the views before any setup uses them.
 */
package com.evrotia.app.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrotia.app.bgz.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CaptchaDialog_ extends CaptchaDialog
        implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public CaptchaDialog_(Context context) {
        super(context);
        init_();
    }

    public static CaptchaDialog build(Context context) {
        CaptchaDialog_ instance = new CaptchaDialog_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps a second onFinishInflate call from inflating the layout again and
        // re-running afterViews.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), 2130968590, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The static notifier is swapped in only around registration, so this listener lands in
        // this instance's notifier and the previous one is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(
                onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        code = (ImageView) hasViews.findViewById(R.id.captcha_code);
        input = (EditText) hasViews.findViewById(R.id.captcha_input);
        tips = (TextView) hasViews.findViewById(2131427425);
        if (code != null) {
            // Tapping the image fetches a new captcha; the listener is set only when that view
            // exists in the layout.
            code.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CaptchaDialog_.this.getImage();
                }

            });
        }
        afterViews();
    }

}
