/*
 * Click listener that opens the ExprSpinner's dialog through showDialog on every click.
 */
package com.evrotia.app.ui.views;

import android.view.View;

class SpinnerClickListener implements View.OnClickListener {
    final ExprSpinner spinner;

    SpinnerClickListener(ExprSpinner spinner) {
        this.spinner = spinner;
    }

    @Override
    public void onClick(View v) {
        spinner.showDialog();
    }
}
