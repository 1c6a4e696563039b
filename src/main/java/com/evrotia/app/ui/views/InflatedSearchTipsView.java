/*
 * Subclass of SearchTipsView that builds its content from the search_empty_tips layout. create
 * constructs it and calls onFinishInflate directly, since code-made views do not get that
 * callback. The viewInflated flag keeps the layout from being inflated twice. After inflating, the
 * view passes itself to inflateNotifier, and a(hasViews) fills tipText and wires the button.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evrotia.app.bgz.R;

public final class InflatedSearchTipsView
        extends SearchTipsView
        implements org.a.a.c.a_2, org.a.a.c.b_2 {

    private boolean viewInflated = false;

    private final org.a.a.c.c inflateNotifier =
            new org.a.a.c.c();

    public InflatedSearchTipsView(Context context) {
        super(context);
        initComponents();
    }

    public static SearchTipsView create(Context context) {
        InflatedSearchTipsView builder = new InflatedSearchTipsView(context);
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
        this.tipText = (TextView) hasViews.findViewById(R.id.text);
        View button = hasViews.findViewById(R.id.button);
        // The null check lets the layout omit the button, in which case no click handler is
        // attached.
        if (button != null) {
            button.setOnClickListener(new SearchTipsClickListener(this));
        }
    }

    @Override
    public void onFinishInflate() {
        if (!viewInflated) {
            viewInflated = true;
            inflate(getContext(), R.layout.search_empty_tips, this);
            inflateNotifier
                    .b(this);
        }
        super.onFinishInflate();
    }

}
