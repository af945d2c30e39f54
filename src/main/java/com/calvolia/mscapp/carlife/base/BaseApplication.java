package com.calvolia.mscapp.carlife.base;

import android.app.Application;

import com.belretra.client.ZebraDrive;
import com.belretra.drive.constants.GlobalSwitch;
import com.calvolia.mscapp.carlife.greendao.gen.DaoMaster;
import com.calvolia.mscapp.carlife.greendao.gen.DaoSession;
import com.lzy.okgo.OkGo;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.zebra.location.core.api.ZLSClient;

/**
 * 应用: 本地数据库(greenDAO)、网络库、图片加载、日志与行车SDK初始化, 提醒开关
 */
public class BaseApplication extends Application {

    /** 行车SDK的应用编号与密钥 */
    private static final String ZEBRA_APP_ID = "carlife";
    private static final String ZEBRA_APP_SECRET = "carlife-secret";

    private static BaseApplication instance;
    private DaoSession daoSession;
    private boolean insuranceRemind = true; // the policy list's renewal reminder, until closed (logout turns the reminders back on)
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
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        Logger.addLogAdapter(new AndroidLogAdapter());
        ZebraDrive.getInstance().init(this, ZEBRA_APP_ID, ZEBRA_APP_SECRET);
        ZLSClient.getInstance().init(this, ZEBRA_APP_ID, GlobalSwitch.isTest);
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
