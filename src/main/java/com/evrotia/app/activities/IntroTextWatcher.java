/*
 * Editor-action callback for the introduction field: whatever the view or action code, it scrolls
 * BasicInfoEditActivity's scroll view to the bottom.
 */
package com.evrotia.app.activities;

import android.widget.TextView;

import com.evrotia.app.utils.EditorActionCallback;
import com.evrotia.app.utils.ViewUtils;

class IntroTextWatcher implements EditorActionCallback {
    final BasicInfoEditActivity activity;

    IntroTextWatcher(BasicInfoEditActivity paramBasicInfoEditActivity) {
        this.activity = paramBasicInfoEditActivity;
    }

    @Override
    public void onEditorAction(TextView paramTextView, int paramInt) {
        ViewUtils.scrollScrollViewToBottom(this.activity.scrollView);
    }
}
