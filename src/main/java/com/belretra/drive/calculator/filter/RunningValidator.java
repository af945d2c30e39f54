/*
 * Checks a finished run against the DriveConstants.ValidtorDrive limits in this order: duration,
 * minimum distance, minimum maximum speed, maximum speed, maximum distance with MAX_DISTANCE
 * multiplied by 1000, and the farthest distance reached from the start. The first failing check
 * returns a 403 error with a Chinese message; otherwise the result is success true. The bean is
 * logged as JSON before the checks run.
 */
package com.belretra.drive.calculator.filter;

import com.alibaba.fastjson.JSONObject;
import com.belretra.drive.constants.DriveConstants;
import com.belretra.drive.model.RunningBean;
import com.belretra.drive.model.ZebraResult;
import com.belretra.drive.remotedebug.ZebraFileUtil;

public class RunningValidator {

    public ZebraResult<Boolean> validate(RunningBean runningBean) {
        ZebraFileUtil.writeDebugFileToSD("validate bean : " + JSONObject.toJSONString(runningBean));
        try {

            if (runningBean.getEndTime() - runningBean.getStartTime() < DriveConstants.ValidtorDrive.MIN_DRIVE_TIME) {
                return ZebraResult.createError("行车时间过短", 403);
            }
            if (runningBean.getDistance() < DriveConstants.ValidtorDrive.MIN_DISTANCE) {
                return ZebraResult.createError("行车距离过短", 403);
            }
            if (runningBean.getMaxSpeed() < DriveConstants.ValidtorDrive.MIN_SPEED) {
                return ZebraResult.createError("行车最大速度过低", 403);
            }
            if (runningBean.getMaxSpeed() > DriveConstants.ValidtorDrive.MAX_SPEED) {
                return ZebraResult.createError("行车速度无效", 403);
            }
            if (runningBean.getDistance() > DriveConstants.ValidtorDrive.MAX_DISTANCE * 1000.0F) {
                return ZebraResult.createError("行车距离无效", 403);
            }
            // This check applies only when a positive farthest distance was recorded; a value of 0
            // skips it.
            if (runningBean.getMaxDisFromStart() > 0
                    && runningBean.getMaxDisFromStart() < DriveConstants.ValidtorDrive.MIN_START_SCOPE) {
                return ZebraResult.createError("行车离起点最远距离过近", 403);
            }
            return ZebraResult.createSuccess(true);
        } catch (Throwable throwable) {
            return ZebraResult.createError("行车时间过短", 403);
        }
    }
}
