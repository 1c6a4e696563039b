/*
 * On any change in the salary radio group, hides the soft keyboard and hides the reliability
 * error; INVISIBLE keeps its space, so the layout does not shift.
 */
package com.evrotia.app.activities;

import android.view.View;
import android.widget.RadioGroup;

import com.evrotia.app.utils.DeviceUtils;

class RadioChangeListener implements RadioGroup.OnCheckedChangeListener {

    final SalaryEditActivity parent;

    RadioChangeListener(SalaryEditActivity parent) {
        this.parent = parent;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        DeviceUtils.hideKeyboardForActivity(parent);
        parent.reliabilityError.setVisibility(View.INVISIBLE);
    }
}
