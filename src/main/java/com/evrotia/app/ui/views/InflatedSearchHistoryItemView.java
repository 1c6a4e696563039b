/*
 * Subclass of SearchHistoryItemView that builds its own content from the search_history_item
 * layout. create constructs it and calls onFinishInflate directly, because a view made in code
 * never gets that callback from a layout inflater. The viewInflated flag keeps any later call from
 * inflating twice. After inflating, the view passes itself to inflateNotifier, and a(hasViews)
 * copies the type and text child views by id into the inherited fields.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.widget.TextView;

import com.evrotia.app.bgz.R;

public final class InflatedSearchHistoryItemView
        extends SearchHistoryItemView
        implements org.a.a.c.a_2, org.a.a.c.b_2 {

    private boolean viewInflated = false;

    private final org.a.a.c.c inflateNotifier =
            new org.a.a.c.c();

    public InflatedSearchHistoryItemView(Context context) {
        super(context);
        initComponents();
    }

    public static SearchHistoryItemView create(Context context) {
        InflatedSearchHistoryItemView builder = new InflatedSearchHistoryItemView(context);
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
        // findViewById returns null for an id the layout lacks, which would leave the field null.
        this.textTypeView = (TextView) hasViews.findViewById(R.id.textType);
        this.textView = (TextView) hasViews.findViewById(R.id.text);
    }

    @Override
    public void onFinishInflate() {
        if (!viewInflated) {
            viewInflated = true;
            inflate(getContext(), R.layout.search_history_item, this);
            inflateNotifier
                    .b(this);
        }
        super.onFinishInflate();
    }

}
