/*
 * Base view for choosing where a résumé is imported from. Each import method passes a source key
 * and its display name to the ImportSelectListener and then dismisses the host Dialog. dismiss()
 * closes the Dialog without telling the listener anything.
 */
package com.evrotia.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.FrameLayout;

public class ImportOptionsView extends FrameLayout {
    private ImportSelectListener listener;
    private Dialog dialog;

    public ImportOptionsView(Context context, Dialog dialog,
            ImportSelectListener listener) {
        super(context);

        this.dialog = dialog;
        this.listener = listener;
    }

    void importFrom51() {
        // This check runs only when assertions are enabled; otherwise a null listener fails with a
        // NullPointerException on the next line.
        assert listener != null;
        listener.onImportSelected("51job", "前程无忧");
        dialog.dismiss();
    }

    void importFrom58() {
        listener.onImportSelected("58", "58同城");
        dialog.dismiss();
    }

    void dismiss() {
        dialog.dismiss();
    }
}
