package com.calvolia.mscapp.carlife.base;

import android.app.Application;

import com.calvolia.mscapp.carlife.greendao.gen.DaoMaster;
import com.calvolia.mscapp.carlife.greendao.gen.DaoSession;
import com.lzy.okgo.OkGo;

/**
 * 应用: 本地数据库(greenDAO)、网络库初始化与提醒开关
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;
    private DaoSession daoSession;
    private boolean insuranceRemind;
    private boolean homeInsuranceRemind;
    private boolean homeWeiZhangRemind;
    private boolean homeCheckRemind;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        OkGo.init(this);
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "carlife-db");
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public boolean isInsuranceRemind() {
        return insuranceRemind;
    }

    public void setInsuranceRemind(boolean insuranceRemind) {
        this.insuranceRemind = insuranceRemind;
    }

    public void setHomeInsuranceRemind(boolean homeInsuranceRemind) {
        this.homeInsuranceRemind = homeInsuranceRemind;
    }

    public void setHomeWeiZhangRemind(boolean homeWeiZhangRemind) {
        this.homeWeiZhangRemind = homeWeiZhangRemind;
    }

    public void setHomeCheckRemind(boolean homeCheckRemind) {
        this.homeCheckRemind = homeCheckRemind;
    }
}
