package com.evrotia.app.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.evrotia.app.bgz.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the reply box's children from the layout that holds it (text field and send button),
 * wires the send button to submit, then applies the hint.
 */
public final class FastReplyBox_ extends ReplyInputBase implements HasViews, OnViewChangedListener {

    private boolean viewsBound = false;

    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    public FastReplyBox_(Context context) {
        super(context);
        initInjections();
    }

    public FastReplyBox_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInjections();
    }

    public FastReplyBox_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initInjections();
    }

    private void initInjections() {
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        editText = (EditText) hasViews.findViewById(R.id.text);
        sendButton = hasViews.findViewById(R.id.submitButton);
        if (sendButton != null) {
            sendButton.setOnClickListener(new SubmitClickListener(this));
        }
        applyHint();
    }

    @Override
    public void onFinishInflate() {
        // The children come from the layout that holds this view, so they exist once inflation
        // finishes; they are bound once.
        if (!viewsBound) {
            viewsBound = true;
            injectionHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }
}
