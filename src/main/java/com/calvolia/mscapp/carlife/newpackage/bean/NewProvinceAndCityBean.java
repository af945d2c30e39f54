package com.calvolia.mscapp.carlife.newpackage.bean;

import java.io.Serializable;
import java.util.List;

/** Provinces, cities and counties of the common-address reply. */
public class NewProvinceAndCityBean implements Serializable {
    private int ret;
    private DataBean data;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private List<CacheVersionNoBean> cacheVersionNo;
        private List<CommonAddressBean> commonAddress;

        public List<CacheVersionNoBean> getCacheVersionNo() {
            return cacheVersionNo;
        }

        public void setCacheVersionNo(List<CacheVersionNoBean> cacheVersionNo) {
            this.cacheVersionNo = cacheVersionNo;
        }

        public List<CommonAddressBean> getCommonAddress() {
            return commonAddress;
        }

        public void setCommonAddress(List<CommonAddressBean> commonAddress) {
            this.commonAddress = commonAddress;
        }

        public static class CacheVersionNoBean implements Serializable {
            private String cacheVersionNo;

            public String getCacheVersionNo() {
                return cacheVersionNo;
            }

            public void setCacheVersionNo(String cacheVersionNo) {
                this.cacheVersionNo = cacheVersionNo;
            }
        }

        public static class CommonAddressBean implements Serializable {
            private String provinceCode;
            private String provinceName;
            private List<CitiesBean> cities;

            public String getProvinceCode() {
                return provinceCode;
            }

            public void setProvinceCode(String provinceCode) {
                this.provinceCode = provinceCode;
            }

            public String getProvinceName() {
                return provinceName;
            }

            public void setProvinceName(String provinceName) {
                this.provinceName = provinceName;
            }

            public List<CitiesBean> getCities() {
                return cities;
            }

            public void setCities(List<CitiesBean> cities) {
                this.cities = cities;
            }

            public static class CitiesBean implements Serializable {
                private String cityCode;
                private String cityName;
                private List<ContiesBean> conties;

                public String getCityCode() {
                    return cityCode;
                }

                public void setCityCode(String cityCode) {
                    this.cityCode = cityCode;
                }

                public String getCityName() {
                    return cityName;
                }

                public void setCityName(String cityName) {
                    this.cityName = cityName;
                }

                public List<ContiesBean> getConties() {
                    return conties;
                }

                public void setConties(List<ContiesBean> conties) {
                    this.conties = conties;
                }

                public static class ContiesBean implements Serializable {
                    private String contyCode;
                    private String contyName;

                    public String getContyCode() {
                        return contyCode;
                    }

                    public void setContyCode(String contyCode) {
                        this.contyCode = contyCode;
                    }

                    public String getContyName() {
                        return contyName;
                    }

                    public void setContyName(String contyName) {
                        this.contyName = contyName;
                    }
                }
            }
        }
    }
}
