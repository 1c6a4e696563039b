/*
 * Recycling adapter for article replies. Each Comment is shown in a ReplyItemView made by
 * ReplyItemGenView, and items are keyed by comment id.
 */
package com.evrotia.app.activities;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evrotia.app.adapters.RecyclingAdapter;
import com.evrotia.app.job.Comment;
import com.evrotia.app.ui.views.ReplyItemGenView;
import com.evrotia.app.ui.views.ReplyItemView;

class ReplyListAdapter2 extends RecyclingAdapter {
    /**
     * One timestamp per adapter, taken at construction and passed unchanged to every bind; a new
     * value requires a new adapter.
     */
    private final long createdAt = System.currentTimeMillis();

    protected ReplyListAdapter2(Context context) {
        super(context);
    }

    protected Object getItemId2(Comment item) {
        return item.getId();
    }

    @Override
    protected void bindItemView(int position, View view, Object item) {
        bindReplyView(position, (ReplyItemView) view, (Comment) item);
    }

    protected void bindReplyView(int position, ReplyItemView view, Comment item) {
        view.bind(null, item, createdAt);
    }

    @Override
    protected View newView(Context context, ViewGroup parent) {
        return createReplyView(context, parent);
    }

    protected ReplyItemView createReplyView(Context context, ViewGroup parent) {
        return ReplyItemGenView.create(context);
    }

    @Override
    protected boolean isRecyclable(View view) {
        // Only ReplyItemView instances are offered for reuse; any other view in the list is not.
        if (view instanceof ReplyItemView) {
            return true;
        }

        return false;
    }

    @Override
    protected Object keyOf(Object item) {
        // Comments with equal ids produce equal keys.
        return getItemId2((Comment) item);
    }
}
