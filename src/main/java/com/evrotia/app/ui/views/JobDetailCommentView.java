/*
 * TopicReplyView that, after the base binding, shows the R.id.moreTopic view with a
 * CompanyTopicsClickListener for the comment and puts a TopicDetailClickListener on the whole
 * view.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.evrotia.app.bgz.R;
import com.evrotia.app.db.Comment;

public class JobDetailCommentView extends TopicReplyView {

	public JobDetailCommentView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void bind(Comment comment, boolean showReplyCounter, boolean anonymous) {
		super.bind(comment, showReplyCounter, anonymous);

		View view = findViewById(R.id.moreTopic);
		view.setOnClickListener(new CompanyTopicsClickListener(this, comment));
		view.setVisibility(View.VISIBLE);

		// Replaced on every bind, so a reused view always targets the latest comment.
		setOnClickListener(new TopicDetailClickListener(this, comment));
	}

}
