package com.calvolia.mscapp.carlife.newpackage.localization.ui.bean;

import java.io.Serializable;
import java.util.List;

/** Service types and nearby suppliers of the local services page. */
public class BusinessListBean implements Serializable {
    private ResultBean result;
    private DataBean data;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class ResultBean implements Serializable {
        private String code;
        private String msg;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }

    public static class DataBean implements Serializable {
        private List<TypesBean> types;
        private List<SuppliersBean> suppliers;

        public List<TypesBean> getTypes() {
            return types;
        }

        public void setTypes(List<TypesBean> types) {
            this.types = types;
        }

        public List<SuppliersBean> getSuppliers() {
            return suppliers;
        }

        public void setSuppliers(List<SuppliersBean> suppliers) {
            this.suppliers = suppliers;
        }

        public static class TypesBean implements Serializable {
            private String supplierName;
            private int supplierTypeId;

            public String getSupplierName() {
                return supplierName;
            }

            public void setSupplierName(String supplierName) {
                this.supplierName = supplierName;
            }

            public int getSupplierTypeId() {
                return supplierTypeId;
            }

            public void setSupplierTypeId(int supplierTypeId) {
                this.supplierTypeId = supplierTypeId;
            }
        }

        public static class SuppliersBean implements Serializable {
            private String supplierName;
            private String supplierTypeId;
            private String imgurl;
            private String linkUrl;
            private String tag;
            private String distanceStr;
            private String type;

            public String getSupplierName() {
                return supplierName;
            }

            public void setSupplierName(String supplierName) {
                this.supplierName = supplierName;
            }

            public String getSupplierTypeId() {
                return supplierTypeId;
            }

            public void setSupplierTypeId(String supplierTypeId) {
                this.supplierTypeId = supplierTypeId;
            }

            public String getImgurl() {
                return imgurl;
            }

            public void setImgurl(String imgurl) {
                this.imgurl = imgurl;
            }

            public String getLinkUrl() {
                return linkUrl;
            }

            public void setLinkUrl(String linkUrl) {
                this.linkUrl = linkUrl;
            }

            public String getTag() {
                return tag;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            public String getDistanceStr() {
                return distanceStr;
            }

            public void setDistanceStr(String distanceStr) {
                this.distanceStr = distanceStr;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
