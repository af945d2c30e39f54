/*
 * Maps a Chinese province or municipality name to a two-digit code string through one exact-match
 * switch, returning null for any name not listed.
 */
package com.calvolia.mscapp.carlife.scoreshop.utils;

public class ScoreShopProvinceCodeUtil {

	/**
	 * Keys match only exact text: "北京" and "天津" have no "市" suffix, but "上海市" and "重庆市" need it,
	 * and provinces need "省". A null argument throws NullPointerException, because switching on a
	 * null String does that.
	 */
	public static String choiceCode(String codeName) {
		String pcode;
		switch (codeName) {
		case "北京":
			pcode = "11";
			break;
		case "天津":
			pcode = "12";
			break;
		case "河北省":
			pcode = "13";
			break;
		case "山西省":
			pcode = "14";
			break;
		case "内蒙古自治区":
			pcode = "15";
			break;
		case "辽宁省":
			pcode = "21";
			break;
		case "吉林省":
			pcode = "22";
			break;
		case "黑龙江省":
			pcode = "23";
			break;
		case "上海市":
			pcode = "31";
			break;
		case "江苏省":
			pcode = "32";
			break;
		case "浙江省":
			pcode = "33";
			break;
		case "安徽省":
			pcode = "34";
			break;
		case "福建省":
			pcode = "35";
			break;
		case "江西省":
			pcode = "36";
			break;
		case "山东省":
			pcode = "37";
			break;
		case "河南省":
			pcode = "41";
			break;
		case "湖北省":
			pcode = "42";
			break;
		case "湖南省":
			pcode = "43";
			break;
		case "广东省":
			pcode = "44";
			break;
		case "广西壮族自治区":
			pcode = "45";
			break;
		case "海南省":
			pcode = "46";
			break;
		case "重庆市":
			pcode = "50";
			break;
		case "四川省":
			pcode = "51";
			break;
		case "贵州省":
			pcode = "52";
			break;
		case "云南省":
			pcode = "53";
			break;
		case "西藏自治区":
			pcode = "54";
			break;
		case "陕西省":
			pcode = "61";
			break;
		case "甘肃省":
			pcode = "62";
			break;
		case "青海省":
			pcode = "63";
			break;
		case "宁夏回族自治区":
			pcode = "64";
			break;
		case "新疆维吾尔自治区":
			pcode = "65";
			break;
		// Returning null here leaves callers to tell an unknown name apart from a real code.
		default:
			return null;
		}
		return pcode;
	}

}
