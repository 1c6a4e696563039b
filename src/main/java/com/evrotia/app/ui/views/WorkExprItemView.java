/*
 * Work experience resume entry that inflates its own layout and wires its views. create builds the
 * view and calls onFinishInflate, which inflates work_expr_item only once before the base finish
 * step runs. The view-wiring method assigns the period, company, info box, edit box and form
 * views. It attaches open-editor, save and delete click handlers where those views exist.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evrotia.app.bgz.R;

public final class WorkExprItemView extends ResumeItemView implements org.a.a.c.a_2, org.a.a.c.b_2 {

    public WorkExprItemView(Context context) {
        super(context);
        initInjection();
    }

    public static ResumeItemView create(Context context) {
        WorkExprItemView item = new WorkExprItemView(context);
        item.onFinishInflate();
        return item;
    }

    @Override
    public void a(org.a.a.c.a_2 hasViews) {
        periodText = (TextView) hasViews.findViewById(R.id.timeSpanText);
        companyText = (TextView) hasViews.findViewById(R.id.companyNameText);
        contentView = hasViews.findViewById(R.id.infoBox);
        emptyView = hasViews.findViewById(R.id.editBox);
        entryView = (ResumeEntryView) hasViews.findViewById(R.id.editForm);

        if (contentView != null) {
            contentView.setOnClickListener(new InfoBoxClickListener(this));
        }

        View view = hasViews.findViewById(R.id.saveButton);
        if (view != null) {
            view.setOnClickListener(new SaveClickListener(this));
        }

        view = hasViews.findViewById(R.id.deleteButton);
        if (view != null) {
            view.setOnClickListener(new DeleteClickListener(this));
        }

        // init runs only after every view field and click handler above has been assigned.
        init();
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
        // The inflated flag keeps repeated onFinishInflate calls from inflating the layout into
        // this view a second time.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.work_expr_item, this);
            injector.b(this);
        }
        super.onFinishInflate();
    }
}
