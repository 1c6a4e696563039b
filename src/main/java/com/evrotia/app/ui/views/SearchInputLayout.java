/*
 * Layout holding two text inputs that hands both to the hosting activity's register method on
 * submit. submitInputs casts the view's context to AccountActivity, so it works only when that
 * context is that activity; any other context throws ClassCastException.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.evrotia.app.activities.AccountActivity;

public class SearchInputLayout extends RelativeLayout {

    EditText firstInput;
    EditText secondInput;

    public SearchInputLayout(Context context) {
        super(context);
    }

    public SearchInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchInputLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    void submitInputs() {
        ((AccountActivity) getContext())
                .register(firstInput, secondInput);
    }
}
