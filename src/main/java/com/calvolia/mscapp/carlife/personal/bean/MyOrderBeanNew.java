package com.calvolia.mscapp.carlife.personal.bean;

import java.io.Serializable;

/**
 * An unpaid non-car order.
 */
public class MyOrderBeanNew implements Serializable {
    private String orderNo;
    private String premium;
    private String productName;
    private String time;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPremium() {
        return premium;
    }

    public void setPremium(String premium) {
        this.premium = premium;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

}
