/*
 * Accepts a turn when its trace has at least TURNING_TYPE_TRIGGLER points and either its type is 4
 * or its angle is at least MIN_VALID_CHANGE_ANGEL.
 */
package com.belretra.drive.calculator.filter;

import com.belretra.drive.constants.DriveConstants;
import com.belretra.drive.model.CarTurningBean;

public class TurningFilter implements Filter<CarTurningBean> {

    @Override
    public boolean test(CarTurningBean data) {
        if (data.getTrace() == null
                || data.getTrace().size() < DriveConstants.TurnCornerConstants.TURNING_TYPE_TRIGGLER) {
            return false;
        }
        // Type 4 skips the angle threshold.
        if (4 == data.getTurnType()) {
            return true;
        }
        if (data.getTurnAngle() < DriveConstants.TurnCornerConstants.MIN_VALID_CHANGE_ANGEL) {
            return false;
        }
        return true;
    }
}
