/*
 * Forwards every click to the header's toggleGender, which flips and stores the gender and redraws
 * the face.
 */
package com.evrotia.app.ui.views;

import android.view.View;

class HeaderToggleListener implements View.OnClickListener {
    final EvaluationResultHeader_ header;
    
    HeaderToggleListener(EvaluationResultHeader_ header) {
        this.header = header;
    }

    @Override
    public void onClick(View v) {
        header.toggleGender();
    }
}
