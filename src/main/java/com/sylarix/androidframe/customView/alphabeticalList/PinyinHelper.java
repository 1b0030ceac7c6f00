/*
 * Converts Chinese text to Hanyu Pinyin through pinyin4j. It can produce a first-letter key, a
 * full lowercase spelling, or uppercase initials for each character, for alphabetical lists. Each
 * method builds its own output format, so the methods share no state and can be called in any
 * order.
 */
package com.sylarix.androidframe.customView.alphabeticalList;

import com.sylarix.androidframe.common.text.StringUtils2;

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinHelper {

	/**
	 * 获得汉字的拼音首字母
	 * 
	 * @param str
	 *            待转换汉字
	 * @return 拼音首字母
	 */
	public static String getFirstLetter(String str) {
		char[] chars = str.toCharArray();
		String temp = "";
		HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
		defaultFormat.setCaseType(HanyuPinyinCaseType.UPPERCASE);
		defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		// 如果第一个字符不是ASCII字符
		if (chars[0] > 128) {
			try {
				// Takes the first letter of the first reading pinyin4j lists, so "张" gives "Z".
				// Any exception from the lookup falls back to "#".
				temp += net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(chars[0], defaultFormat)[0]
						.charAt(0);
			} catch (BadHanyuPinyinOutputFormatCombination e) {
				e.printStackTrace();
				temp += "" + "#";
			} catch (Exception e) {
				temp += "" + "#";
			}
		} else {
			temp += (chars[0]);
		}
		return temp;
	}

	public static String toPinyin(String str) {
		String pinyinName = "";
		if (!StringUtils2.isEmpty(str)) {
			// 创建转换对象
			HanyuPinyinOutputFormat f = new HanyuPinyinOutputFormat();
			f.setCaseType(HanyuPinyinCaseType.LOWERCASE);
			f.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
			f.setVCharType(HanyuPinyinVCharType.WITH_V);

			// Leading and trailing whitespace is dropped. Characters in U+4E00–U+9FA5 become their
			// first toneless lowercase reading, with ü written as v, and all other characters are
			// kept, so "张三 A" gives "zhangsan A".
			char[] nameChar = str.trim().toCharArray();
			try {
				for (int i = 0; i < nameChar.length; i++) {
					if (Character.toString(nameChar[i]).matches(
							"[\\u4E00-\\u9FA5]+")) {
						pinyinName += net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(
								nameChar[i], f)[0];
					} else {
						pinyinName += Character.toString(nameChar[i]);
					}
				}
			} catch (BadHanyuPinyinOutputFormatCombination e) {
				e.printStackTrace();
			}
		}
		return pinyinName;

	}

	public static String getPinyinInitials(String str) {
		String pinyinName = "";
		if (str != null) {
			char[] nameChar = str.toCharArray();
			// 创建转换对象
			HanyuPinyinOutputFormat f = new HanyuPinyinOutputFormat();
			f.setCaseType(HanyuPinyinCaseType.UPPERCASE);
			f.setToneType(HanyuPinyinToneType.WITHOUT_TONE);

			for (int i = 0; i < nameChar.length; i++) {
				try {
					// ASCII characters are kept as they are, and non-ASCII characters outside
					// U+4E00–U+9FA5 are dropped, so "李A明" gives "LAM".
					if (nameChar[i] > 128) {
						if (Character.toString(nameChar[i]).matches(
								"[\\u4E00-\\u9FA5]+")) {
							pinyinName += net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(
									nameChar[i], f)[0]
									.charAt(0);
						}
					} else {
						pinyinName += nameChar[i];
					}
				} catch (BadHanyuPinyinOutputFormatCombination e) {
					e.printStackTrace();
				}
			}
		}
		return pinyinName;

	}
}
