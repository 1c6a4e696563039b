/*
 * Maps a level index to one of ten colored level icons.
 */
package com.evrotia.app.ui.action;

import com.evrotia.app.bgz.R;

public final class LevelIconHelper {
    private static int[] levelIcons = { R.drawable.lv_icon_color_0, R.drawable.lv_icon_color_1,
            R.drawable.lv_icon_color_2, R.drawable.lv_icon_color_3, R.drawable.lv_icon_color_4,
            R.drawable.lv_icon_color_5, R.drawable.lv_icon_color_6, R.drawable.lv_icon_color_7,
            R.drawable.lv_icon_color_8, R.drawable.lv_icon_color_9 };

    public static int getLevelIcon(int levelIndex) {
        // Out-of-range indexes fall back to index 0, so -1 and 10 both give the first icon, while
        // 0 to 9 map directly.
        return ((levelIndex < 0) || (levelIndex >= levelIcons.length)) ? levelIcons[0]
                : levelIcons[levelIndex];
    }

}
