/*
 * Static helpers for validating and reshaping user-entered strings, plus small lookups. Most
 * valid* methods first require a non-blank string through valid, then require a whole-string match
 * against one of the precompiled patterns; validName and validName2 instead accept blank input.
 * The remaining helpers map weekday and month numbers, pick weather drawables by file name and
 * mask policy numbers. They also reduce a word to toneless pinyin and produce an uppercase hex
 * MD5.
 */
package com.calvolia.mscapp.carlife.baseutil;

import android.content.Context;
import android.util.Log;

import com.calvolia.mscapp.carlife.R;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {
	public static final Pattern NAME_MATCHER = Pattern.compile("^[A-Za-z\\u4e00-\\u9fa5]+$");
	/**
	 * Seven characters in all: one CJK character, one capital letter, then five letters, digits,
	 * underscores or CJK characters.
	 */
	public static final Pattern CAR_LICENSENO = Pattern.compile("^[\u4e00-\u9fa5]{1}[A-Z]{1}[a-zA-Z_0-9_\u4e00-\u9fa5]{5}$");
	public static final Pattern EMAIL = Pattern
			.compile("[\\w\\.\\-]+@([\\w\\-]+\\.)+[\\w\\-]+", Pattern.CASE_INSENSITIVE);
	/**
	 * Eleven digits whose first three are 13x, 15x other than 154, or 18x.
	 */
	public static final Pattern PHONE = Pattern
			.compile("^((13[0-9])|(15[^4,\\D])|(18[0-9]))\\d{8}$");

	/**
	 * 6 to 15 ASCII letters or digits.
	 */
	public static final Pattern PASSWORD = Pattern.compile("^[a-zA-Z0-9]{6,15}$",
			Pattern.CASE_INSENSITIVE);
	public static final Pattern ACTIVE_CODE = Pattern
			.compile("^\\d{6}$");
	public static final Pattern NAME = Pattern
			.compile("^[\u4e00-\u9fa5]{2,}||\\w{1,}$",
					Pattern.CASE_INSENSITIVE);
	public static final Pattern NAME2 = Pattern
			.compile("^[\u4e00-\u9fa5]{2,}||\\w{1,}||$",
					Pattern.CASE_INSENSITIVE);
	public static final Pattern HOTELNAME = Pattern
			.compile("^[\u4e00-\u9fa5]{2,}$",
					Pattern.CASE_INSENSITIVE);
	public static final Pattern BANK_NO = Pattern
			.compile("^((?:4\\d{3})|(?:5[1-5]\\d{2})|(?:6011)|(?:3[68]\\d{2})|(?:30[012345]\\d))[ -]?(\\d{4})[ -]?(\\d{4})[ -]?(\\d{4}|3[4,7]\\d{13})$");
	public static final Pattern BANK_NO3 = Pattern
			.compile("^\\d{3}$");
	public static final Pattern ID_TYPE_PASSPORT = Pattern.compile(
			"^(1[45][0-9]{7}|G[0-9]{8}|P[0-9]{7}|S[0-9]{7,8}|D[0-9]+)|",
			Pattern.CASE_INSENSITIVE);
	public static final Pattern ID_TYPE_IDENTITY_CARD = Pattern
			.compile("^([1-9]([0-9]{16}|[0-9]{13})[X0-9])|$");
	public static final Pattern ID_TYPE_TICKET_NUMBER = Pattern.compile(
			"(\\d{10})$", Pattern.CASE_INSENSITIVE);
	public static final Pattern ID_POST_NUMBER = Pattern.compile(
			"^[1-9]\\d{5}$", Pattern.CASE_INSENSITIVE);


	public static final Pattern ID_TYPE_IDENTITY = Pattern
			.compile("^(1[45][0-9]{7}|G[0-9]{8}||P[0-9]{7}|S[0-9]{7,8}||D[0-9]+)|([1-9]([0-9]{16}|[0-9]{13})[X0-9])||(\\d{10})$");

	/**
	 * Parallel arrays: index i in weatherNames selects index i in weatherRes and weatherResbig, so
	 * all three must keep the same length and order.
	 */
	private static String[] weatherNames = {"daxue.png","dayu.png","duoyun.png","fuchen.png","mai.png",
			"qing.png","shachenbao.png","wu.png","xiaoxue.png","xiaoyu.png","yangsha.png",
			"yin.png","yujiaxue.png","zhenxue.png","zhenyu.png"};
	private static int[] weatherRes = {R.drawable.daxue,R.drawable.dayu,R.drawable.duoyun,R.drawable.fuchen,R.drawable.mai,
			R.drawable.qing,R.drawable.shachenbao,R.drawable.wu,R.drawable.xiaoxue,R.drawable.xiaoyu,R.drawable.yangsha,
			R.drawable.yin,R.drawable.yujiaxue,R.drawable.zhenxue,R.drawable.zhenyu};

	private static int[] weatherResbig = {R.drawable.weather_daxue,R.drawable.weather_dayu,R.drawable.weather_duoyun,
			R.drawable.weather_fuchen,R.drawable.weather_mai,R.drawable.weather_qing,R.drawable.weather_shachenbao,
			R.drawable.weather_wu, R.drawable.weather_xiaoxue,R.drawable.weather_xiaoyu,R.drawable.weather_yangsha,
			R.drawable.weather_yin,R.drawable.weather_yujiaxue,R.drawable.weather_zhenxue,R.drawable.weather_zhenyu};

	public static boolean matcherCarNum(String carNum) {
		if (carNum == null || carNum.equals(""))
			return false;
		// Upper-casing first lets a lower-case second letter pass the [A-Z] check, so a plate
		// typed in lower case still matches.
		String s = carNum.toUpperCase();

		Matcher matcher = CAR_LICENSENO.matcher(s);
		return matcher.matches();
	}

	public static boolean matcherNewEnergyCarNum(String carNum) {
		if (carNum == null || carNum.equals(""))
			return false;
		String s = carNum.toUpperCase();

		// Same as CAR_LICENSENO but with six trailing characters, eight in all. The pattern is
		// compiled on every call.
		Pattern NewCAR_LICENSENO = Pattern.compile("^[\u4e00-\u9fa5]{1}[A-Z]{1}[a-zA-Z_0-9_\u4e00-\u9fa5]{6}$");

		Matcher matcher = NewCAR_LICENSENO.matcher(s);
		return matcher.matches();
	}

	public static boolean valid(String str) {
		// Whitespace-only strings count as invalid, e.g. "  " gives false.
		return str != null && !"".equals(str.trim());
	}

	public static boolean validBankNo(String str) {
		return valid(str) && BANK_NO.matcher(str).matches();
	}

	public static boolean validBankNo3(String str) {
		return valid(str) && BANK_NO3.matcher(str).matches();
	}

	/**
	 * id chooses the pattern. An id matching none of the four labels, or a blank id or value,
	 * returns false. matches() needs the whole value to fit, so the ticket pattern accepts exactly
	 * ten digits.
	 */
	public static boolean validID(String id, String str) {
		boolean flag = false;
		if (valid(id) && valid(str)) {
			if ("护照".equals(id)) {
				flag = ID_TYPE_PASSPORT.matcher(str).matches();
			} else if ("身份证".equals(id)) {
				flag = ID_TYPE_IDENTITY_CARD.matcher(str).matches();
			} else if ("票号".equals(id) || "其他".equals(id)) {
				flag = ID_TYPE_TICKET_NUMBER.matcher(str).matches();
			} else if ("NULL".equals(id)) {
				flag = ID_TYPE_TICKET_NUMBER.matcher(str).matches()
						|| ID_TYPE_IDENTITY_CARD.matcher(str).matches()
						|| ID_TYPE_PASSPORT.matcher(str).matches();
			}
		}
		return flag;

	}

	public static boolean validName(String str) {
		// Null or blank names return true, so an empty optional field passes.
		return !valid(str) || NAME.matcher(str.trim()).matches();
	}

	public static boolean validName2(String str) {
		// Removes the listed ASCII and full-width punctuation before matching. A null str throws
		// at the matcher call, and text that is only punctuation returns true.
		String regEx="[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(str);
		String temp = m.replaceAll("").trim();

		return !valid(temp) || NAME2.matcher(temp.trim()).matches();
	}

	public static boolean validHotelName(String str) {
		return valid(str) && HOTELNAME.matcher(str).matches();
	}

	public static boolean validEmail(String str) {
		return valid(str) && EMAIL.matcher(str).matches();
	}

	public static boolean validMobileNumber(String str) {
		return valid(str) && PHONE.matcher(str).matches();
	}

	public static boolean validPost(String str) {
		return valid(str) && ID_POST_NUMBER.matcher(str).matches();
	}

	public static boolean validPwd(String str) {
		return valid(str) && PASSWORD.matcher(str).matches();
	}

	public static boolean validReSetPwd(String flag) {
		return true;
	}

	public static boolean validSendCode(String str) {
		return valid(str) && ACTIVE_CODE.matcher(str).matches();
	}

	public static String trimAllNull(String s) {
		// Every case-insensitive occurrence of "null" is removed, not only whole values, e.g.
		// "Nullable" becomes "able". Null input gives "".
		String resultString = "";
		if (s == null)
			return resultString;
		Pattern nullString = Pattern.compile("null",
				Pattern.CASE_INSENSITIVE);
		resultString = nullString.matcher(s).replaceAll("");
		return resultString;
	}

	public static String replaceBlank(String str) {
		String dest = "";
		if (str != null) {
			// The \s* alternative already covers carriage returns and line feeds, so all
			// whitespace is removed, e.g. "a b\n" becomes "ab". Null gives "".
			Pattern p = Pattern.compile("\\r|\\n|\\s*");
			Matcher m = p.matcher(str);
			dest = m.replaceAll("");
		}
		return dest;
	}

	public static boolean checkNull(Context context, String hintMsg,
									String data) {
		boolean b = false;
		// Returns true when data is null or blank.
		if (!valid(data)) {
			b = true;
		}
		return b;
	}

	public static boolean isMatch(String src, String pattern){
		// The pattern is compiled on every call and must match all of src.
		return Pattern.compile(pattern).matcher(src).matches();
	}

	/**
	 * Both strings are parsed with Integer.valueOf, which throws NumberFormatException on
	 * non-numeric text. Only the year and month of the current time are replaced. Calendar months
	 * start at 0, so month "1" means February. The result is true only when the current moment is
	 * strictly before that adjusted time.
	 */
	public static boolean valicateTime(String year,String month){
		int y = Integer.valueOf(year);
		int m = Integer.valueOf(month);
		Calendar c = Calendar.getInstance();
		c.set(Calendar.YEAR,y);
		c.set(Calendar.MONTH, m);
		Calendar current = Calendar.getInstance();
		current.setTimeInMillis(System.currentTimeMillis());
		boolean result = current.compareTo(c)<0;
		return result;
	}

	/**
	 * 1 through 7 map to Monday through Sunday. Any other value returns null.
	 */
	public static String formatWeek(int weekc) {
		String week = null;
		switch (weekc) {
			case 1:
				week = "星期一";
				break;
			case 2:
				week = "星期二";
				break;
			case 3:
				week = "星期三";
				break;
			case 4:
				week = "星期四";
				break;
			case 5:
				week = "星期五";
				break;
			case 6:
				week = "星期六";
				break;
			case 7:
				week = "星期日";
				break;
		}
		return week;
	}

	/**
	 * Shifted mapping: 1 gives Saturday, 2 Sunday, 3 Monday and so on, up to 7 giving Friday.
	 * Other values return null.
	 */
	public static String formatWeekCanlderDate(int weekc) {
		String week = null;
		switch (weekc) {
			case 1:
				week = "星期六";
				break;
			case 2:
				week = "星期日";
				break;
			case 3:
				week = "星期一";
				break;
			case 4:
				week = "星期二";
				break;
			case 5:
				week = "星期三";
				break;
			case 6:
				week = "星期四";
				break;
			case 7:
				week = "星期五";
				break;
		}
		return week;
	}

	public static int formatMonth(int month){
		// Turns a zero-based Calendar month into a display month, e.g. 0 becomes 1.
		return month+1;
	}

	public static int getWeatherImage(String url) {
		// Falls back to the qing drawable when no name matches. The loop does not stop at a hit,
		// so when several names occur in url the last in array order wins. A null url throws.
		int m = R.drawable.qing;
		for (int i = 0; i < weatherNames.length; i++) {
			if (url.contains(weatherNames[i])) {
				m = weatherRes[i];
			}
		}
		return m;
	}

	public static int getWeatherImageBig(String url) {
		// Same lookup as getWeatherImage but returns the large drawable set.
		int m = R.drawable.qing;
		for (int i = 0; i < weatherNames.length; i++) {
			if (url.contains(weatherNames[i])) {
				m = weatherResbig[i];
			}
		}
		return m;
	}

	public static String getGBK(String t) {
		try {
			// Any exception is printed and the original string is returned unchanged.
			String temp_t = new String(t.getBytes("UTF-8"));
			temp_t = new String(temp_t.getBytes(), "UTF-8");
			temp_t = new String(temp_t.getBytes("GBK"), "GBK");
			t = temp_t;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return t;
	}

	/**
	 * Strings of six characters or fewer come back unchanged. Longer ones keep the first three and
	 * last three characters and star out the rest, e.g. "AB1234567XYZ" becomes "AB1******XYZ".
	 * Null input throws.
	 */
	public static String getPolicyNo(String noStr) {
		StringBuilder stringBuf = new StringBuilder();
		if (noStr.length() > 6) {
			String nStr = noStr
					.substring(3, noStr.length() - 3);
			for (int i = 0; i < nStr.length(); i++) {
				stringBuf.append("*");
			}
			if (stringBuf.toString() != null) {
				nStr = stringBuf.toString();
			}
			noStr = noStr.substring(0, 3) + nStr
					+ noStr.substring(noStr.length() - 3, noStr.length());
		}
		return noStr;
	}

	/**
	 * "长安" is special-cased. For anything else, only the first character is converted by
	 * HanZiToPinYinUtils.toPinYin, so the result reflects that one character. Null or empty input
	 * throws.
	 */
	public static String getPinyin(String str){
		String result = "";
		Log.i("taggg",str+"=str=====hh");
		if(str.equals("长安")){
			result = "CHANGAN";
		}else{
			result = HanZiToPinYinUtils.toPinYin(str.charAt(0));
		}
			// The following blocks replace each toned vowel with its plain letter, e.g. "ǎ"
			// becomes "a", so the handled tone marks never reach the result.
			if(result.contains("ā") || result.contains("á") || result.contains("ǎ") || result.contains("à")){
				result = result.replace("ā","a");
				result = result.replace("á","a");
				result = result.replace("ǎ","a");
				result = result.replace("à","a");
				Log.i("taggg",result+"======hh");
			}

		if(result.contains("ō") || result.contains("ó") || result.contains("ǒ") || result.contains("ò")){
			result = result.replace("ō","o");
			result = result.replace("ó","o");
			result = result.replace("ǒ","o");
			result = result.replace("ò","o");
			Log.i("taggg",result+"======hh");
		}
		if(result.contains("ē") || result.contains("é") || result.contains("ě") || result.contains("è")){
			result = result.replace("ē","e");
			result = result.replace("é","e");
			result = result.replace("ě","e");
			result = result.replace("è","e");
			Log.i("taggg",result+"======hh");
		}
		if(result.contains("ī") || result.contains("í") || result.contains("ǐ") || result.contains("ì")){
			result = result.replace("ī","i");
			result = result.replace("í","i");
			result = result.replace("ǐ","i");
			result = result.replace("ì","i");
			Log.i("taggg",result+"======hh");
		}
		if(result.contains("ū") || result.contains("ú") || result.contains("ǔ") || result.contains("ù")){
			result = result.replace("ū","u");
			result = result.replace("ú","u");
			result = result.replace("ǔ","u");
			result = result.replace("ù","u");
			Log.i("taggg",result+"======hh");
		}
		// Both toned and plain ü forms become v.
		if(result.contains("ǖ") || result.contains("ǘ") || result.contains("ǚ") ||result.contains("ǜ") || result.contains("ü")){
			result = result.replace("ǖ","v");
			result = result.replace("ǘ","v");
			result = result.replace("ǚ","v");
			result = result.replace("ǜ","v");
			result = result.replace("ü","v");
			Log.i("taggg",result+"======hh");
		}
		if(result.contains("\ue7c7") || result.contains("ń") || result.contains("ň") || result.contains("\ue7c8")){
			result = result.replace("\ue7c7","m");
			result = result.replace("ń","n");
			result = result.replace("ň","n");
			result = result.replace("\ue7c8","n");
			Log.i("taggg",result+"======hh");
		}
		return result;
	}


	/**
	 * Hashes the bytes of val in the platform default charset and returns the 16-byte digest as 32
	 * uppercase hex characters.
	 */
	public static String getMD5(String val) {
		MessageDigest md5 = null;
		try {
			md5 = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			Log.e(null, e.getMessage(), e);
		}
			md5.update(val.getBytes());

		byte[] m = md5.digest();
		return getString(m);
	}
	/**
	 * Each byte is read as an unsigned value and zero-padded to two hex digits, e.g. -1 becomes
	 * 255 and "FF", and 10 becomes "0A".
	 */
	private static String getString(byte[] b) {
		StringBuilder buf = new StringBuilder("");
		for (byte byteValue : b) {
			int i = byteValue;
			if (i < 0)
				i += 256;
			if (i < 16)
				buf.append("0");
			buf.append(Integer.toHexString(i));
		}
		return buf.toString().toUpperCase();
	}
}
