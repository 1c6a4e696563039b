/*
 * Chooses how the salary list is laid out, as one of two modes stored by index under "ListMode" in
 * the "Recruitment" preferences. saveMode writes a mode's index and current reads it back. current
 * only honours the saved mode when the profile has a function and a positive salary; otherwise it
 * gives MAX_SALARY.
 */
package com.evrotia.app.ui.action;

import android.content.Context;
import android.content.SharedPreferences;

import com.evrotia.app.bgz.BaoApplication;
import com.evrotia.app.job.UserState;

public enum LayoutMode {
    /** 具体薪酬 */
    MAX_SALARY("具体薪酬", 0),
    /** 与您工资差 */
    DIFF("与您工资差", 1);

    /**
     * The value kept in preferences; fromIndex matches saved values against it, so changing an
     * index remaps existing settings.
     */
    private int index;
    private String text;

    private LayoutMode(String text, int index) {
        this.text = text;
        this.index = index;
    }

    public static LayoutMode current(Context context) {
        SharedPreferences settings = getSettings(context);
        UserState data = BaoApplication.getComponent().profile;
        // With no function or a salary of 0 or less, index 0 is used whatever was saved. For
        // example, salary 0 with a saved 1 still gives MAX_SALARY. Otherwise, a user with nothing
        // saved gets DIFF.
        int savedIndex =
                (data.function == null || data.salary <= 0) ? 0 : settings.getInt("ListMode",
                        DIFF.getIndex());
        return fromIndex(savedIndex);
    }

    public static LayoutMode fromIndex(int index) {
        for (LayoutMode mode : values()) {
            if (mode.getIndex() == index) {
                return mode;
            }
        }
        // An index that matches no mode, such as 5, falls back to DIFF.
        return DIFF;
    }

    private static SharedPreferences getSettings(Context context) {
        return context.getSharedPreferences("Recruitment", Context.MODE_PRIVATE);
    }

    public static void saveMode(Context context, LayoutMode mode) {
        SharedPreferences settings = getSettings(context);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("ListMode", mode.getIndex());
        // apply() writes to disk in the background, but current called right afterwards already
        // sees the new value.
        editor.apply();
    }

    public int getIndex() {
        return index;
    }

    @Override
    public String toString() {
        return text;
    }
}
