/*
 * Renders one reply: bind sets the content, a floor and relative-time line, the avatar, the text
 * and level colours, and the like count. With a null topic the like count is hidden and the pinned
 * styling is never used.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrotia.app.bgz.R;
import com.evrotia.app.db.Comment;
import com.evrotia.app.topics.TopicReplyAvatar;
import com.evrotia.app.ui.action.AvatarHelper;
import com.evrotia.app.ui.action.ItemLikeButton;
import com.evrotia.app.utils.DateFormatUtils;
import com.evrotia.app.utils.HtmlFormatUtil;

public class ReplyItemView extends RelativeLayout {

    private static final java.util.regex.Pattern numberPattern = java.util.regex.Pattern
            .compile("\\d{3,}");
    /**
     * Shared by all rows; starts at -1 and is read from gray_dark whenever it is still negative.
     */
    private static int grayColor = -1;

    TextView contentView;
    TextView subTextView;
    ImageView iconView;
    TextView likeCountView;
    LevelSmallIcon levelIcon;

    private ItemLikeButton likeCounter;

    public ReplyItemView(Context context) {
        super(context);
    }

    /**
     * time is the reference moment the reply's creation time is shown relative to.
     */
    public void bind(Comment topic, com.evrotia.app.job.Comment reply, long time) {
        if (topic != null && topic.getType() == 3) {
            // For type 3 topics, the first run of three or more digits is wrapped with a small
            // orange yen sign before HTML parsing. So in "about 12000 a month" the 12000 is
            // highlighted, while a lone "12" stays plain.
            contentView.setText(HtmlFormatUtil.fromHtml(
                    numberPattern.matcher(reply.getContent())
                            .replaceFirst(" <font color='#f26522'><small>￥</small>$0</font> ")));
        } else {
            contentView.setText(HtmlFormatUtil.fromHtml(reply.getContent()));
        }

        int levelColor;

        // Pinned styling requires a topic; with a null topic a pinned reply looks like any other.
        if (topic != null && reply.isPinned()) {
            subTextView.setText(HtmlFormatUtil.fromHtml(reply.getFloor() + "楼" + " <b>·</b> 楼主 <b>·</b> " +
                    DateFormatUtils.relativeTime(reply.getCreateTime(), time)));

            // The colour returned by AvatarHelper.setAvatar is reused for the content text and the
            // level icon.
            levelColor = AvatarHelper.setAvatar(iconView, topic);
            contentView.setTextColor(levelColor);

        } else {
            subTextView.setText(HtmlFormatUtil.fromHtml(reply.getFloor() + "楼" + " <b>·</b> " +
                    DateFormatUtils.relativeTime(reply.getCreateTime(), time)));

            // The reply's getReplyCount value is the code for both the avatar and the level icon
            // colour.
            int level = reply.getReplyCount();
            TopicReplyAvatar.setAvatar(iconView, level);
            levelColor = TopicReplyAvatar.codeToColor(level);

            if (grayColor < 0) {
                grayColor = getResources().getColor(R.color.gray_dark);
            }

            contentView.setTextColor(grayColor);
        }

        if (topic != null) {
            // Kept in a field so the row holds on to the counter it built for this reply.
            likeCounter = new ItemLikeButton(getContext(), reply, likeCountView);
            likeCounter.update();
            likeCountView.setVisibility(VISIBLE);
        } else {
            likeCountView.setVisibility(GONE);
        }

        levelIcon.setLevel(reply.getLevel());
        levelIcon.setColor(levelColor);
        levelIcon.update();
    }
}
