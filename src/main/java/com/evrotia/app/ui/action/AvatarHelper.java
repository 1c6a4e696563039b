/*
 * Maps a Comment's integer type to an avatar drawable and a color. Types 1, 2 and 3 each have
 * their own resources, and every other type falls back to the ping set. There are two drawable
 * families: topic avatars shown with no background, and plain avatars drawn over a tinted
 * background.
 */
package com.evrotia.app.ui.action;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.widget.ImageView;

import com.evrotia.app.bgz.R;
import com.evrotia.app.db.Comment;
import com.evrotia.app.utils.BackgroundUtils;

public class AvatarHelper {
    /**
     * These public fields are not final, and getAvatarColor reads them at call time, so
     * reassigning one changes later results.
     */
    public static int colorPing = Color.parseColor("#ffad30");
    public static int colorBao = Color.parseColor("#fd633f");
    public static int colorShai = Color.parseColor("#8fb9f5");
    public static int colorWen = Color.parseColor("#412a71");

    /**
     * Returns the type's color but does not apply it to anything itself.
     */
    public static int setAvatar(ImageView view, Comment topic) {
        view.setImageResource(getTopicAvatarRes(topic));
        view.clearColorFilter();
        BackgroundUtils.setViewBackgroundResource(view, 0);
        return getAvatarColor(topic);
    }

    public static void setTintedAvatar(ImageView view, Comment topic, int bgColor) {
        view.setImageResource(getAvatarRes(topic));
        view.clearColorFilter();
        BackgroundUtils.setViewBackgroundResource(view, R.drawable.topic_avatar_bg);
        // MULTIPLY multiplies bgColor into the background drawable's own pixels instead of
        // replacing them, while the foreground image stays unfiltered.
        view.getBackground().setColorFilter(bgColor, PorterDuff.Mode.MULTIPLY);
    }

    private static int getAvatarColor(Comment topic) {
        // getType returns an Integer that is unboxed in each comparison, so a null type throws
        // NullPointerException.
        Integer type = topic.getType();
        return type == 2 ? colorShai : type == 1 ? colorBao : type == 3 ? colorWen : colorPing;
    }

    private static int getTopicAvatarRes(Comment topic) {
        Integer type = topic.getType();
        return type == 2 ? R.drawable.topic_avatar_shai : type == 1 ? R.drawable.topic_avatar_bao
                : type == 3 ? R.drawable.topic_avatar_wen : R.drawable.topic_avatar_ping;
    }

    private static int getAvatarRes(Comment topic) {
        Integer type = topic.getType();
        return type == 2 ? R.drawable.avatar_shai : type == 1 ? R.drawable.avatar_bao
                : type == 3 ? R.drawable.avatar_wen : R.drawable.avatar_ping;
    }
}
