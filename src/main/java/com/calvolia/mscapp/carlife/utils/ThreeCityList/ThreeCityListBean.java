package com.calvolia.mscapp.carlife.utils.ThreeCityList;

import java.util.List;

/**
 * 省/市/区县列表的返回: message 为 "success" 时 data 为名称列表
 */
public class ThreeCityListBean {
    private String message;
    private List<DataBean> data;

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String pinyin;

        public String getName() {
            return name;
        }

        public String getPinyin() {
            return pinyin;
        }
    }
}
