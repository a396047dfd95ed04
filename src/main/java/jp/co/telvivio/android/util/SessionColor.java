/*
 * Turns a session color value into a CSS color for HTML: a value longer than three characters is
 * read as "#RRGGBB" and given 0.6 alpha, while a shorter one is a number selecting one of eight
 * string resources.
 */
package jp.co.telvivio.android.util;

import android.content.Context;

import jp.co.draderel.joskas2019.R;

public class SessionColor {
	public static String sessionColorHTML(String strColor, Context context) {
		String SessionColor;
		if(strColor.length() > 3 ){
			// Needs at least seven characters; e.g. "#3366CC" gives 51, 102 and 204, so
			// "rgba(51,102,204,0.6)".
			int TempColorR = Integer.decode("0x" + strColor.substring(1, 3));
			int TempColorG = Integer.decode("0x" + strColor.substring(3, 5));
			int TempColorB = Integer.decode("0x" + strColor.substring(5, 7));
			SessionColor = String.format("rgba(%d,%d,%d,0.6)", TempColorR, TempColorG, TempColorB); // 透明色 HTML用
		}
		else{
			// A non-numeric value such as "ab" throws NumberFormatException; numbers outside 0 to
			// 7 fall to color 0.
			switch (Integer.valueOf(strColor)) {
				case 0:
				default:
					SessionColor = context.getString(R.string.WebSessionColor_0);
					break;
				case 1:
					SessionColor = context.getString(R.string.WebSessionColor_1);
					break;
				case 2:
					SessionColor = context.getString(R.string.WebSessionColor_2);
					break;
				case 3:
					SessionColor = context.getString(R.string.WebSessionColor_3);
					break;
				case 4:
					SessionColor = context.getString(R.string.WebSessionColor_4);
					break;
				case 5:
					SessionColor = context.getString(R.string.WebSessionColor_5);
					break;
				case 6:
					SessionColor = context.getString(R.string.WebSessionColor_6);
					break;
				case 7:
					SessionColor = context.getString(R.string.WebSessionColor_7);
					break;
			}
		}
		return SessionColor;
	}
}
