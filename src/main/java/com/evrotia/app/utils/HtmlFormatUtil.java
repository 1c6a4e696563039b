/*
 * Builds HTML snippets for money, percentages, thousands grouping and colored or highlighted text,
 * plus Spanned versions made through Html.fromHtml for display. The money helpers all route
 * through formatNumberWithSuffix, which puts a ￥ sign nested in small tags in front of the number.
 */
package com.evrotia.app.utils;

import android.text.Html;
import android.text.Spanned;

public final class HtmlFormatUtil {

    /**
     * Wraps the ￥ sign in suffixes levels of small tags, so each level shrinks it further.
     * Example: 12345 with comma and 2 gives the sign inside two nested small tags followed by
     * 12,345; zero or negative suffixes leave the sign bare.
     */
    public static String formatNumberWithSuffix(int number, boolean comma, int suffixes) {
        String numStr = comma ? formatThousands(number) : String.valueOf(number);
        String prefix = "￥";
        while (suffixes-- > 0) {
            prefix = "<small>" + prefix + "</small>";
        }
        return prefix + numStr;
    }

    public static String formatMoney(int number) {
        return formatMoneyString(number, true);
    }

    public static Spanned formatMoneyHtml(int number) {
        return formatMoneyHtmlSpanned(number, true);
    }

    /**
     * 0000 => 0,000
     */
    public static String formatThousands(int number) {
        // A comma goes after any digit that has a positive multiple of three characters still to
        // its right. Example: 1234567 becomes 1,234,567, and 999 stays as is.
        StringBuilder builder = new StringBuilder();
        String numberStr = String.valueOf(number);
        for (int i = 0; i < numberStr.length(); i++) {
            builder.append(numberStr.charAt(i));
            int rest = numberStr.length() - i - 1;
            if (rest > 0 && rest % 3 == 0) {
                builder.append(",");
            }
        }
        return builder.toString();
    }

    public static String formatPercent(int percent) {
        return percent + "<small>%</small>";
    }

    public static Spanned formatPercentHtml(int percent) {
        return Html.fromHtml(formatPercent(percent));
    }

    public static Spanned formatNumberHtml(int number, boolean comma, int suffixes) {
        return Html.fromHtml(formatNumberWithSuffix(number, comma, suffixes));
    }

    /**
     * 去除不间断空格(char 160)
     */
    public static String stripNbsp(String text) {
        return text.replace(String.valueOf((char) 160), "");
    }

    public static Spanned fromHtml(String text) {
        return Html.fromHtml(text);
    }

    public static String toBlueText(String text) {
        return wrapFontColor(text, "#008eee");
    }

    public static String toOrangeText(String text) {
        return wrapFontColor(text, "#f26522");
    }

    public static Spanned highlightHtml(String text, String str, String blueColor) {
        return Html.fromHtml(highlightText(text, str, blueColor));
    }

    public static String formatMoneyString(int number, boolean comma) {
        return formatNumberWithSuffix(number, comma, 2);
    }

    public static Spanned formatMoneyHtmlSpanned(int number, boolean comma) {
        return formatNumberHtml(number, comma, 2);
    }

    /**
     * Colors only the first occurrence of str; text that does not contain it is returned
     * unchanged.
     */
    public static String highlightText(String text, String str, String blueColor) {
        int i = text.indexOf(str);
        if (i != -1) {
            text =
                    text.substring(0, i) + "<font color=\"" + blueColor + "\">"
                            + str + "</font>"
                            + text.substring(i + str.length());
        }
        return text;
    }

    /**
     * Same as formatNumberWithSuffix with grouping on, using digits as the nesting depth of the
     * small tags.
     */
    public static String formatNumberDigits(int qualityInspectionCount, int digits) {
        return formatNumberWithSuffix(qualityInspectionCount, true, digits);
    }

    public static String wrapFontColor(String text, String color) {
        return "<font color=\"" + color + "\">" + text + "</font>";
    }
}
