/*
 * Rank row that inflates its own layout and wires its views. The static create method builds the
 * view and then calls onFinishInflate directly. That call inflates rank_item once before the base
 * class finish step runs. The view-wiring method fills the rank, salary, name and icon fields that
 * RankItemView.bind relies on, and routes content clicks to onClick.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evrotia.app.bgz.R;

public final class RankItemInflatedView extends RankItemView implements org.a.a.c.a_2, org.a.a.c.b_2 {

    public RankItemInflatedView(Context context) {
        super(context);
        initInjection();
    }

    public static RankItemView create(Context context) {
        RankItemInflatedView item = new RankItemInflatedView(context);
        item.onFinishInflate();
        return item;
    }

    @Override
    public void a(org.a.a.c.a_2 hasViews) {
        // Views are looked up through the given holder; the click handler is attached only when
        // the content view exists.
        companyNameText = (TextView) hasViews.findViewById(R.id.companyName);
        salaryText = (TextView) hasViews.findViewById(R.id.salary);
        rankText = (TextView) hasViews.findViewById(R.id.rankNo);
        authorizedIcon = hasViews.findViewById(R.id.isAuthorized);

        View view = hasViews.findViewById(R.id.content);
        if (view != null) {
            view.setOnClickListener(new RankItemClickListener2(this));
        }
    }

    private boolean inflated = false;

    private final org.a.a.c.c injector = new org.a.a.c.c();

    private void initInjection() {
        // 注册到当前通知器后恢复之前的通知器
        org.a.a.c.c previousNotifier = org.a.a.c.c.a(injector);
        org.a.a.c.c.a(this);
        org.a.a.c.c.a(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        // The inflated flag makes any later onFinishInflate call skip inflating, so the layout is
        // added to this view only once.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.rank_item, this);
            injector.b(this);
        }
        super.onFinishInflate();
    }
}
