/*
 * Colors every regex match of a keyword in a text, widened by a given number of characters on each
 * side.
 */
package com.selterix.android.util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HighlightUtil {
	public static SpannableString highlightText(Context context,String text, String keyword, int color, int startInt, int endInt){
		SpannableString highlighted = new SpannableString(text);
		// The keyword is compiled as a regular expression, so characters such as '.' or '(' act as
		// regex syntax.
		Pattern pattern = Pattern.compile(keyword);
		Matcher matcher = pattern.matcher(text);
		while (matcher.find()) {
			// Each match grows by startInt before and endInt after, and only the start is clamped
			// at 0, e.g. match 5..8 with startInt 2 and endInt 1 colors 3..9.
			highlighted.setSpan(new ForegroundColorSpan(color), Math.max(0, matcher.start()-startInt), matcher.end()+endInt, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return highlighted;
	}
}
