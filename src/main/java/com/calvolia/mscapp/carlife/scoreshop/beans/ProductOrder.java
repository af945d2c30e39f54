package com.calvolia.mscapp.carlife.scoreshop.beans;

/**
 * Plain holder for an order result. Every field is kept as a String, so numeric values are not
 * checked here.
 */
public class ProductOrder {

    private String errMsg;
    private String sign;
    private String ret;
    private String orderno;
    /**
     * Stored as text, so callers must parse it before any arithmetic and handle text that is not a
     * number.
     */
    private String totalIntegral;

    /**
     * @return the errMsg
     */
    public String getErrMsg() {
        return errMsg;
    }

    /**
     * @param errMsg the errMsg to set
     */
    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    /**
     * @return the sign
     */
    public String getSign() {
        return sign;
    }

    /**
     * @param sign the sign to set
     */
    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * @return the ret
     */
    public String getRet() {
        return ret;
    }

    /**
     * @param ret the ret to set
     */
    public void setRet(String ret) {
        this.ret = ret;
    }

    /**
     * @return the orderno
     */
    public String getOrderno() {
        return orderno;
    }

    /**
     * @param orderno the orderno to set
     */
    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    /**
     * @return the totalIntegral
     */
    public String getTotalIntegral() {
        return totalIntegral;
    }

    /**
     * @param totalIntegral the totalIntegral to set
     */
    public void setTotalIntegral(String totalIntegral) {
        this.totalIntegral = totalIntegral;
    }
}
