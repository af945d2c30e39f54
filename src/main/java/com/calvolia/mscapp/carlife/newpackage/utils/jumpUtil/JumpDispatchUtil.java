/*
 * Maps integer feature flags to navigation and hands every actual jump to ActivityJumpUtil. Flags
 * present in targetArray go through the login-checked ActivityJumpUtil.jump; the rest are handled
 * by a switch that calls a dedicated method per feature and passes the optional url from
 * jumpUrlMap. The boolean result reports only whether the flag was recognized, not whether a
 * screen opened.
 */
package com.calvolia.mscapp.carlife.newpackage.utils.jumpUtil;

import android.app.Activity;
import android.util.SparseArray;

import com.calvolia.mscapp.carlife.checkruleview.CheckRuleActivity;
import com.calvolia.mscapp.carlife.newpackage.ui.NewMallActivity;
import com.calvolia.mscapp.carlife.ui.activity.InsuranceAssistant.InsuranceAssistantActivity;

import java.util.HashMap;

// 界面跳转dispath
public class JumpDispatchUtil {
    /**
     * Flag values 0 to 10 key both targetArray and the switch; each must stay unique, since a
     * value present in targetArray overrides any switch case.
     */
    public static final int CHECK_RULE = 0;  // 查违章
    public static final int E_DRIVE = 1; // e代驾
    public static final int CAR_WASH = 2;  // 洗车
    public static final int ANNUAL_VERIFICATION = 3;  // 年检
    public static final int WISDOM_PARKING = 4;  // 智慧停车
    public static final int HOME_BUY_INSURANCE = 5;  //  首页购买保险
    public static final int PAY = 6;  // 缴费服务
    public static final int SAFE_DRIVING = 7;   // 安全驾驶
    public static final int MOVE_CAR = 8; // 移位服务
    public static final int MORE_INSURANCE = 9;    // 更多保险
    public static final int LOCALIZATION = 10; //本地化

    /**
     * Flags with a plain activity target; only CHECK_RULE and PAY are registered, and both open
     * through the login-checked jump.
     */
    private SparseArray<Class> targetArray = new SparseArray<>();

    private JumpDispatchUtil(){
        targetArray.append(CHECK_RULE, CheckRuleActivity.class);
        targetArray.append(PAY, InsuranceAssistantActivity.class);
    }

    public static JumpDispatchUtil getInstance(){
        return JumpDispatchUtilHolder.instance;
    }

    private static class JumpDispatchUtilHolder{
        private static final JumpDispatchUtil instance = new JumpDispatchUtil();
    }

    /**
     * Convenience form with no url map, so every url-taking jump uses its default address.
     */
    public boolean dispathActivity(int flag, Activity activity){
        return dispathActivity(flag, activity, null);
    }

    public boolean dispathActivity(int flag, Activity activity, HashMap<String, String> jumpUrlMap){
        // The switch is consulted only for flags not in targetArray, so a mapped flag such as PAY
        // opens InsuranceAssistantActivity directly.
        if (targetArray.get(flag) != null){
            ActivityJumpUtil.getInstance().jump(activity, targetArray.get(flag));
        }else {
            switch (flag) {
                case E_DRIVE: // e代驾
                    // A null map passes an empty string; a map without a url key passes null,
                    // which the callees' TextUtils.isEmpty check also treats as empty, so both
                    // select the default address.
                    if (jumpUrlMap == null){
                        ActivityJumpUtil.getInstance().eDrive(activity, "");
                    }else {
                        ActivityJumpUtil.getInstance().eDrive(activity, jumpUrlMap.get("url"));
                    }
                    break;

                case SAFE_DRIVING: // 安全驾驶
                    ActivityJumpUtil.getInstance().jumpToZebra(activity);
                    break;

                case CAR_WASH: // 洗车
                    if (jumpUrlMap == null){
                        ActivityJumpUtil.getInstance().jumpToCarWash(activity, "");
                    }else {
                        ActivityJumpUtil.getInstance().jumpToCarWash(activity, jumpUrlMap.get("url"));
                    }
                    break;
                case MOVE_CAR:  // 车移位
                    if (jumpUrlMap == null){
                        ActivityJumpUtil.getInstance().jumpMoveCar(activity, "");
                    }else {
                        ActivityJumpUtil.getInstance().jumpMoveCar(activity, jumpUrlMap.get("url"));
                    }
                    break;
                case HOME_BUY_INSURANCE:    // 首页购买保险
                    ActivityJumpUtil.getInstance().buyInsurance();
                    break;
                case ANNUAL_VERIFICATION: // 年检认证
                    if (jumpUrlMap == null){
                        ActivityJumpUtil.getInstance().jumpToVerification(activity, "");
                    }else {
                        ActivityJumpUtil.getInstance().jumpToVerification(activity, jumpUrlMap.get("url"));
                    }
                    break;
                case MORE_INSURANCE:
                    // More-insurance skips the login gate by using jumpNoCheck.
                    ActivityJumpUtil.getInstance().jumpNoCheck(activity, NewMallActivity.class);
                    break;
                case WISDOM_PARKING:    // 智慧停车
                    if (jumpUrlMap == null){
                        ActivityJumpUtil.getInstance().jumpToWindowParking(activity, "");
                    }else {
                        ActivityJumpUtil.getInstance().jumpToWindowParking(activity, jumpUrlMap.get("url"));
                    }
                    break;
                case LOCALIZATION:
                    ActivityJumpUtil.getInstance().jumpToLocalization(activity);
                    break;
                // Unknown flags return false; every handled flag returns true, even if the callee
                // stopped at the login screen or a failed resolve.
                default:
                    return false;
            }
        }
        return true;
    }

}
