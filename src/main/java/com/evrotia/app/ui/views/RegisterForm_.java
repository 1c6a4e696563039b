/*
 * Subclass of SearchInputLayout that inflates the register form layout, binds the account and
 * password inputs and attaches the submit click handler. Each constructor registers with a private
 * OnViewChangedNotifier. The first onFinishInflate inflates the layout and fires that notifier,
 * which runs onViewChanged.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.evrotia.app.bgz.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RegisterForm_ extends SearchInputLayout implements HasViews, OnViewChangedListener {

    private boolean viewInflated = false;

    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    public RegisterForm_(Context context) {
        super(context);
        initInjections();
    }

    public RegisterForm_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInjections();
    }

    public RegisterForm_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initInjections();
    }

    private void initInjections() {
        // Swapping in this instance's notifier during registration directs the listener to it
        // alone; the previous notifier is put back afterwards.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // firstInput is the account field and secondInput is the password field.
        secondInput = (EditText) hasViews.findViewById(R.id.passwordText);
        firstInput = (EditText) hasViews.findViewById(R.id.accountText);
        View view_submitButton = hasViews.findViewById(R.id.submitButton);
        // A layout without a submit button is tolerated; the inputs are still bound.
        if (view_submitButton != null) {
            view_submitButton.setOnClickListener(new RegisterFormClickListener(this));
        }
    }

    @Override
    public void onFinishInflate() {
        // Inflation and binding happen only on the first call.
        if (!viewInflated) {
            viewInflated = true;
            inflate(getContext(), R.layout.register_form, this);
            injectionHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

}
