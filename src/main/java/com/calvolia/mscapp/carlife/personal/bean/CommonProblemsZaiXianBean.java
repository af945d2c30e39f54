package com.calvolia.mscapp.carlife.personal.bean;

/**
 * Reply of the live-chat entry: flag 0 shows a picture, otherwise the url opens.
 */
public class CommonProblemsZaiXianBean {
    private String flag;
    private String url;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
