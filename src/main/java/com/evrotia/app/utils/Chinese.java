/*
 * Counts text length in full-width units, where each character outside 0x00-0xFF counts one unit,
 * and detects such characters.
 */
package com.evrotia.app.utils;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Chinese {
	private static Pattern pattern = Pattern.compile("[^\\x00-\\xff]");

	public static int count(CharSequence s) {
		if (TextUtils.isEmpty(s)) return 0;
		int count = 0;
		Matcher ma = pattern.matcher(s);
		while (ma.find()) {
			count++;
		}
		// Remaining single-byte characters count half each, rounded up, so "ab中c" gives 1 + 2 = 3.
		int left = s.length() - count;
		if (left % 2 != 0) {
			count += (left+1)/2;
		} else {
			count += left/2;
		}
		return count;
	}
	
	public static boolean hasChinese(CharSequence s) {
		if (TextUtils.isEmpty(s)) return false;
		Matcher matcher = pattern.matcher(s);
		if (matcher.find()) return true;
		return false;
	}
}
