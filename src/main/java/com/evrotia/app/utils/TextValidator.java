/*
 * Validates TextView contents and reports each failure in the view's error popup: character
 * counts, non-empty, date range and email format. Each check returns false after calling
 * showError. showError prefers a caller tip over the built-in message and goes through
 * setErrorMessage, which focuses the view and sets red HTML error text.
 */
package com.evrotia.app.utils;

import android.text.TextUtils;
import android.widget.TextView;

import java.util.regex.Pattern;

public abstract class TextValidator {

    public static boolean checkHanCharCount(TextView view, int minLength, int maxLength) {
        return checkHanCharCount(view, minLength, maxLength, null);
    }

    /**
     * A negative minimum is raised to 0 and reversed bounds are swapped, so (5, 2) becomes 2..5.
     * The length comes from TextLengthUtil.getByteLength on the trimmed text.
     */
    public static boolean checkHanCharCount(TextView view, int minLength, int maxLength, String tip) {
        if (minLength < 0) {
            minLength = 0;
        }
        if (minLength > maxLength) {
            int tmp = minLength;
            minLength = maxLength;
            maxLength = tmp;
        }

        String text = view.getText().toString().trim();
        int len = TextLengthUtil.getByteLength(text);
        if (len < minLength || len > maxLength) {
            // Equal bounds ask for exactly that count, a zero minimum asks for at most the
            // maximum, and any other range shows both bounds.
            if (minLength == maxLength) {
                showError(view, tip, "请输入" + minLength + "个汉字");
            } else if (minLength == 0) {
                showError(view, tip, "请输入不超过" + maxLength + "个汉字");
            } else {
                showError(view, tip, "请输入" + minLength + "-" + maxLength + "个汉字");
            }
            return false;
        } else {
            return true;
        }
    }

    public static boolean checkCharCount(TextView view, int minLength, int maxLength) {
        return checkCharCount(view, minLength, maxLength, null);
    }

    public static boolean checkCharCount(TextView view, int minLength, int maxLength, String tip) {
        if (minLength < 0) {
            minLength = 0;
        }
        if (minLength > maxLength) {
            int tmp = minLength;
            minLength = maxLength;
            maxLength = tmp;
        }

        String text = view.getText().toString().trim();
        // Counts the UTF-16 chars of the trimmed text, so leading and trailing spaces are not
        // counted.
        int len = text.length();
        if (len < minLength || len > maxLength) {
            if (minLength == maxLength) {
                showError(view, tip, "请输入" + minLength + "个字符");
            } else if (minLength == 0) {
                showError(view, tip, "请输入不超过" + maxLength + "个字符");
            } else {
                showError(view, tip, "请输入" + minLength + "-" + maxLength + "个字符");
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Expects year/month text or the present-day marker that YearMonth.parse recognises; a blank
     * start is reported first, then a blank end.
     */
    public static boolean checkDateRange(TextView startView, TextView endView) {
        YearMonth startTime = YearMonth.parse(startView.getText().toString());
        YearMonth endTime = YearMonth.parse(endView.getText().toString());
        if (startTime == null) {
            showError(startView, null, "该项不能留空");
            return false;
        } else if (endTime == null) {
            showError(endView, null, "该项不能留空");
            return false;
        }

        // && binds tighter than ||, so this fails when the end is a concrete month and the start
        // is present-day, in a later year, or in the same year with a later month. For example,
        // 2015/6 to 2015/3 fails, while equal months pass and any present-day end passes.
        if (endTime.isPresent == false
                && (startTime.isPresent
                        || startTime.year > endTime.year
                        || startTime.year == endTime.year
                        && startTime.month > endTime.month)) {
            showError(endView, null, "结束时间必须晚于开始时间");
            return false;
        }

        return true;
    }

    public static void setErrorMessage(TextView view, String message) {
        // Focus is requested first so the error popup shows on the field that failed.
        ViewUtils.requestFocusSafe(view);
        message = HtmlFormatUtil.wrapFontColor(message, "#ff0357");
        view.setError(HtmlFormatUtil.fromHtml(message));
    }

    private static void showError(TextView view, String customTip, String defaultTip) {
        String tip = TextUtils.isEmpty(customTip) ? defaultTip : customTip;
        setErrorMessage(view, tip);
    }

    public static boolean checkNotEmpty(TextView view) {
        return checkNotEmpty(view, null);
    }

    public static boolean checkNotEmpty(TextView view, String tip) {
        String text = view.getText().toString().trim();
        if (text.length() == 0) {
            showError(view, tip, "该项不能留空");
            return false;
        } else {
            return true;
        }
    }

    private static Pattern emailPattern;

    public static boolean checkEmail(TextView view) {
        return checkEmail(view, null);
    }

    public static synchronized boolean checkEmail(TextView view, String tip) {
        String email = view.getText().toString();
        if (emailPattern == null) {
            emailPattern = Pattern.compile("^[^@]+@[^.]+\\.[a-z].*?$", Pattern.CASE_INSENSITIVE);
        }
        if (!emailPattern.matcher(email).find()) {
            showError(view, tip, "请填写正确的邮箱");
            return false;
        } else {
            return true;
        }
    }

}
