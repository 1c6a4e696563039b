/*
 * Fills the float bar from a topic. The reply label is always set. The related-topics label shows
 * only when the company check is asked for and the topic has related comments plus a company id
 * and name.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evrotia.app.db.Comment;

public class FloatBarView extends FrameLayout {

    TextView repliesCount;
    TextView relativesCount;

    public FloatBarView(Context context) {
        super(context);
    }

    public void bind(Comment topic, boolean shouldCheckCompany) {
        // Example: 5 replies gives the label followed by 5; 0 gives the bare label.
        if (topic.getRepliesCount() > 0) {
            repliesCount.setText("评论" + topic.getRepliesCount());
        } else {
            repliesCount.setText("评论");
        }

        if (shouldCheckCompany &&
                topic.getRelatedComments() > 0 &&
                !TextUtils.isEmpty(topic.getCompanyId()) &&
                !TextUtils.isEmpty(topic.getCompanyName())) {
            relativesCount.setVisibility(VISIBLE);
            relativesCount.setText("公司其他点评 " + topic.getRelatedComments());
            // Each bind makes a new listener, so a click opens the company list for this topic and
            // not an earlier one.
            relativesCount.setOnClickListener(new RelativesClickListener(this, topic));
        } else {
            relativesCount.setVisibility(GONE);
        }
    }
}
