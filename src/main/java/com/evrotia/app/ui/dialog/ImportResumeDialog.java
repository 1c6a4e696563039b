/*
 * Concrete import-options view wired up through the AndroidAnnotations view API. The constructor
 * registers this instance with its own OnViewChangedNotifier. create then calls onFinishInflate,
 * which inflates import_resume_dialog into this view once and fires the notifier, so onViewChanged
 * attaches the 58, 51 and cancel click listeners. The constructor alone leaves the view empty and
 * unwired, so get instances through create.
 */
package com.evrotia.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.evrotia.app.bgz.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ImportResumeDialog extends ImportOptionsView implements HasViews,
        OnViewChangedListener {
    private boolean viewInflated = false;
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public ImportResumeDialog(Context context, Dialog dialog, ImportSelectListener listener) {
        super(context, dialog, listener);
        initInjection();
    }

    public static ImportOptionsView create(Context context, Dialog dialog,
            ImportSelectListener listener) {
        ImportResumeDialog instance = new ImportResumeDialog(context, dialog, listener);
        instance.onFinishInflate();
        return instance;
    }

    private void initInjection() {
        // Swapping in this instance's notifier makes the static registration below land on
        // injector. Restoring the previous notifier leaves any registration already in progress
        // elsewhere untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each button is optional: if the layout lacks one, findViewById returns null and that
        // button simply gets no listener.
        View importFrom58Button = hasViews.findViewById(R.id.importFrom58Button);
        if (importFrom58Button != null) {
            importFrom58Button.setOnClickListener(new ImportFrom58Listener(this));
        }
        View cancelButton = hasViews.findViewById(R.id.cancelButton);
        if (cancelButton != null) {
            cancelButton.setOnClickListener(new ImportCancelListener(this));
        }
        View importFrom51Button = hasViews.findViewById(R.id.importFrom51Button);
        if (importFrom51Button != null) {
            importFrom51Button.setOnClickListener(new ImportFrom51Listener(this));
        }
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps the layout from being inflated and wired a second time when
        // onFinishInflate runs again after create.
        if (!viewInflated) {
            viewInflated = true;
            inflate(getContext(), R.layout.import_resume_dialog, this);
            injector.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }
}
