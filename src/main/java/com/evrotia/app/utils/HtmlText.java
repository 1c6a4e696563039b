/*
 * Builds HTML fragments for yen salaries, percentages and colored or highlighted text, and turns
 * them into Spanned text through Html.fromHtml. All salary overloads funnel into salary(int,
 * boolean, int), with thousand separators and two small levels as defaults.
 */
package com.evrotia.app.utils;

import android.text.Html;
import android.text.Spanned;

public final class HtmlText {
	
	public static String removeSpecialSpaces(String html) {
		// Character 160 is the non-breaking space. Every occurrence is removed, not replaced with
		// a normal space.
		return html.replace(String.valueOf((char)160), "");
	}

	public static Spanned html(String html) {
		return Html.fromHtml(html);
	}
	
	public static String salary(int salary) {
		return salary(salary, true);
	}
	
	public static Spanned salaryHtml(int salary) {
		return salaryHtml(salary, true);
	}
	
	public static String salary(int salary, int small) {
		return salary(salary, true, small);
	}
	
	public static String salary(int salary, boolean formatThousand) {
		return salary(salary, formatThousand, 2);
	}
	
	public static Spanned salaryHtml(int salary, boolean formatThousand) {
		return salaryHtml(salary, formatThousand, 2);
	}
	
	public static String salary(int salary, boolean formatThousand, int small) {
		String salaryStr = formatThousand ? addCommaForSalary(salary) : String.valueOf(salary);
		String icon = "￥";
		// Wraps the yen sign in one small tag per level. With the defaults, 12345 becomes
		// "<small><small>￥</small></small>12,345".
		while (small-- > 0) {
			icon = "<small>" + icon + "</small>";
		}
		return icon + salaryStr;
	}
	
	public static Spanned salaryHtml(int salary, boolean formatThousand, int small) {
		return Html.fromHtml(salary(salary, formatThousand, small));
	}
	
	public static String addCommaForSalary(int salary) {
		String avgSalary = String.valueOf(salary);
		String formatSalary = "";
		int left;
		// A comma follows a digit when the number of digits after it is a positive multiple of
		// three, so 1234567 becomes "1,234,567".
		for (int i = 0; i < avgSalary.length(); i++) {
			formatSalary += avgSalary.charAt(i);
			left = avgSalary.length()-i-1;
			if (left > 0 && left%3==0) {
				formatSalary +=",";
			}
		}
		return formatSalary;
		
	}
	
	public static String percent(int percent) {
		// The percent sign is wrapped in a small tag so it renders smaller than the number.
		return percent + "<small>%</small>";
	}
	
	public static Spanned percentHtml(int percent) {
		return Html.fromHtml(percent(percent));
	}

	public static Spanned highlightHtml(String text, String highlight, String bgcolor) {
		return Html.fromHtml(highlight(text, highlight, bgcolor));
	}

	public static String highlight(String text, String highlight, String bgcolor) {
		// Only the first occurrence is wrapped in the font tag colored with bgcolor. When
		// highlight is absent, the text is returned unchanged.
		int p = text.indexOf(highlight);
		if (p != -1) {
			String h1 = text.substring(0, p);
			String h3 = text.substring(p+highlight.length());
			text = h1 + "<font color=\"" + bgcolor + "\">" + highlight + "</font>" + h3;
		}
		return text;
	}
	
	public static String color(String s, String color) {
		return "<font color=\"" + color + "\">" + s + "</font>";
	}
	
	public static String blue(String s) {
		return color(s, "#008eee");
	}
	
    public static String salaryColor(String str) {
		return HtmlText.color(str, "#f26522");
	}
}
