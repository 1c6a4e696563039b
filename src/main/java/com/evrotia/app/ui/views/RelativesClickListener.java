/*
 * Opens CompanyTopicActivity for the company of the topic captured at bind time. It hands over the
 * company name, the company id, and the topic's comment id under excludeTopicId.
 */
package com.evrotia.app.ui.views;

import android.content.Intent;
import android.view.View;

import com.evrotia.app.activities.CompanyTopicActivity;
import com.evrotia.app.db.Comment;

class RelativesClickListener
        implements View.OnClickListener {

    final FloatBarView owner;
    final Comment topic;

    RelativesClickListener(FloatBarView owner, Comment topic) {
        this.owner = owner;
        this.topic = topic;
    }

    @Override
    public void onClick(View view) {
        // The topic getters run at click time on the captured object, so changes made to it after
        // bind show up here.
        owner.getContext().startActivity(
                new Intent(owner.getContext(), CompanyTopicActivity.class)
                        .putExtra("companyName", topic.getCompanyName())
                        .putExtra("companyId", topic.getCompanyId())
                        .putExtra("excludeTopicId", topic.getCommentId())
        );
    }
}
