/*
 * Maps a level number to one of ten badge drawables.
 */
package com.evrotia.app.topics;

import com.evrotia.app.R;

public final class LevelIcons {
    private static int[] colorImages = {
        R.drawable.topic__badge_lv1,
        R.drawable.topic__badge_lv2,
        R.drawable.topic__badge_lv3,
        R.drawable.topic__badge_lv4,
        R.drawable.topic__badge_lv5,
        R.drawable.topic__badge_lv6,
        R.drawable.topic__badge_lv7,
        R.drawable.topic__badge_lv8,
        R.drawable.topic__badge_lv9,
        R.drawable.topic__badge_lv10
    };

    /**
     * Index 0 is the lv1 badge, so lv 3 returns lv4; any value outside 0 to 9, such as -1 or 10,
     * falls back to lv1.
     */
    public static int getColorImage(int lv) {
        if (lv < 0 || lv >= colorImages.length) {
            return colorImages[0];
        } else {
            return colorImages[lv];
        }
    }
}
