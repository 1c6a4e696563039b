/*
 * Subclass of SearchStateView that builds its content from the recruitment_search_state layout.
 * create constructs it and calls onFinishInflate itself, because a view made in code never
 * receives that callback from an inflater. The viewInflated flag guards against inflating the
 * layout twice. Once inflated, the view passes itself to inflateNotifier, and a(hasViews) fills
 * the inherited icon and text fields by id.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrotia.app.bgz.R;

public final class InflatedSearchStateView
        extends SearchStateView
        implements org.a.a.c.a_2, org.a.a.c.b_2 {

    private boolean viewInflated = false;

    private final org.a.a.c.c inflateNotifier =
            new org.a.a.c.c();

    public InflatedSearchStateView(Context context) {
        super(context);
        initComponents();
    }

    public static SearchStateView create(Context context) {
        InflatedSearchStateView builder = new InflatedSearchStateView(context);
        builder.onFinishInflate();
        return builder;
    }

    private void initComponents() {
        org.a.a.c.c contentNotifier =
                org.a.a.c.c.a(inflateNotifier);
        org.a.a.c.c.a(this);
        org.a.a.c.c.a(contentNotifier);
    }

    @Override
    public void a(org.a.a.c.a_2 hasViews) {
        this.icon = (ImageView) hasViews.findViewById(R.id.icon);
        this.text = (TextView) hasViews.findViewById(R.id.text);
    }

    @Override
    public void onFinishInflate() {
        if (!viewInflated) {
            viewInflated = true;
            // The layout's children are attached straight to this view as their parent.
            inflate(getContext(), R.layout.recruitment_search_state, this);
            inflateNotifier
                    .b(this);
        }
        super.onFinishInflate();
    }

}
