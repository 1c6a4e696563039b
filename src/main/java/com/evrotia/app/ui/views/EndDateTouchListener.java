/*
 * Opens an end-date picker dialog when the entry view's end-date field is pressed. The picker
 * starts from the field's current text, and the dialog's accept callback writes the chosen date
 * back.
 */
package com.evrotia.app.ui.views;

import android.view.MotionEvent;
import android.view.View;

import com.evrotia.app.bgz.R;
import com.evrotia.app.ui.dialog.SimpleDialog;
import com.evrotia.app.ui.views.wheel.DateWheelLayout;
import com.evrotia.app.ui.views.wheel.InflatedDateWheelLayout;

class EndDateTouchListener implements View.OnTouchListener {
    final ResumeEntryView view;

    EndDateTouchListener(ResumeEntryView view) {
        this.view = view;
    }

    public boolean onTouch(View v, MotionEvent event) {
        DateWheelLayout picker;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                picker = InflatedDateWheelLayout.create(view.getContext());
                picker.setText(view.endDateText.getText());

                SimpleDialog dialog = new SimpleDialog(view.getContext());
                dialog.setTitleText("请结束时间");
                dialog.setContentBody(picker, view.getResources()
                        .getDimensionPixelSize(R.dimen.dialog_date_list_height));
                dialog.setAcceptCallback(new EndDateConfirmAction(this, picker));
                dialog.show();
                // Consuming ACTION_DOWN makes one press open one dialog; each press builds a new
                // picker and dialog, and any other action returns false.
                return true;
        }
        return false;
    }
}
