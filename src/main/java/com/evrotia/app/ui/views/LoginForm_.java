/*
 * Subclass of LoginForm that inflates login_form into itself on the first onFinishInflate. Through
 * its own OnViewChangedNotifier it then binds the username and password fields and attaches click
 * listeners to the forgot-password and submit buttons. It creates no handler and switches no
 * threads.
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

public final class LoginForm_ extends LoginForm implements HasViews, OnViewChangedListener {

	private boolean viewInflated = false;
	private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

	public LoginForm_(Context context, AttributeSet attrs) {
		super(context, attrs);
		injectViews();
	}

	public LoginForm_(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		injectViews();
	}

	public LoginForm_(Context context) {
		super(context);
		injectViews();
	}

	private void injectViews() {
		// The current notifier is swapped for this form's own only while registering, then
		// restored.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public void onViewChanged(HasViews view) {
		usernameInput = (EditText) view.findViewById(R.id.accountText);
		passwordInput = (EditText) view.findViewById(R.id.passwordText);
		View view1 = view.findViewById(R.id.forgotPasswordButton);
		// Each button gets its listener only if the layout contains it; a missing id leaves that
		// action unbound.
		if (view1 != null)
			view1.setOnClickListener(new HideKeyboardClickListener(this));
		View view2 = view.findViewById(R.id.submitButton);
		if (view2 != null)
			view2.setOnClickListener(new SubmitClickListener(this));
	}

	@Override
	public void onFinishInflate() {
		// viewInflated keeps a repeated onFinishInflate from inflating the form twice.
		if (!viewInflated) {
			viewInflated = true;
			inflate(getContext(), R.layout.login_form, this);
			viewNotifier.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

}
