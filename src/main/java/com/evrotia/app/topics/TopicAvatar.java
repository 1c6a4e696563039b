/*
 * Chooses a topic avatar image and color from the topic's numeric type and applies them to an
 * ImageView in one of two styles. One style clears the background and returns the color for the
 * caller to use. The other draws a background ring tinted with a color the caller passes in.
 */
package com.evrotia.app.topics;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.widget.ImageView;

import com.evrotia.app.db.Topic;
import com.evrotia.app.utils.Background;

public class TopicAvatar {
    public static int COLOR_BAO = Color.parseColor("#fd633f"); // 爆料
    public static int COLOR_PING = Color.parseColor("#ffad30"); // 评
    public static int COLOR_SHAI = Color.parseColor("#8fb9f5");
    public static int COLOR_WEN = Color.parseColor("#412a71"); // 问

    public static int setAvatar(ImageView imgView, Topic topic) {
        imgView.setImageResource(getAvatarResId(topic)); // 设置字母
        imgView.clearColorFilter(); // 清除颜色滤镜
        Background.set(imgView, 0); // 清除背景圆环
        return getAvatarColor(topic);
    }

    // 颜色在这
    private static int getAvatarColor(Topic topic) {
        Integer topicType = topic.getTopicType();
        // Type 1 gives COLOR_BAO, 2 gives COLOR_SHAI, 3 gives COLOR_WEN, and any other value gives
        // COLOR_PING.
        return topicType.intValue() == 2 ? COLOR_SHAI : topicType.intValue() == 1 ? COLOR_BAO
                : topicType.intValue() == 3 ? COLOR_WEN : COLOR_PING; // 缺省为COLOR_PING
    }

    private static int getAvatarResId(Topic topic) {
        Integer topicType = topic.getTopicType();
        // Uses the same type order as getAvatarColor: 2, 1, 3, then any other value.
        return topicType.intValue() == 2 ? 2130838012
                : topicType.intValue() == 1 ? 2130838009
                        : topicType.intValue() == 3 ? 2130838013
                                : 2130838011;
    }

    public static void setAvatar(ImageView imageView, Topic topic, int color) {
        imageView.setImageResource(getAvatarResIdForSubscribed(topic));
        imageView.clearColorFilter(); // 清除颜色滤镜
        Background.set(imageView, 2130838010); // 加背景色环
        // MULTIPLY tints the ring drawable that was just set, so this call must come after
        // Background.set, and it relies on that background being present.
        imageView.getBackground().setColorFilter(color, PorterDuff.Mode.MULTIPLY); // 背景色环
    }

    private static int getAvatarResIdForSubscribed(Topic topic) {
        Integer topicType = topic.getTopicType();
        return topicType.intValue() == 2 ? 2130837552
                : topicType.intValue() == 1 ? 2130837550
                        : topicType.intValue() == 3 ? 2130837553
                                : 2130837551;
    }

}
