/*
 * Login form view holding username and password inputs, which its constructors leave unset.
 * submit() passes both inputs to the host AccountActivity's login.
 */
package com.evrotia.app.ui.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.evrotia.app.activities.AccountActivity;
import com.evrotia.app.utils.FeedbackHelper;

public class LoginForm extends RelativeLayout {

    EditText usernameInput;

    EditText passwordInput;

    public LoginForm(Context context) {
        super(context);
    }

    public LoginForm(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoginForm(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    void submit() {
        ((AccountActivity) getContext()).login(usernameInput, passwordInput);
    }

    void hideKeyboard() {
        // The name notwithstanding, this calls FeedbackHelper.openFeedbackAndNotify; the context
        // must be an Activity or the cast throws.
        FeedbackHelper.openFeedbackAndNotify((Activity) getContext());
    }
}
