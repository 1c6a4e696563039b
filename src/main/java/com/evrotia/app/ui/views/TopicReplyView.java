/*
 * Topic card with a reply count, a like button, an optional related count and a short list of
 * replies. findViews adds these views to the parent lookup, and bind fills them after the parent
 * bind. Replies arrive as a JSON string of [nick, text] pairs, each shown as one single-line row.
 * The list and its arrow are hidden when that string is null, malformed or empty.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrotia.app.bgz.R;
import com.evrotia.app.db.Comment;
import com.evrotia.app.ui.action.LikeButton;
import com.evrotia.app.utils.ExceptionUtil;
import com.evrotia.app.utils.HtmlFormatUtil;

import org.json.JSONArray;
import org.json.JSONException;

public class TopicReplyView extends SimpleTopicView {

    private TextView repliesCount;

    private TextView relativesCount;

    private LinearLayout replyList;

    private View replyArrow;

    private View replyArrowLine;

    public TopicReplyView(Context context, int layout) {
        super(context, layout);
    }

    public TopicReplyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Example: ["nick","hello"] makes a row with "nick" and a full-width colon in blue, then
     * "hello". A missing nick uses the default in code, and a missing text leaves the row with the
     * nick only.
     */
    private void addReply(Context context, JSONArray reply) {
        TextView textView = new TextView(context);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextAppearance(context, R.style.TopicRecommendReply);
        String nick = reply.optString(0, "匿名") + "：";

        textView.setText(
                HtmlFormatUtil.fromHtml(
                        HtmlFormatUtil.wrapFontColor(nick, "#4f7e9e") +
                                reply.optString(1, "")
                )
        );

        // -1 is MATCH_PARENT, so each row spans the list width at the fixed topic_reply_height.
        replyList.addView(textView, -1,
                context.getResources().getDimensionPixelSize(R.dimen.topic_reply_height));
    }

    @Override
    public void bind(Comment topic, boolean smallLike) {
        // This form never shows the related count, because it passes false for the company check.
        bind(topic, false, smallLike);
    }

    public void bind(Comment topic, boolean shouldCheckCompany, boolean smallLike) {
        super.bind(topic, smallLike);

        repliesCount.setText(topic.getRepliesCount() > 0 ? String.valueOf(topic.getRepliesCount())
                : "评论");

        // The callback writes the like result into the topic's visible flag.
        LikeButton likeButton = new LikeButton(getContext(), topic, likeCount, false);
        likeButton.setListener(new TopicReplyCallback(this, topic));
        likeButton.update();

        // Layouts without a relativesCount view skip this block.
        if (relativesCount != null) {
            // Shown only with the company check, at least one related comment, and a non-empty
            // company id and name; for example, 4 related comments shows "4".
            if (shouldCheckCompany &&
                    topic.getRelatedComments() > 0 &&
                    !TextUtils.isEmpty(topic.getCompanyId()) &&
                    !TextUtils.isEmpty(topic.getCompanyName())) {
                relativesCount.setVisibility(VISIBLE);
                relativesCount.setText(String.valueOf(topic.getRelatedComments()));
            } else {
                relativesCount.setVisibility(GONE);
            }
        }

        bindReplies(topic);
    }

    protected void bindReplies(Comment topic) {
        if (topic.getReplies() != null) {
            JSONArray replies;
            try {
                replies = new JSONArray(topic.getReplies());
            } catch (JSONException e) {
                ExceptionUtil.printException(e);
                // A malformed string hides the reply area instead of leaving old rows visible.
                hideReplies();
                return;
            }

            if (replies.length() > 0) {
                Context context = getContext();
                // Rows from an earlier bind are removed first, so reused views don't pile up
                // entries.
                replyList.removeAllViews();
                for (int i = 0, j = replies.length(); i < j; i++) {
                    addReply(context, replies.optJSONArray(i));
                }
                showReplies();
            } else {
                hideReplies();
            }
        } else {
            hideReplies();
        }
    }

    protected void showReplies() {
        replyList.setVisibility(VISIBLE);
        replyArrow.setVisibility(VISIBLE);
        replyArrowLine.setVisibility(VISIBLE);
    }

    protected void hideReplies() {
        replyList.setVisibility(GONE);
        // The arrows become INVISIBLE, not GONE, so they keep their space while the list
        // collapses.
        replyArrow.setVisibility(INVISIBLE);
        replyArrowLine.setVisibility(INVISIBLE);
    }

    @Override
    protected void findViews() {
        super.findViews();

        repliesCount = (TextView) findViewById(R.id.repliesCount);
        relativesCount = (TextView) findViewById(R.id.relativesCount);
        replyList = (LinearLayout) findViewById(R.id.replyList);
        replyArrow = findViewById(R.id.replyArrow);
        replyArrowLine = findViewById(R.id.replyArrowLine);
    }
}
