/*
 * Sends parameter sets to one fixed servlet URL through OkHttpUtils.okHttpNoCallPost with the tag
 * "CCH", passing no callback. The three cch overloads differ only in which keys they may send.
 * They share one map, which is cleared at the start of each call, so a post carries only the
 * current call's keys.
 */
package com.calvolia.mscapp.carlife.newpackage.utils;

import android.text.TextUtils;

import com.calvolia.mscapp.carlife.http.OkHttpUtils;

import java.util.HashMap;

/**
 * cch 工具类
 */
public enum CCHUtil {

    instance;

    /**
     * One HashMap is reused by all three overloads and passed as-is to each post.
     */
    private HashMap<String, String> mCchMap = new HashMap<>();
    /**
     * 调用方法一
     *
     * @param mOkHttpUtils mOkHttpUtils实例
     * @param nodeCoding   nodeCoding
     * @param conditionflag  conditionflag
     * @param contact  调用经过  传ECARNEW
     */
    public void cch(OkHttpUtils mOkHttpUtils, String nodeCoding, String conditionflag, String contact){

        mCchMap.clear();
        // A null or empty argument leaves its key out instead of sending an empty value. With
        // every argument empty, the post goes out with an empty map.
        if (!TextUtils.isEmpty(nodeCoding)) {
            mCchMap.put("nodeCoding", nodeCoding);
        }
        if (!TextUtils.isEmpty(conditionflag)) {
            mCchMap.put("conditionflag", conditionflag);
        }
        if (!TextUtils.isEmpty(contact)) {
            mCchMap.put("contact", contact);
        }
        mOkHttpUtils.okHttpNoCallPost("http://carlife.example/WebContent/CCHServlet", "CCH", mCchMap);
    }

    /**
     * 调用方法二
     *
     * @param mOkHttpUtils mOkHttpUtils实例
     * @param nodeCoding   nodeCoding
     * @param conditionflag  conditionflag
     * @param licenseNo   车牌号
     * @param workNo    代理人编号
     * @param contact  调用经过  传ECARNEW
     */
    public void cch(OkHttpUtils mOkHttpUtils, String nodeCoding, String conditionflag, String licenseNo,String workNo,String contact) {

        // Same pattern as the first overload, with licenseNo and workNo added between
        // conditionflag and contact.
        mCchMap.clear();
        if (!TextUtils.isEmpty(nodeCoding)) {
            mCchMap.put("nodeCoding", nodeCoding);
        }
        if (!TextUtils.isEmpty(conditionflag)) {
            mCchMap.put("conditionflag", conditionflag);
        }
        if (!TextUtils.isEmpty(licenseNo)){
            mCchMap.put("licenseNo",licenseNo);
        }
        if (!TextUtils.isEmpty(workNo)){
            mCchMap.put("workNo",workNo);
        }
        if (!TextUtils.isEmpty(contact)){
            mCchMap.put("contact",contact);
        }
        mOkHttpUtils.okHttpNoCallPost("http://carlife.example/WebContent/CCHServlet", "CCH", mCchMap);
    }

    /**
     *  第三种调用方式
     * @param mOkHttpUtils  mOkHttpUtils实例
     * @param mobile        mobile
     * @param carownerCode  carownerCode
     */
    public void cch(OkHttpUtils mOkHttpUtils, String mobile, String carownerCode) {

        // Sends only the mobile and carownerCode keys.
        mCchMap.clear();
        if (!TextUtils.isEmpty(mobile)) {
            mCchMap.put("mobile", mobile);
        }
        if (!TextUtils.isEmpty(carownerCode)) {
            mCchMap.put("carownerCode", carownerCode);
        }
        mOkHttpUtils.okHttpNoCallPost("http://carlife.example/WebContent/CCHServlet", "CCH", mCchMap);
    }
}
