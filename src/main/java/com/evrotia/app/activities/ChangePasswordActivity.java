/*
 * Shows the change_password form, keeps references to its old and new password fields, and hands
 * this activity to a ChangePasswordClickListener on the submit button; without a submitButton view
 * in the layout, onCreate throws.
 */
package com.evrotia.app.activities;

import android.os.Bundle;
import android.widget.EditText;

import com.evrotia.app.activities.base.BaseActivity;
import com.evrotia.app.bgz.R;

public class ChangePasswordActivity extends BaseActivity {
    EditText newPasswordField;
    EditText oldPasswordField;

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.change_password);
        this.oldPasswordField = (EditText) findViewById(R.id.oldPasswordText);
        this.newPasswordField = (EditText) findViewById(R.id.newPasswordText);
        findViewById(R.id.submitButton).setOnClickListener(new ChangePasswordClickListener(this));
    }
}
