package com.calvolia.mscapp.carlife.newpackage.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * One entry of the home service grid: a section header, or an item with its picture, name, link
 * and the JumpDispatchUtil flag it opens.
 */
public class HomeHeadItem extends SectionEntity<HomeHeadItem> {
    private String img;
    private String name;
    private String url;
    private int flag;

    public HomeHeadItem(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
