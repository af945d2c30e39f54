package com.calvolia.mscapp.carlife.newpackage.bean;

/**
 * One banner of a prepared list: a picture (URL, or a drawable id; -1 for none) and the screen
 * it opens with its link.
 */
public class BannerBean {
    private String picurl;
    private String link;
    private Class target;
    private int bitmap = -1;

    public BannerBean(String picurl, String link, Class target, int bitmap) {
        this.picurl = picurl;
        this.link = link;
        this.target = target;
        this.bitmap = bitmap;
    }

    public String getPicurl() {
        return picurl;
    }

    public String getLink() {
        return link;
    }

    public Class getTarget() {
        return target;
    }

    public int getBitmap() {
        return bitmap;
    }
}
