/*
 * Carries a list of entries together with a status string and a message, and lets each entry act
 * as a row in a multi-type list from the com.chad.library adapter library. Each DataBean holds
 * plain string fields that its accessors only store and return, with no parsing or checks. An
 * entry's row type is its int sortlevel field, which getItemType returns unchanged. The NEW and
 * OLD constants name the values 1 and 2.
 */
package com.calvolia.mscapp.carlife.newpackage.bean.Coupons;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class CouponsListBean {

    private String status;
    private String msg;
    /**
     * Null until setData runs. The setter keeps the given list reference as is, so later changes
     * made through that list are seen by every holder of this bean.
     */
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One list entry. Implementing MultiItemEntity lets a multi-type adapter ask each entry for
     * its row type through getItemType.
     */
    public static class DataBean implements MultiItemEntity {
        private String typeId;
        /**
         * Starts false on each new entry. No other member of this class reads or changes it, so
         * its meaning lies with the callers of isShowDes and setShowDes.
         */
        private boolean showDes = false;
        private String lotteryTime;
        private String jumpLink;
        private String cardName;
        private String cardDesc;
        private String pName;
        private String pid;
        private String pxnpassword;
        private String pxnpdate;
        private String serviceItems;
        private String isWriteOff;
        private String typeDetail;
        private String imageSmall;
        private String start;
        private String productType;
        private String linkUrl;

        public String getTypeId() {
            return typeId;
        }

        public void setTypeId(String typeId) {
            this.typeId = typeId;
        }

        public boolean isShowDes() {
            return showDes;
        }

        public void setShowDes(boolean showDes) {
            this.showDes = showDes;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public void setProductType(String productType) {
            this.productType = productType;
        }

        public void setStart(String start) {
            this.start = start;
        }

        public String getLinkUrl() {


            return linkUrl;
        }

        public String getProductType() {
            return productType;
        }

        public String getStart() {
            return start;
        }

        public String getImageSmall() {
            return imageSmall;
        }

        public void setImageSmall(String imageSmall) {
            this.imageSmall = imageSmall;
        }

        public String getTypeDetail() {
            return typeDetail;
        }

        public void setTypeDetail(String typeDetail) {
            this.typeDetail = typeDetail;
        }

        public String getIsWriteOff() {
            return isWriteOff;
        }

        public void setIsWriteOff(String isWriteOff) {
            this.isWriteOff = isWriteOff;
        }

        /**
         * This pair and getpName/setpName below both read and write the same pName field. A value
         * set through either spelling is returned by both getters.
         */
        public String getPName() {
            return pName;
        }

        public void setPName(String pName) {
            this.pName = pName;
        }

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getPxnpassword() {
            return pxnpassword;
        }

        public void setPxnpassword(String pxnpassword) {
            this.pxnpassword = pxnpassword;
        }

        public String getPxnpdate() {
            return pxnpdate;
        }

        public void setPxnpdate(String pxnpdate) {
            this.pxnpdate = pxnpdate;
        }

        public String getServiceItems() {
            return serviceItems;
        }

        public void setServiceItems(String serviceItems) {
            this.serviceItems = serviceItems;
        }

        public String getpName() {
            return pName;
        }

        public void setpName(String pName) {
            this.pName = pName;
        }

        public String getCardDesc() {
            return cardDesc;
        }

        public void setCardDesc(String cardDesc) {
            this.cardDesc = cardDesc;
        }

        public String getJumpLink() {
            return jumpLink;
        }

        public void setJumpLink(String jumpLink) {
            this.jumpLink = jumpLink;
        }

        public String getLotteryTime() {
            return lotteryTime;
        }

        public void setLotteryTime(String lotteryTime) {
            this.lotteryTime = lotteryTime;
        }

        public String getCardName() {
            return cardName;
        }

        public void setCardName(String cardName) {
            this.cardName = cardName;
        }

        /**
         * Returns the same value as getItemType. A fresh entry yields 0, which matches neither NEW
         * nor OLD until setSortlevel is called.
         */
        public int getSortlevel() {
            return sortlevel;
        }

        public void setSortlevel(int sortlevel) {
            this.sortlevel = sortlevel;
        }

        /**
         * Declared after its accessors but still defaults to 0 like any int field, so an entry
         * whose value is never set reports row type 0.
         */
        private int sortlevel;//是否激活的
        public static final int NEW = 1;//已激活，
        public static final int OLD = 2;//未激活

        @Override
        public int getItemType() {
            // Passes sortlevel straight through as the row type with no mapping. The adapter
            // receives 1 for NEW, 2 for OLD, and 0 for an entry never given a value.
            return sortlevel;
        }
    }
}
