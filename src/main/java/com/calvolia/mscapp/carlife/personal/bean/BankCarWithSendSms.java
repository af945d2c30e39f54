package com.calvolia.mscapp.carlife.personal.bean;

/**
 * Reply of sending the SMS code for a bank card.
 */
public class BankCarWithSendSms {
    private int ret;
    private String message;
    private String data;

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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

}
