package com.calvolia.mscapp.carlife.basebean;

import java.io.Serializable;
import java.util.List;

/**
 * Provinces and cities of the address reply, with each city's plate rules (how many
 * VIN and engine-number characters a query needs).
 */
public class ProvincesCityBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<CommonAddressBean> commonAddress;
        private List<CacheVersionNoBean> cacheVersionNo;

        public List<CommonAddressBean> getCommonAddress() {
            return commonAddress;
        }

        public List<CacheVersionNoBean> getCacheVersionNo() {
            return cacheVersionNo;
        }

        public static class CacheVersionNoBean implements Serializable {
            private String cacheVersionNo;

            public String getCacheVersionNo() {
                return cacheVersionNo;
            }
        }

        public static class CommonAddressBean implements Serializable {
            private String provinceName;
            private String provinceCode;
            private String provincePrefix;
            private String pinyin;
            private List<CitiesBean> cities;

            public CommonAddressBean() {
            }

            public String getProvinceName() {
                return provinceName;
            }

            public void setProvinceName(String provinceName) {
                this.provinceName = provinceName;
            }

            public String getProvinceCode() {
                return provinceCode;
            }

            public void setProvinceCode(String provinceCode) {
                this.provinceCode = provinceCode;
            }

            public String getProvincePrefix() {
                return provincePrefix;
            }

            public String getPinyin() {
                return pinyin;
            }

            public void setPinyin(String pinyin) {
                this.pinyin = pinyin;
            }

            public List<CitiesBean> getCities() {
                return cities;
            }

            public static class CitiesBean implements Serializable {
                private String cityName;
                private String cityCode;
                private int carCodeLen;
                private int carEngineLen;

                public CitiesBean() {
                }

                public String getCityName() {
                    return cityName;
                }

                public void setCityName(String cityName) {
                    this.cityName = cityName;
                }

                public String getCityCode() {
                    return cityCode;
                }

                public void setCityCode(String cityCode) {
                    this.cityCode = cityCode;
                }

                public int getCarCodeLen() {
                    return carCodeLen;
                }

                public int getCarEngineLen() {
                    return carEngineLen;
                }
            }
        }
    }
}
