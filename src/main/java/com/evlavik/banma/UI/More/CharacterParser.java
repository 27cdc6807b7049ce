/*
 * Converts a string to pinyin one character at a time and joins the results, using a single shared
 * instance with a fixed lowercase, toneless output format.
 */
package com.evlavik.banma.UI.More;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音：getSelling("北京") 得到 "beijing"。
 * Each Chinese character gives its first reading in lower case without tone; any other character
 * is kept as it is.
 */
public class CharacterParser {
	/**
	 * Created eagerly, so every caller shares one format object, which the constructor configures.
	 */
	private static CharacterParser instance = new CharacterParser();

	private HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

	private CharacterParser() {
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
	}

	public static CharacterParser getInstance() {
		return instance;
	}

	public String getSelling(String chs) {
		if (chs == null) {
			return null;
		}
		StringBuilder buffer = new StringBuilder();
		for (int i = 0; i < chs.length(); i++) {
			char c = chs.charAt(i);
			String[] pinyin = null;
			try {
				// For a character that is not Chinese, pinyin4j returns null, so the else branch
				// keeps that character as it is.
				pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
			} catch (BadHanyuPinyinOutputFormatCombination e) {
				// On a format error the array stays null and the character is kept unchanged.
				e.printStackTrace();
			}
			if (pinyin != null && pinyin.length > 0) {
				// A character with several readings keeps only the first, e.g. ["hang", "xing"]
				// gives "hang".
				buffer.append(pinyin[0]);
			} else {
				buffer.append(c);
			}
		}
		return buffer.toString();
	}
}
