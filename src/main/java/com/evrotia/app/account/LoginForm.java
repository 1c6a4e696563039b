/*
 * Form view for the login tab. Its submit button passes both input fields to the hosting
 * LoginActivity's login(), and the forgot-password button opens the Feedback flow.
 */
package com.evrotia.app.account;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.evrotia.app.utils.Feedback;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup
public class LoginForm extends RelativeLayout {

	@ViewById
	EditText accountText;

	@ViewById
	EditText passwordText;

	public LoginForm(Context context) {
		super(context);
	}

	public LoginForm(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LoginForm(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Casts the context to LoginActivity, so this form works only when inflated directly in that
	 * activity; any other context throws ClassCastException.
	 */
	@Click
	void submitButton() {
		((LoginActivity) getContext()).login(accountText, passwordText);
	}

	@Click
	void forgotPasswordButton() {
		Feedback.forgotPassword((Activity) getContext());
	}
}
