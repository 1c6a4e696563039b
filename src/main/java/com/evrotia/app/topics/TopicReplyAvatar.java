/*
 * Gives each reply author a picture and a tint drawn from a fixed set of combinations. One code
 * encodes both: the picture index is the code divided by the color count, and the color index is
 * the remainder. Codes are handed out from a list shuffled once per instance from its seed, so
 * instances with equal seeds hand out the same sequence. Known user ids keep their first code in a
 * map, and createAvatarCode is synchronized because that map and the cursor are shared between
 * calls.
 */
package com.evrotia.app.topics;

import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.widget.ImageView;

import com.evrotia.app.utils.BackgroundUtils;

import java.util.HashMap;
import java.util.Random;

/**
 * <code>TopicReplyAvatar</code>管理吐槽下的回复的头像。
 * <p>
 * 同一个实例会为同一个UID分配固定的头像；无UID（空或0）的回复每次取下一个头像。
 * 
 */
public class TopicReplyAvatar {

    /**
     * Colors in ARGB form, applied as a multiply tint over the picture.
     */
    public static Integer[] COLORS = new Integer[] {
        0xff68B24C, // 绿色
        0xffECB12E, // 黄色
        0xffE57E20, // 橙色
        0xffCC3737, // 红色
        0xff88398C, // 紫色
        0xffDD1E7B, // 品红
        0xff3292CB, // 天蓝
    };

    public static Integer[] AVATARS = new Integer[] {
        2130837510, 2130837511, 2130837512, 2130837513, 2130837514, 2130837515,
        2130837516, 2130837517, 2130837518, 2130837519, 2130837520, 2130837521,
        2130837522, 2130837523, 2130837524, 2130837525, 2130837526, 2130837527,
        2130837528, 2130837529, 2130837530, 2130837531, 2130837532, 2130837533,
        2130837534, 2130837536, 2130837537, 2130837538, 2130837539, 2130837540,
        2130837541, 2130837542, 2130837543, 2130837544, 2130837546, 2130837547,
        2130837548, 2130837549,
    };

    /**
     * Number of distinct codes: with 7 colors and 38 pictures that is 266, so valid codes run from
     * 0 to 265.
     */
    public static int FULL_AVATAR_COUNT = COLORS.length * AVATARS.length;

    private long seed;

    public TopicReplyAvatar(long seed) {
        this.seed = seed;
    }

    private HashMap<String, Integer> assignedCodes = new HashMap<String, Integer>();
    private int current = 0;
    private int[] list;

    /**
     * 把整型编码转换为头像资源
     */
    public static int codeToAvatarRes(int code) {
        // Example: with 7 colors, code 15 maps to picture index 2, and in codeToColor to color
        // index 1.
        return AVATARS[code / COLORS.length];
    }

    public static int codeToColor(int code) {
        return COLORS[code % COLORS.length];
    }

    public static void setAvatar(ImageView imageView, int code) {
        int res = codeToAvatarRes(code);
        int color = codeToColor(code);
        setAvatar(imageView, res, color);
    }

    /**
     * The tint multiplies the picture's colors. The background is set to resource 0 so no earlier
     * background shows behind the avatar.
     */
    public static void setAvatar(ImageView imageView, int res, int color) {
        imageView.setImageResource(res);
        imageView.setColorFilter(color, PorterDuff.Mode.MULTIPLY);

        BackgroundUtils.setViewBackgroundResource(imageView, 0);
    }

    /**
     * Built lazily on first use and then cached. Each element is swapped with one at a strictly
     * smaller index, so the result is still a permutation of every code.
     */
    private int[] getList() {
        if (list == null) {
            // 固定的种子使每次生成的顺序都一致
            Random rnd = new Random(seed);
            list = new int[FULL_AVATAR_COUNT];
            for (int i = 0; i < FULL_AVATAR_COUNT; ++i) {
                list[i] = i;
            }
            for (int i = FULL_AVATAR_COUNT - 1; i > 0; i--) {
                // 0 <= toIndex < i
                int toIndex = rnd.nextInt(i);
                int tmp = list[i];
                list[i] = list[toIndex];
                list[toIndex] = tmp;
            }
        }
        return list;
    }

    private int getNext() {
        int code = getList()[current];
        // Wraps to the start after the last code, so once all 266 codes are used they repeat in
        // the same order.
        current = current >= FULL_AVATAR_COUNT - 1 ? 0 : current + 1;
        return code;
    }

    /**
     * Example: user "42" gets the next code on its first call and that same code on every later
     * call. Each call for an empty or "0" id takes a fresh code and advances the cursor.
     */
    public synchronized int createAvatarCode(String userId) {
        if (TextUtils.isEmpty(userId) || userId.equals("0")) {
            // 空或0视为无UID
            return getNext();
        }

        int code;
        if (assignedCodes.containsKey(userId)) {
            code = assignedCodes.get(userId);
        } else {
            code = getNext();
            assignedCodes.put(userId, code);
        }
        return code;
    }

}
