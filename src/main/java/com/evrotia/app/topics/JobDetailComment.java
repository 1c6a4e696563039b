/*
 * Topic list item for a job detail screen that exposes its more-topics label and makes vTopic the
 * clickable area; its reply show and hide methods simply defer to TopicListItem.
 */
package com.evrotia.app.topics;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import org.androidannotations.annotations.ViewById;

public class JobDetailComment extends TopicListItem {
    @ViewById
    View vTopic, vTopicBody;
    @ViewById
    TextView moreTopic;

    public JobDetailComment(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextView getMoreTopic() {
        return moreTopic;
    }

    @Override
    protected void showReplies() {
        super.showReplies();
    }

    @Override
    protected void hideReplies() {
        super.hideReplies();
    }

    @Override
    protected View getClickableView() {
        return vTopic;
    }
}
