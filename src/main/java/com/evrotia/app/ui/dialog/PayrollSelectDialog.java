/*
 * Popup offering camera, gallery, cancel and an optional delete for a photo. onCreate inflates its
 * layout and routes every shown button to one PayrollSelectClickListener. That listener reads
 * activity and listener from this dialog to launch the picker or report a deletion.
 */
package com.evrotia.app.ui.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.evrotia.app.bgz.R;
import com.evrotia.app.ui.dialogs.PopupDialog;

public class PayrollSelectDialog extends PopupDialog {
    /**
     * Package-visible so PayrollSelectClickListener can start capture or image picking from this
     * activity and reach the listener.
     */
    Activity activity;
    PhotoChoiceListener listener;
    private boolean showDelete;

    public PayrollSelectDialog(Activity activity, boolean showDelete, PhotoChoiceListener listener) {
        super(activity);
        this.activity = activity;
        this.listener = listener;
        this.showDelete = showDelete;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payroll_select_dialog);

        PayrollSelectClickListener clickListener = new PayrollSelectClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(clickListener);
        findViewById(R.id.photo).setOnClickListener(clickListener);
        // When delete is hidden it gets no click listener, so onDeletePhoto can only be reached
        // when showDelete is true.
        if (showDelete) {
            findViewById(R.id.delete).setOnClickListener(clickListener);
        } else {
            findViewById(R.id.delete).setVisibility(View.GONE);
        }
        findViewById(R.id.gallery).setOnClickListener(clickListener);
    }
}
