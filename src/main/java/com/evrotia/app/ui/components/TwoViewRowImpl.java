/*
 * Code-built TwoViewRow: create constructs the view and calls onFinishInflate. That call inflates
 * the two_view_row layout into the view at most once and passes it to binder.b. Method a takes the
 * leftView and rightView containers from its finder argument and sizes them right away with
 * updateChildHeights.
 */
package com.evrotia.app.ui.components;

import android.content.Context;
import android.widget.FrameLayout;

public final class TwoViewRowImpl extends TwoViewRow implements org.a.a.c.a_2, org.a.a.c.b_2 {
    private boolean inflated = false;
    private final org.a.a.c.c binder = new org.a.a.c.c();

    public static TwoViewRow create(Context context) {
        TwoViewRowImpl view = new TwoViewRowImpl(context);
        view.onFinishInflate();
        return view;
    }

    public TwoViewRowImpl(Context context) {
        super(context);
        initBindings();
    }

    private void initBindings() {
        org.a.a.c.c binder = this.binder;
        org.a.a.c.c previousBinder = org.a.a.c.c.a(binder);
        org.a.a.c.c.a((org.a.a.c.b_2) this);
        org.a.a.c.c.a(previousBinder);
    }

    @Override
    public void a(org.a.a.c.a_2 finder) {
        this.leftContainer = (FrameLayout) finder.findViewById(com.evrotia.app.bgz.R.id.leftView);
        this.rightContainer = (FrameLayout) finder.findViewById(com.evrotia.app.bgz.R.id.rightView);
        // Sizing needs both containers, so it comes after their lookup.
        updateChildHeights();
    }

    @Override
    public void onFinishInflate() {
        // Keeps the layout from being inflated a second time.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), com.evrotia.app.bgz.R.layout.two_view_row, this);
            binder.b((org.a.a.c.a_2)this);

        }
        super.onFinishInflate();
    }

}
