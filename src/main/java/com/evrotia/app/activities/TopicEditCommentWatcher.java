/*
 * Restores the content field's stored hint text and gray hint color after any change that inserts
 * no characters, such as a deletion. Plain typing never triggers it.
 */
package com.evrotia.app.activities;

import com.evrotia.app.utils.TextWatcherAdapter;

class TopicEditCommentWatcher extends TextWatcherAdapter {
    final TopicEditActivity activity;

    TopicEditCommentWatcher(TopicEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // count is the number of characters just inserted, so it is zero for deletions, including
        // deleting one letter of a longer text.
        if (count == 0) {
            activity.contentText.setHint(activity.hintText);
            activity.contentText.setHintTextColor(activity.grayColor);
        }
    }
}
