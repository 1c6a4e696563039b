/*
 * Paged adapter for a company's topics. Each JSON item is parsed into a Comment, and two items
 * count as the same when their comment ids match. Each row is drawn in a TopicReplyView, reused
 * when the recycled view allows.
 */
package com.evrotia.app.activities;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evrotia.app.adapters.PagedListAdapter;
import com.evrotia.app.bgz.R;
import com.evrotia.app.db.Comment;
import com.evrotia.app.ui.views.TopicReplyView;

import org.json.JSONObject;

class TopicsByCompanyAdapter extends PagedListAdapter {
    final TopicsByCompanyActivity activity;

    TopicsByCompanyAdapter(TopicsByCompanyActivity activity, Context context, String url) {
        super(context, url);
        this.activity = activity;
    }

    protected boolean isSameTopic(Comment t1, Comment t2) {
        // Only the comment id is compared; other fields do not matter.
        return t1.getCommentId().equals(t2.getCommentId());
    }

    @Override
    protected boolean sameItem(Object t1, Object t2) {
        return isSameTopic((Comment) t1, (Comment) t2);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TopicReplyView replyView;
        // A recycled view is reused only if it is already a TopicReplyView.
        if (convertView instanceof TopicReplyView) {
            replyView = (TopicReplyView) convertView;
        } else {
            replyView = new TopicReplyView(context, R.layout.merge_topic_with_replies);
        }
        // Every row is bound with false as the flag.
        replyView.bind((Comment) getItem(position), false);
        return replyView;
    }

    public Comment parseTopic(JSONObject json) {
        return Comment.fromJson(json);
    }

    @Override
    public Object parseItem(JSONObject json) {
        return parseTopic(json);
    }
}
