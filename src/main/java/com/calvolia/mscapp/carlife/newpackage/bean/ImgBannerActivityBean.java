/*
 * Carries an int code, a message and a list of records with thirty-one fields. Two of those
 * fields, addresssort and bannersort, are int sort keys; the rest are strings such as titles,
 * times, links, picture and share text, plus values like isexpire and isneedshare that are kept as
 * text. Every value is stored and returned exactly as set. No getter derives one value from
 * another, so for example isexpire is not computed from endtime.
 */
package com.calvolia.mscapp.carlife.newpackage.bean;

import java.util.List;

public class ImgBannerActivityBean {

    private int ret;
    private String message;
    private List<DataBean> data;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the held list reference, or null if it was never set. The list is not copied, so
     * sorting it in place (by getBannersort, say) reorders this bean's data too.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Accessors appear in a different order from the fields. Each accessor name is the field name
     * with its first letter capitalized, so buryingeenname becomes getBuryingeenname.
     */
    public static class DataBean {

        private String activitytitle;
        private String acttype;
        private String address;
        /**
         * addresssort and bannersort are the only int fields in this record. Left unset they read
         * 0, so a record whose sort value was never supplied sorts alongside one explicitly given
         * 0.
         */
        private int addresssort;
        private String approvalstatus;
        private String bannername;
        private int bannersort;
        /**
         * begintime, endtime, createtime and updatetime are strings. Comparing them with compareTo
         * orders them character by character, which matches time order only if every value uses
         * the same fixed-width format.
         */
        private String begintime;
        private String buryingcnname;
        private String buryingeenname;
        private String country;
        private String createtime;
        /**
         * encrypting is held as a plain string like the rest, and this class neither encodes nor
         * decodes it.
         */
        private String encrypting;
        private String endtime;
        private String id;
        /**
         * isexpire and isneedshare are strings, so checks on them must use equals and handle null,
         * which is what they hold until set.
         */
        private String isexpire;
        private String isneedshare;
        private String link;
        private String modifiername;
        /**
         * peoplenumber is kept as a String, not a number. Integer.parseInt on it throws
         * NumberFormatException when it is null or not numeric.
         */
        private String peoplenumber;
        private String picurl;
        private String popshouldburying;
        private String remark;
        private String sharedes;
        private String sharemsgdes;
        private String shareshouldburying;
        private String sharetitle;
        private String shareurl;
        /**
         * state is a String here, while the activity entries in NewActivityListBean keep STATE as
         * an int, so values moved between the two need converting.
         */
        private String state;
        private String typename;
        private String updatetime;

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public String getApprovalstatus() {
            return approvalstatus;
        }

        public void setApprovalstatus(String approvalstatus) {
            this.approvalstatus = approvalstatus;
        }

        public String getUpdatetime() {
            return updatetime;
        }

        public void setUpdatetime(String updatetime) {
            this.updatetime = updatetime;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getBegintime() {
            return begintime;
        }

        public void setBegintime(String begintime) {
            this.begintime = begintime;
        }

        public String getLink() {
            return link;
        }

        /**
         * Stores the string unchanged with no format check, so an empty or malformed value is kept
         * as is.
         */
        public void setLink(String link) {
            this.link = link;
        }

        public String getEncrypting() {
            return encrypting;
        }

        public void setEncrypting(String encrypting) {
            this.encrypting = encrypting;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public int getBannersort() {
            return bannersort;
        }

        public void setBannersort(int bannersort) {
            this.bannersort = bannersort;
        }

        public int getAddresssort() {
            return addresssort;
        }

        public void setAddresssort(int addresssort) {
            this.addresssort = addresssort;
        }

        public String getModifiername() {
            return modifiername;
        }

        public void setModifiername(String modifiername) {
            this.modifiername = modifiername;
        }

        public String getSharemsgdes() {
            return sharemsgdes;
        }

        public void setSharemsgdes(String sharemsgdes) {
            this.sharemsgdes = sharemsgdes;
        }

        public String getActivitytitle() {
            return activitytitle;
        }

        public void setActivitytitle(String activitytitle) {
            this.activitytitle = activitytitle;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getShareurl() {
            return shareurl;
        }

        public void setShareurl(String shareurl) {
            this.shareurl = shareurl;
        }

        public String getIsneedshare() {
            return isneedshare;
        }

        public void setIsneedshare(String isneedshare) {
            this.isneedshare = isneedshare;
        }

        public String getSharedes() {
            return sharedes;
        }

        public void setSharedes(String sharedes) {
            this.sharedes = sharedes;
        }

        public String getPopshouldburying() {
            return popshouldburying;
        }

        public void setPopshouldburying(String popshouldburying) {
            this.popshouldburying = popshouldburying;
        }

        public String getShareshouldburying() {
            return shareshouldburying;
        }

        public void setShareshouldburying(String shareshouldburying) {
            this.shareshouldburying = shareshouldburying;
        }

        public String getPicurl() {
            return picurl;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }

        public String getSharetitle() {
            return sharetitle;
        }

        public void setSharetitle(String sharetitle) {
            this.sharetitle = sharetitle;
        }

        public String getPeoplenumber() {
            return peoplenumber;
        }

        public void setPeoplenumber(String peoplenumber) {
            this.peoplenumber = peoplenumber;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getIsexpire() {
            return isexpire;
        }

        public void setIsexpire(String isexpire) {
            this.isexpire = isexpire;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getActtype() {
            return acttype;
        }

        public void setActtype(String acttype) {
            this.acttype = acttype;
        }

        public String getTypename() {
            return typename;
        }

        public void setTypename(String typename) {
            this.typename = typename;
        }

        public String getBuryingcnname() {
            return buryingcnname;
        }

        public void setBuryingcnname(String buryingcnname) {
            this.buryingcnname = buryingcnname;
        }

        public String getBannername() {
            return bannername;
        }

        public void setBannername(String bannername) {
            this.bannername = bannername;
        }

        public String getBuryingeenname() {
            return buryingeenname;
        }

        public void setBuryingeenname(String buryingeenname) {
            this.buryingeenname = buryingeenname;
        }
    }
}
