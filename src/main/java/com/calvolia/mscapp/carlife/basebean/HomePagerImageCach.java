package com.calvolia.mscapp.carlife.basebean;

import java.util.List;

/**
 * Banner images of the home screen.
 */
public class HomePagerImageCach {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String advertiseurl;
        private String advetiseimageurl;

        public String getAdvertiseurl() {
            return advertiseurl;
        }

        public String getAdvetiseimageurl() {
            return advetiseimageurl;
        }
    }
}
