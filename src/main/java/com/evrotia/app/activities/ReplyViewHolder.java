/*
 * Holds a feedback row's date and content views so a recycled row can be filled again without
 * lookups.
 */
package com.evrotia.app.activities;

import android.widget.TextView;

class ReplyViewHolder {
    TextView dateView;
    TextView contentView;

    final ReplyListAdapter owner;

    ReplyViewHolder(ReplyListAdapter owner) {
        this.owner = owner;
    }
}
