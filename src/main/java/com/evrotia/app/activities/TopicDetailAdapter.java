/*
 * Adapter for the topic detail list. Each Comment item is drawn as a reply row, and all rows share
 * one sticky header bound to the activity's topic. Items are keyed by comment id. A flag can
 * replace every row with a single empty-message row.
 */
package com.evrotia.app.activities;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evrotia.app.adapters.RecyclingAdapter;
import com.evrotia.app.bgz.R;
import com.evrotia.app.job.Comment;
import com.evrotia.app.ui.views.FloatBarGenView;
import com.evrotia.app.ui.views.FloatBarView;
import com.evrotia.app.ui.views.ReplyItemGenView;
import com.evrotia.app.ui.views.ReplyItemView;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

class TopicDetailAdapter extends RecyclingAdapter implements StickyListHeadersAdapter {
    final TopicDetailActivity activity;
    /**
     * Set once when the adapter is built and handed to every row's bind, so all rows use the same
     * reference time for the adapter's whole life.
     */
    private final long createdTime = System.currentTimeMillis();

    protected TopicDetailAdapter(TopicDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public long getHeaderId(int position) {
        // Every position returns header id 0, so the sticky list shows one float bar above all
        // rows.
        return 0L;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        FloatBarView floatBar = null;
        // A recycled view is reused only if it is already a FloatBarView; anything else gets a
        // fresh bar.
        if (convertView instanceof FloatBarView) {
            floatBar = (FloatBarView) convertView;
        } else {
            floatBar = FloatBarGenView.create(activity);
        }

        // Before the topic loads, the bar is returned unbound; it is bound again on a later header
        // request once activity.topic is set.
        if (activity.topic != null) {
            floatBar.bind(activity.topic, activity.pendingRefresh);
        }

        return floatBar;
    }

    protected Object getTopicId(Comment comment) {
        return comment.getId();
    }

    @Override
    protected void bindItemView(int position, View view, Object o) {
        // Assumes every item is a Comment and every view passed in is a ReplyItemView.
        bindTopicView(position, (ReplyItemView) view, (Comment) o);
    }

    protected void bindTopicView(int position, ReplyItemView replyView, Comment topic) {
        // The row gets the parent topic, its own comment and the shared creation time.
        replyView.bind(activity.topic, topic, createdTime);
    }

    @Override
    protected View newView(Context context, ViewGroup parent) {
        return createTopicView(context, parent);
    }

    protected ReplyItemView createTopicView(Context context, ViewGroup parent) {
        return ReplyItemGenView.create(context);
    }

    @Override
    protected boolean isRecyclable(View view) {
        // Only reply rows report as recyclable; the empty-message view is not a ReplyItemView.
        return view instanceof ReplyItemView;
    }

    @Override
    public int getCount() {
        // With the flag on, the count is 1 whatever data is loaded; for example, 5 comments with
        // the flag set still give 1.
        return showEmptyText ? 1 : super.getCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The empty row is inflated fresh on every call and never reuses convertView.
        return showEmptyText && position == 0
                ? activity.getLayoutInflater().inflate(R.layout.topic_detail_empty_text, parent, false)
                : super.getView(position, convertView, parent);
    }

    @Override
    protected Object keyOf(Object o) {
        return getTopicId((Comment) o);
    }

    public void setShowEmptyText(boolean showEmptyText) {
        this.showEmptyText = showEmptyText;
        // Notifies the list so it asks again for the count and the views under the new mode.
        notifyDataSetChanged();
    }

    private boolean showEmptyText = false;
}
