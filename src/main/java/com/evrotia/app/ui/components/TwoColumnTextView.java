/*
 * Code-built TwoColumnTextLayout: create constructs the view and calls onFinishInflate itself.
 * That call inflates the two_column_text layout into the view once and passes the view to
 * binder.b. Method a stores the text1 and text2 views, found through its finder argument, in
 * firstText and secondText.
 */
package com.evrotia.app.ui.components;

import android.content.Context;
import android.widget.TextView;

public final class TwoColumnTextView extends TwoColumnTextLayout implements org.a.a.c.a_2, org.a.a.c.b_2 {
    private boolean inflated = false;
    private final org.a.a.c.c binder = new org.a.a.c.c();

    public static TwoColumnTextLayout create(Context context) {
        TwoColumnTextView view = new TwoColumnTextView(context);
        view.onFinishInflate();
        return view;
    }

    public TwoColumnTextView(Context context) {
        super(context);
        initBindings();
    }

    private void initBindings() {
        org.a.a.c.c binder = this.binder;
        // Registers this view through the static c.a calls, then passes back the value the first
        // c.a call returned.
        org.a.a.c.c previousBinder = org.a.a.c.c.a(binder);
        org.a.a.c.c.a((org.a.a.c.b_2) this);
        org.a.a.c.c.a(previousBinder);
    }

    @Override
    public void a(org.a.a.c.a_2 finder) {
        this.firstText = (TextView) finder.findViewById(com.evrotia.app.bgz.R.id.text1);
        this.secondText = (TextView) finder.findViewById(com.evrotia.app.bgz.R.id.text2);
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps the layout from being inflated twice if onFinishInflate runs again.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), com.evrotia.app.bgz.R.layout.two_column_text, this);
            binder.b((org.a.a.c.a_2)this);

        }
        super.onFinishInflate();
    }

}
