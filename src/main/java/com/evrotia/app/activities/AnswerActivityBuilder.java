/*
 * Builds the launch Intent for AnswerActivity_ and stores the topic Comment as an extra.
 * startForResult launches through the support fragment if one is set, otherwise through the native
 * fragment, otherwise through the builder's own context. The result is then delivered to whichever
 * of these started the activity.
 */
package com.evrotia.app.activities;

import android.content.Context;

import com.evrotia.app.db.Comment;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class AnswerActivityBuilder extends ActivityIntentBuilder {
    private android.support.v4.app.Fragment supportFragment;
    private android.app.Fragment nativeFragment;

    public AnswerActivityBuilder(Context context) {
        super(context, AnswerActivity_.class);
    }

    public AnswerActivityBuilder setTopic(Comment topic) {
        return (AnswerActivityBuilder) super.extra("topic", topic);
    }

    @Override
    public void startForResult(int requestCode) {

        if (supportFragment != null) {

            supportFragment.startActivityForResult(intent, requestCode);

        } else if (nativeFragment != null) {

            nativeFragment.startActivityForResult(intent, requestCode);

        } else {

            super.startForResult(requestCode);

        }

    }
}
