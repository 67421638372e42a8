/*
 * Wraps pinyin4j. isChinese tests a char's Unicode script. getPinyin converts one char with a
 * single shared output format, which the static block sets to tone numbers.
 */
package org.welsalor.base.util;

import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Chinese characters and their pinyin, for sorting names the way Chinese readers expect.
 */
public final class PinyinHelper {
	private static final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

	static {
		format.setToneType(HanyuPinyinToneType.WITH_TONE_NUMBER);
	}

	public static boolean isChinese(char c) {
		return Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN;
	}

	/** The first pinyin reading of a Chinese character, with its tone number. */
	public static String getPinyin(char c) throws BadHanyuPinyinOutputFormatCombination {
		String[] readings = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(c, format);
		// For polyphonic characters only the first reading is used. A null or empty array gives
		// the char back as a string, so callers never get null.
		return readings != null && readings.length > 0 ? readings[0] : String.valueOf(c);
	}
}
