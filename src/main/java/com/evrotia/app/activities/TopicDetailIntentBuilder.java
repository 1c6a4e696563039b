/*
 * Builds the intent that opens TopicDetailActivity_. Each setter stores a named extra through a
 * superclass method and casts the returned builder back, so calls can be chained. Starting for a
 * result uses the support fragment first, then the platform fragment, then the superclass.
 */
package com.evrotia.app.activities;

import android.app.Fragment;
import android.content.Context;

import com.evrotia.app.db.Comment;

public class TopicDetailIntentBuilder extends org.a.a.a.a_2 {
    private android.support.v4.app.Fragment supportFragment;
    private Fragment fragment;

    public TopicDetailIntentBuilder(Context context) {
        super(context, TopicDetailActivity_.class);
    }

    public TopicDetailIntentBuilder setTopicId(String topicId) {
        // The extra keys are literal strings, so renaming one changes the key the opened activity
        // receives.
        return (TopicDetailIntentBuilder) super.B("topicId", topicId);
    }

    public TopicDetailIntentBuilder setTopic(Comment topic) {
        return (TopicDetailIntentBuilder) super.a("topic", topic);
    }

    @Override
    public void l(int requestCode) {
        // If both fragment fields were set, the support fragment wins; if neither is set, the
        // superclass path starts the activity.
        if (supportFragment != null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else {
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                super.l(requestCode);
            }
        }
    }

    public TopicDetailIntentBuilder setShowOtherTopicOfCurrentCompany(boolean showOtherTopicOfCurrentCompany) {
        // The boolean extras use the same superclass call as shouldScrollBottom below, under their
        // own keys.
        return (TopicDetailIntentBuilder) super.c("showOtherTopicOfCurrentCompany", showOtherTopicOfCurrentCompany);
    }

    public TopicDetailIntentBuilder setShouldScrollBottom(boolean shouldScrollBottom) {
        return (TopicDetailIntentBuilder) super.c("shouldScrollBottom", shouldScrollBottom);
    }
}
