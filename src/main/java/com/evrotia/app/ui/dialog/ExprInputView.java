/*
 * Builds the year picker in code. create() inflates the dialog_expr_input layout once into this
 * view, and a(view) takes the wheel and text views from it and then calls setupWheel on the base
 * class.
 */
package com.evrotia.app.ui.dialog;

import android.content.Context;
import android.view.View;

import com.evrotia.app.bgz.R;
import com.evrotia.app.ui.views.wheel.WheelView;

public final class ExprInputView extends YearPickerView implements org.a.a.c.a_2, org.a.a.c.b_2 {

    private boolean inflated = false;
    private final org.a.a.c.c injector = new org.a.a.c.c();

    public ExprInputView(Context context) {
        super(context);
        initInjection();
    }

    /**
     * The constructor adds no children; this onFinishInflate call is what puts the layout in
     * place.
     */
    public static YearPickerView create(Context context) {
        ExprInputView view = new ExprInputView(context);
        view.onFinishInflate();
        return view;
    }

    private void initInjection() {
        org.a.a.c.c state = org.a.a.c.c.a(injector);
        org.a.a.c.c.a(this);
        org.a.a.c.c.a(state);
    }

    @Override
    public void a(org.a.a.c.a_2 view) {
        wheelView = (WheelView) view.findViewById(R.id.wheel);
        highlightView = view.findViewById(R.id.text);
        setupWheel();

    }

    @Override
    public void onFinishInflate() {
        // The flag stops a second call from inflating the layout twice; the base method still runs
        // on every call.
        if (!inflated) {
            inflated = true;
            View.inflate(getContext(), R.layout.dialog_expr_input, this);
            injector.b(this);
        }
        super.onFinishInflate();
    }
}
