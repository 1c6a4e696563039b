/*
 * Recycling list adapter whose rows are two-slot views, each filled from a PairHolder of
 * subscriptions. newView creates an empty row. bindItemView fills that row on every bind with
 * newly created item views for the non-null sides, so a null second element leaves the right slot
 * empty. keyOf delegates to getPairKey, which returns null here for every pair.
 */
package com.evrotia.app.activities;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evrotia.app.adapters.RecyclingAdapter;
import com.evrotia.app.job.Subscription;
import com.evrotia.app.ui.components.TwoViewRow;
import com.evrotia.app.ui.components.TwoViewRowImpl;
import com.evrotia.app.ui.views.SubscribedTopicItemView;
import com.evrotia.app.ui.views.TopicItemView;
import com.evrotia.app.utils.PairHolder;

class TopicPairAdapter extends RecyclingAdapter {

    public TopicPairAdapter(Context context) {
        super(context);
    }

    protected Object getPairKey(PairHolder pair) {
        return null;
    }

    @Override
    protected void bindItemView(int position, View view, Object data) {
        bindPair(position, (TwoViewRow) view, (PairHolder) data);
    }

    protected void bindPair(int position, TwoViewRow convertView, PairHolder item) {
        TopicItemView left = null;
        // Item views are created on every bind rather than reused, and setLeftView receives null
        // when that side is empty.
        if (item.getFirst() != null) {
            left = SubscribedTopicItemView.create(getContext());
            left.bind((Subscription) item.getFirst());

        }
        convertView.setLeftView(left);
        TopicItemView right = null;
        if (item.getSecond() != null) {
            right = SubscribedTopicItemView.create(getContext());
            right.bind((Subscription) item.getSecond());
        }
        convertView.setRightView(right);
    }

    @Override
    protected View newView(Context context, ViewGroup viewGroup) {
        return createPairView(context, viewGroup);
    }

    /**
     * Overridable hook that decides which row view newView returns.
     */
    protected TwoViewRow createPairView(Context context, ViewGroup viewGroup) {
        return TwoViewRowImpl.create(context);
    }

    @Override
    protected Object keyOf(Object rawItem) {
        return getPairKey((PairHolder) rawItem);
    }

}
