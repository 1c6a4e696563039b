/*
 * Lets the user pick a salary range with two seek bars and returns it as the activity result.
 * initViews attaches one SalarySeekBarListener to both bars; that listener snaps the values and
 * keeps the labels current. confirm, finishUnspecified and finishDiscuss all end through
 * finishWithRange, which writes the same four extras each time.
 */
package com.evrotia.app.activities;

import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evrotia.app.activities.base.BaseActivity;
import com.evrotia.app.utils.HtmlFormatUtil;

public class SalaryRangeActivity extends BaseActivity {

    View container;

    TextView minLabel;

    TextView maxLabel;

    SeekBar minSeekBar;

    SeekBar maxSeekBar;

    int minSalary;

    int maxSalary;

    private void finishWithRange(boolean unspecified, boolean discuss, int low, int high) {
        // Either flag forces both bounds to 0, so a receiver sees 0 and 0 whenever either flag is
        // true.
        if (unspecified || discuss) {
            low = 0;
            high = 0;
        }

        Intent data = new Intent();
        data.putExtra("unspecified", unspecified);
        data.putExtra("discussPersonally", discuss);
        data.putExtra("greaterThan", low);
        data.putExtra("lessThan", high);
        setResult(RESULT_OK, data);
        finish();
    }

    final void showSalary(TextView label, int progress) {
        label.setText(HtmlFormatUtil.formatMoneyHtmlSpanned(progress, false));
    }

    void initViews() {
        SalarySeekBarListener seekBarListener = new SalarySeekBarListener(this);
        minSeekBar.setOnSeekBarChangeListener(seekBarListener);
        maxSeekBar.setOnSeekBarChangeListener(seekBarListener);

        // The listener is attached before these calls, so the initial values are snapped too. For
        // example, a minSalary of 1200 becomes 1000.
        minSeekBar.setProgress(minSalary);
        maxSeekBar.setProgress(maxSalary);
        // The labels are set directly because setProgress does not notify the listener when the
        // value is unchanged.
        showSalary(minLabel, minSeekBar.getProgress());
        showSalary(maxLabel, maxSeekBar.getProgress());
    }

    void finishUnspecified() {
        finishWithRange(true, false, 0, 0);
    }

    void finishDiscuss() {
        finishWithRange(false, true, 0, 0);
    }

    // An empty or inverted range counts as unspecified.
    void confirm() {
        int low = minSeekBar.getProgress();
        int high = maxSeekBar.getProgress();

        if (low <= 0 && high <= 0) {
            finishWithRange(true, false, 0, 0);
        } else if (low > 0 && high > 0 && low > high) {
            finishWithRange(true, false, 0, 0);
        } else {
            finishWithRange(false, false, low, high);
        }
    }

}
