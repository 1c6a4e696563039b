/*
 * Form view for the registration tab. Its submit button hands the account and password fields to
 * the hosting LoginActivity's register(), which checks them before any request is sent.
 */
package com.evrotia.app.account;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.RelativeLayout;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup
public class RegisterForm extends RelativeLayout {

	@ViewById
	EditText accountText;

	@ViewById
	EditText passwordText;

	public RegisterForm(Context context) {
		super(context);
	}

	public RegisterForm(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RegisterForm(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * The context must be the LoginActivity itself; the cast throws ClassCastException otherwise.
	 */
	@Click
	void submitButton() {
		((LoginActivity) getContext()).register(accountText, passwordText);
	}
}
