/*
 * Checks the text of input views. On failure it focuses the view, shows a red HTML error on it and
 * returns false. A caller-given message replaces the built-in default unless it is null or empty.
 * Checks cover trimmed length, counts from Chinese.count, non-emptiness, an email pattern, and a
 * start/end pair of year/month fields parsed by YearMonth.
 */
package com.evrotia.app.utils;

import android.text.TextUtils;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class TextViewValidator {

    private static class YearMonth {

        boolean isNow;
        int year;
        int month;

        /**
         * Trimmed empty text gives null and 至今 gives isNow. Other text is split at the first
         * slash, so 2015/07 gives year 2015 and month 7. Text with no slash or with non-digits
         * throws, and the exception reaches the caller of isDatePeriod.
         */
        public static YearMonth parse(String text) {
            YearMonth ym = null;
            String s = text.trim();
            if(!TextUtils.isEmpty(s)) {
                ym = new YearMonth();
                if("至今".equals(s)) {
                    ym.isNow = true;
                }
                else {
                    String[] arr = s.split("/", 2);
                    ym.year = Integer.parseInt(arr[0]);
                    ym.month = Integer.parseInt(arr[1]);
                }
            }
            return ym;
        }
    }

    public static void setError(TextView textView, String error) {
        UIHelper.focusTo(textView);
        textView.setError(HtmlText.html(
                HtmlText.color(error, "#ff0357")));
    }

    private static void setError(TextView textView, String error, String defaults) {
        setError(textView, TextUtils.isEmpty(error) ? defaults : error);
    }

    public static boolean isChineseLengthBetween(
            TextView textView, int min, int max) {
        return isChineseLengthBetween(textView, min, max, null);
    }

    public static boolean isChineseLengthBetween(
            TextView textView, int min, int max, String error) {

        // Negative min becomes 0 and reversed bounds are swapped: min 5 and max 2 step to min 3,
        // max 5, then min 2.
        min = min < 0 ? 0 : min;
        if (min > max) {
            // swap min and max without a temporary
            min -= max;
            max += min;
            min = max - min;
        }

        int n = Chinese.count(textView.getText().toString().trim());
        if (n >= min && n <= max) {
            return true;
        }
        else {
            // The default message names an exact count when min equals max, only the upper bound
            // when min is 0, and the range otherwise.
            if (min == max) {
                setError(textView, error, "请输入" + min + "个汉字");
            }
            else if (min == 0) {
                setError(textView, error, "请输入不超过" + max + "个汉字");
            }
            else {
                setError(textView, error, "请输入" + min + "-" + max + "个汉字");
            }
            return false;
        }
    }

    public static boolean isLengthBetween(TextView textView, int min, int max) {
        return isLengthBetween(textView, min, max, null);
    }

    public static boolean isLengthBetween(
            TextView textView, int min, int max, String error) {

        min = min < 0 ? 0 : min;
        if (min > max) {
            // swap min and max without a temporary
            min -= max;
            max += min;
            min = max - min;
        }

        // Counts UTF-16 chars of the trimmed text, so leading and trailing spaces never count.
        int n = textView.getText().toString().trim().length();
        if (n >= min && n <= max) {
            return true;
        }
        else {
            if (min == max) {
                setError(textView, error, "请输入" + min + "个字符");
            }
            else if (min == 0) {
                setError(textView, error, "请输入不超过" + max + "个字符");
            }
            else {
                setError(textView, error, "请输入" + min + "-" + max + "个字符");
            }
            return false;
        }
    }

    public static boolean notEmpty(TextView textView) {
        return notEmpty(textView, null);
    }

    public static boolean notEmpty(TextView textView, String error) {
        // Whitespace-only text counts as empty.
        String text = textView.getText().toString().trim();
        if (text.length() == 0) {
            setError(textView, error, "该项不能留空");
            return false;
        }
        else {
            return true;
        }
    }

    public static boolean isDatePeriod(TextView text1, TextView text2) {
        YearMonth ym1 = YearMonth.parse(text1.getText().toString());
        YearMonth ym2 = YearMonth.parse(text2.getText().toString());

        // An empty start is reported before an empty end, so at most one field gets an error per
        // call.
        if(ym1 == null) {
            setError(text1, null, "该项不能留空");
        }
        else if(ym2 == null) {
            setError(text2, null, "该项不能留空");
        }
        else if(ym2.isNow) {
            return true;
        }
        else if(!ym1.isNow &&
                (ym1.year < ym2.year ||
                (ym1.year == ym2.year && ym1.month <= ym2.month))) {
            return true;
        }
        else {
            setError(text2, null, "结束时间必须晚于开始时间");
        }
        return false;
    }

    private static Pattern emailPattern;

    public static boolean isEmail(TextView textView) {
        return isEmail(textView, null);
    }

    public synchronized static boolean isEmail(TextView textView, String error) {
        String email = textView.getText().toString();

        // Compiled once on first use; the method's class lock covers this lazy set-up.
        if(emailPattern == null) {
            emailPattern = Pattern.compile("^[^@]+@[^.]+\\.[a-z].*?$",Pattern.CASE_INSENSITIVE);
        }
        Matcher m = emailPattern.matcher(email);

        if(!m.find()) {
            setError(textView, error, "请填写正确的邮箱");
            return false;
        }
        return true;
    }
}
