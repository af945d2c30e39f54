package com.calvolia.mscapp.carlife.wxapi;

/**
 * 分享奖励列表的一位好友: 头像、昵称、好友编码
 */
public class ShareResultModel {
    private String imgUrl;
    private String nickName;
    private String friendCode;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getFriendCode() {
        return friendCode;
    }

    public void setFriendCode(String friendCode) {
        this.friendCode = friendCode;
    }
}
