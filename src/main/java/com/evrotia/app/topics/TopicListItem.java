/*
 * Shows a Topic as one row of a list, building on the detail header. The inherited bind fills the
 * shared header views. The extended bind then sets the reply count label and attaches a like actor
 * to the like counter. It also shows or hides the related-topics count, sets a click that opens
 * the detail screen, and rebuilds the inline list of recommended replies. View references are
 * found once in onFinishInflate, so bind must run after inflation. Recommended replies arrive as a
 * JSON string of arrays, and each array becomes one single-line text row.
 */
package com.evrotia.app.topics;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrotia.app.R;
import com.evrotia.app.common.generic.Callback1;
import com.evrotia.app.db.Topic;
import com.evrotia.app.utils.ErrorHandler;
import com.evrotia.app.utils.HtmlText;

import org.json.JSONArray;
import org.json.JSONException;

public class TopicListItem extends TopicDetailHeader {

    protected TextView repliesCount;
    protected TextView relativesCount;
    protected LinearLayout replyList;
    protected View replyArrow;
    protected View replyArrowLine;
    protected View vTopicBody;

    public TopicListItem(Context context) {
        super(context);
    }

    public TopicListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        repliesCount = (TextView) findViewById(R.id.repliesCount);
        relativesCount = (TextView) findViewById(R.id.relativesCount);
        replyList = (LinearLayout) findViewById(R.id.replyList);
        replyArrow = findViewById(R.id.replyArrow);
        replyArrowLine = findViewById(R.id.replyArrowLine);
        vTopicBody = findViewById(R.id.vTopicBody);
    }

    /**
     * fr names the screen showing the row. When it equals "company" the related count is hidden,
     * and it is passed on to the detail screen on click. With clickable false no listener is set
     * here and the background is forced to white.
     */
    public void bind(final Topic topic, boolean clickable, final String fr, boolean showCityOrEventName) {
        bind(topic, showCityOrEventName);

        // A zero count shows the fixed label instead of "0".
        repliesCount.setText(topic.getRepliesCount() > 0 ? String.valueOf(topic.getRepliesCount()) : "评论");

        // A new actor is made on each bind, so a reused row drives its like view for the topic now
        // bound. The callback copies only a true liked state into the topic's fav flag, never
        // false.
        topicLikeActor = new TopicLikeActor(getContext(), topic, likeCount, false);
        topicLikeActor.setLikedCallback(new Callback1<Boolean>() {
            @Override
            public void callback(Boolean liked) {
                if (liked) {
                    topic.setFav(liked);
                }
            }
        });
        topicLikeActor.update();

        // The count needs a positive related count plus both a company id and a company name. For
        // example, 3 related topics with id and name set shows "3", unless fr is "company".
        if (!"company".equals(fr) && topic.getRelatedTopics() > 0 && !TextUtils.isEmpty(topic.getCompanyId())
                && !TextUtils.isEmpty(topic.getCompanyName())) {
            relativesCount.setVisibility(View.VISIBLE);
            relativesCount.setText(String.valueOf(topic.getRelatedTopics()));
        } else {
            relativesCount.setVisibility(View.GONE);
        }

        if (clickable) {
            // getClickableView lets subclasses choose which view takes the click; here it is the
            // whole row.
            getClickableView().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    new TopicDetailActivity_.IntentBuilder_(getContext()).topic(topic).fr(fr).start();
                }
            });
        } else {
            setBackgroundColor(getResources().getColor(android.R.color.white));
        }

        buildReplies(topic);
    }

    protected View getClickableView() {
        return this;
    }

    /**
     * Null means there are no recommended replies. A string that fails to parse is reported and
     * then handled the same way.
     */
    protected void buildReplies(Topic topic) {
        if (topic.getRecommendReplies() == null) {
            // 无推荐的回复
            hideReplies();
            return;
        }

        JSONArray replies;
        try {
            replies = new JSONArray(topic.getRecommendReplies());
        } catch (JSONException e) {
            ErrorHandler.handle(e);
            hideReplies();
            return;
        }

        if (replies.length() > 0) {
            Context context = getContext();
            // Old rows are removed first because the same view can be bound again to another
            // topic.
            replyList.removeAllViews();

            for (int i = 0, count = replies.length(); i < count; i++) {
                // Each entry is read as an array whose first item is the author name and second
                // item is the reply text.
                addReplyView(context, replies.optJSONArray(i));
            }

            showReplies();
        } else {
            hideReplies();
        }
    }

    /**
     * Renders "name：text" with the name colored, falling back to the anonymous label for a missing
     * name and empty text for missing text. Each row takes full width and a fixed height from
     * resources, and long text ends in an ellipsis.
     */
    private void addReplyView(Context context, JSONArray reply) {
        TextView textView = new TextView(context);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextAppearance(context, R.style.textSmall);
        textView.setText(HtmlText.html(HtmlText.color(reply.optString(0, "匿名") + "：", "#4f7e9e")
                + reply.optString(1, "")));

        replyList.addView(textView, LayoutParams.MATCH_PARENT,
                context.getResources().getDimensionPixelSize(R.dimen.topic_recommend_reply_height));
    }

    protected void showReplies() {
        replyList.setVisibility(View.VISIBLE);
        replyArrow.setVisibility(View.VISIBLE);
        replyArrowLine.setVisibility(View.VISIBLE);
    }

    /**
     * The arrow and its line use INVISIBLE rather than GONE, so they keep their space while the
     * list itself collapses.
     */
    protected void hideReplies() {
        replyList.setVisibility(View.GONE);
        replyArrow.setVisibility(View.INVISIBLE);
        replyArrowLine.setVisibility(View.INVISIBLE);
    }
}
