/*
 * Turns a Chinese province-level region name, or any part of one, into its one-character
 * abbreviation by scanning a fixed table of 33 full names. For each table entry, the loop picks
 * the branch whose literal equals that entry, then asks whether the entry contains the argument.
 * The first hit rewrites the argument and ends the scan. The method is static and keeps no state.
 */
package com.calvolia.mscapp.carlife.person.util;

public class PersonStringUtil {
    /**
     * Walks the name table and stops at the first full name that contains the argument, giving that
     * region's one-character abbreviation (上海 gives 沪, 广东 gives 粤). When no
     * name contains it, the argument is returned unchanged. A null argument makes String.contains
     * throw NullPointerException.
     */
    public static String formatCityString(String cityString) {

        // Order matters because the first entry that contains the argument wins. The fragment 西 is
        // found in 西藏自治区 (seventh) before 广西, 山西, 江西 or 陕西, so it gives 藏. 江 hits 黑龙江省 before 江苏省
        // and gives 黑, and 省 alone gives 黑 too. An argument longer than every name, such as
        // 广东省广州市, matches nothing and comes back as it is.
        String[] cityNames = new String[]{"北京市","天津市","上海市","重庆市","内蒙古自治区","新疆维吾尔自治区","西藏自治区","宁夏回族自治区","广西壮族自治区",
                "香港特别行政区","澳门特别行政区","黑龙江省","吉林省","辽宁省","山西省","河北省","青海省","山东省","河南省","江苏省",
                "安徽省","浙江省" , "福建省" , "江西省" , "湖南省" , "湖北省" , "广东省" , "海南省" , "甘肃省" , "陕西省" , "贵州省" , "云南省","四川省"

        };
                // Every table entry has exactly one branch below. A name added to the table
                // without a branch can never match, and a branch whose literal is not in the table
                // is never reached.
                for (String cityName : cityNames) {
                    // The break after each rewrite is needed. Without it the abbreviation would be
                    // tested against later entries and could be replaced again: 宁夏 gives 宁, which
                    // 辽宁省 further down also contains, so the result would become 辽.
                    if (cityName.equals("北京市") && cityName.contains(cityString)){
                        cityString = "京";
                        break;
                    }else if(cityName.equals("天津市") && cityName.contains(cityString)){
                        cityString = "津";
                        break;
                    }else if(cityName.equals("上海市") && cityName.contains(cityString)){
                        cityString = "沪";
                        break;
                    }else if(cityName.equals("重庆市") && cityName.contains(cityString)){
                        cityString = "渝";
                        break;
                    }else if(cityName.equals("内蒙古自治区") && cityName.contains(cityString)){
                        cityString = "蒙";
                        break;
                    }else if(cityName.equals("新疆维吾尔自治区") && cityName.contains(cityString)){
                        cityString = "新";
                        break;
                    }else if(cityName.equals("西藏自治区") && cityName.contains(cityString)){
                        cityString = "藏";
                        break;
                    }else if(cityName.equals("宁夏回族自治区") && cityName.contains(cityString)){
                        cityString = "宁";
                        break;
                    }else if(cityName.equals("广西壮族自治区") && cityName.contains(cityString)){
                        cityString = "桂";
                        break;
                    }else if(cityName.equals("香港特别行政区") && cityName.contains(cityString)){
                        cityString = "港";
                        break;
                    }else if(cityName.equals("澳门特别行政区") && cityName.contains(cityString)){
                        cityString = "澳";
                        break;
                    }else if(cityName.equals("黑龙江省") && cityName.contains(cityString)){
                        cityString = "黑";
                        break;
                    }else if(cityName.equals("吉林省") && cityName.contains(cityString)){
                        cityString = "吉";
                        break;
                    }else if(cityName.equals("辽宁省") && cityName.contains(cityString)){
                        cityString = "辽";
                        break;
                    }else if(cityName.equals("山西省") && cityName.contains(cityString)){
                        cityString = "晋";
                        break;
                    }else if(cityName.equals("河北省") && cityName.contains(cityString)){
                        cityString = "冀";
                        break;
                    }else if(cityName.equals("青海省") && cityName.contains(cityString)){
                        cityString = "青";
                        break;
                    }else if(cityName.equals("山东省") && cityName.contains(cityString)){
                        cityString = "鲁";
                        break;
                    }else if(cityName.equals("河南省") && cityName.contains(cityString)){
                        cityString = "豫";
                        break;
                    }else if(cityName.equals("江苏省") && cityName.contains(cityString)){
                        cityString = "苏";
                        break;
                    }else if(cityName.equals("安徽省") && cityName.contains(cityString)){
                        cityString = "皖";
                        break;
                    }else if(cityName.equals("浙江省") && cityName.contains(cityString)){
                        cityString = "浙";
                        break;
                    }else if(cityName.equals("福建省") && cityName.contains(cityString)){
                        cityString = "闽";
                        break;
                    }else if(cityName.equals("江西省") && cityName.contains(cityString)){
                        cityString = "赣";
                        break;
                    }else if(cityName.equals("湖南省") && cityName.contains(cityString)){
                        cityString = "湘";
                        break;
                    }else if(cityName.equals("湖北省") && cityName.contains(cityString)){
                        cityString = "鄂";
                        break;
                    }else if(cityName.equals("广东省") && cityName.contains(cityString)){
                        cityString = "粤";
                        break;
                    }else if(cityName.equals("海南省") && cityName.contains(cityString)){
                        cityString = "琼";
                        break;
                    }else if(cityName.equals("甘肃省") && cityName.contains(cityString)){
                        cityString = "甘";
                        break;
                    }else if(cityName.equals("陕西省") && cityName.contains(cityString)){
                        cityString = "陕";
                        break;
                    }else if(cityName.equals("贵州省") && cityName.contains(cityString)){
                        cityString = "黔";
                        break;
                    }else if(cityName.equals("云南省") && cityName.contains(cityString)){
                        cityString = "滇";
                        break;
                    }else if(cityName.equals("四川省") && cityName.contains(cityString)){
                        cityString = "川";
                        break;
                    }
                }

        // Returns either the abbreviation or the caller's own reference untouched. An input such
        // as 沪, which no full name contains, comes back unchanged, just like an unknown name, so
        // callers cannot tell the two apart from the result.
        return cityString;
    }
}
