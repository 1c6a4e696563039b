package com.evrotia.app.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.evrotia.app.bgz.BaoApplication;
import com.evrotia.app.entities.HomeData;

/**
 * Display mode of the recruitment list. index is the value stored under "ListMode".
 */
public enum RecruitmentListMode {
    /** 具体薪酬 */
    MAX_SALARY("具体薪酬", 0),
    /** 与您工资差 */
    DIFF("与您工资差", 1);

    private int index;
    private String text;

    private RecruitmentListMode(String text, int index) {
        this.text = text;
        this.index = index;
    }

    public static RecruitmentListMode getMode(Context context) {
        SharedPreferences settings = getSettings(context);
        HomeData data = BaoApplication.getSession().homeData;
        // Without a job function or a positive salary there is nothing to compare against, so
        // index 0 (MAX_SALARY) is forced. Otherwise the saved mode is used, defaulting to DIFF.
        int savedIndex =
                (data.jobFunction == null || data.salary <= 0) ? 0 : settings.getInt("ListMode",
                        DIFF.getIndex());
        return getMode(savedIndex);
    }

    public static RecruitmentListMode getMode(int index) {
        for (RecruitmentListMode mode : values()) {
            if (mode.getIndex() == index) {
                return mode;
            }
        }
        // An unknown index falls back to DIFF.
        return DIFF;
    }

    private static SharedPreferences getSettings(Context context) {
        return context.getSharedPreferences("Recruitment", Context.MODE_PRIVATE);
    }

    public static void update(Context context, RecruitmentListMode mode) {
        SharedPreferences settings = getSettings(context);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("ListMode", mode.getIndex());
        // apply() writes to disk in the background, but getMode called right afterwards already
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
