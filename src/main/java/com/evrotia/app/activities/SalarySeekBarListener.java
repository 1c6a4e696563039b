/*
 * Shared change listener for both salary seek bars. It snaps each value to the nearest multiple of
 * 500 and shows the snapped amount in the label that belongs to the bar.
 */
package com.evrotia.app.activities;

import android.widget.SeekBar;
import android.widget.TextView;

class SalarySeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final SalaryRangeActivity activity;

    SalarySeekBarListener(SalaryRangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Snap to steps of 500; the label is updated once the snapped value is set.
        int actualProgress = Math.round(progress / 500f) * 500;

        // Math.round rounds halves up, so 1249 snaps to 1000 and 1250 to 1500. setProgress
        // re-enters this method with the snapped value, which then takes the else branch.
        if (actualProgress != progress) {
            seekBar.setProgress(actualProgress);
        } else {
            // Any bar other than minSeekBar updates maxLabel.
            TextView label = seekBar == activity.minSeekBar ? activity.minLabel : activity.maxLabel;
            activity.showSalary(label, actualProgress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

}
