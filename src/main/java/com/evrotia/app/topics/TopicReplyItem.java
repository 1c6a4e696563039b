/*
 * Draws one reply row: the reply text, a subtitle with floor number and relative time, an avatar,
 * a like counter and a level badge. The avatar, text color and badge color come from the topic
 * when the reply is by its author, and from the reply's avatar code otherwise. A null topic turns
 * off the like counter and the author styling. The generated subclass assigns the view fields
 * after inflation, so bind must run after that.
 */
package com.evrotia.app.topics;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrotia.app.R;
import com.evrotia.app.db.Topic;
import com.evrotia.app.utils.HtmlText;
import com.evrotia.app.utils.TimeUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <code>TopicReplyItem</code> 留言的list item
 * 
 */
public class TopicReplyItem extends RelativeLayout {

    ImageView icon;

    LevelSmallIcon lvIcon;

    TextView text;

    TextView subText;

    TextView likeCount;

    /**
     * Matches a run of three or more digits.
     */
    private static final Pattern numberPattern = Pattern.compile("\\d{3,}");

    private TopicReplyLikeActor topicReplyLikeActor;

    private static int normalTextColor = -1; // normal evaluation color

    public TopicReplyItem(Context context) {
        super(context);
    }

    /**
     * now is the reference time for the relative time labels.
     */
    public void bind(Topic topic, TopicReply reply, long now) {
        // 问答话题中的金额数字显示人民币符号
        if (topic != null && topic.getTopicType() == 3) {
            // Only the first match is changed, and $0 puts the matched digits back. So "paid 5000
            // and 300" gets the colored currency mark before 5000 only, and numbers under three
            // digits stay as they are.
            Matcher matcher = numberPattern.matcher(reply.getContent());
            text.setText(HtmlText.html(matcher.replaceFirst(" <font color='#f26522'><small>￥</small>$0</font> ")));
        } else {
            text.setText(HtmlText.html(reply.getContent()));
        }

        int color;
        if (topic != null && reply.isMaster()) {
            subText.setText(HtmlText.html(reply.getFloor() + "楼 <b>·</b> 楼主 <b>·</b> "
                    + TimeUtils.formatDiffTime(reply.getReplyTime(), now)));
            // TopicAvatar.setAvatar returns the color it applied, which is reused for the text and
            // the level badge.
            color = TopicAvatar.setAvatar(icon, topic);
            text.setTextColor(color);
        } else {
            subText.setText(HtmlText.html(reply.getFloor() + "楼 <b>·</b> "
                    + TimeUtils.formatDiffTime(reply.getReplyTime(), now)));
            int code = reply.getAvatarCode();
            TopicReplyAvatar.setAvatar(icon, code);
            color = TopicReplyAvatar.codeToColor(code);
            if (normalTextColor < 0) {
                normalTextColor = getResources().getColor(R.color.text_evaluation);
            }
            text.setTextColor(normalTextColor);
        }

        if (topic != null) {
            // The new actor takes the like view through its tag, so actors from earlier binds of a
            // reused row stop drawing on it.
            topicReplyLikeActor = new TopicReplyLikeActor(getContext(), reply, likeCount);
            topicReplyLikeActor.update();
            likeCount.setVisibility(View.VISIBLE);
        } else {
            likeCount.setVisibility(View.GONE);
        }

        lvIcon.setLevel(reply.getUserLevel());
        lvIcon.setColor(color);
        lvIcon.update();
    }
}
