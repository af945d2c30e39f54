/*
 * Processes GPS fixes while waiting for driving to begin. Each fix goes to GpsRunDetector, and
 * until the detector reports a run the processor asks to continue. Once it does, a valid
 * RunningBean starts a recorded trip through DriveTripManager with the detector's buffered points.
 * An invalid one triggers onEnd, which posts a BehaviorEvent with the long sensor sleep time. The
 * detector is reset on construction and by reset, so its buffered points belong to one detection
 * attempt.
 */
package com.belretra.drive.executor;

import com.belretra.drive.calculator.filter.GpsRunDetector;
import com.belretra.drive.constants.DriveConstants;
import com.belretra.drive.model.ExeResult;
import com.belretra.drive.model.GpsLocationBean;
import com.belretra.drive.model.RunningBean;
import com.belretra.drive.remotedebug.ZebraFileUtil;
import com.belretra.drive.service.DriveTripManager;

public class PrepareDriveExecutor implements Processor<GpsLocationBean, RunningBean> {

    private GpsRunDetector calculator;

    private DriveTripManager runningService;

    public PrepareDriveExecutor(GpsRunDetector calculator, DriveTripManager runningService) {
        this.calculator = calculator;
        this.runningService = runningService;
        init();
    }

    public void init() {
        calculator.reset();
    }

    @Override
    public void onEnd(long time, int key) {
        // The time and key arguments are ignored; the event carries only the long sensor sleep
        // time and is delivered asynchronously.
        BehaviorEvent behaviorEvent = new BehaviorEvent(3);
        behaviorEvent.putExtra("SLEEP_TIME", DriveConstants.DriveStatusConstants.SENSOR_SLEEP_TIME_LONG);
        EventBus2.getInstance().onEventAsync(behaviorEvent);
    }

    @Override
    public int getMinEndTime() {
        return 60;
    }

    @Override
    public ExeResult<RunningBean> process(GpsLocationBean locationBean) {
        // Every fix, null included, is passed to test, which is where the detector consumes data.
        if (!calculator.test(locationBean)) {
            ZebraFileUtil.writeDebugFileToSD("PerpareDriveExecutor NO START RUNNING,"
                    + (locationBean == null ? "bean is null" : locationBean.getG_speed()));
            return ExeResult.createContinue();
        }

        RunningBean runningBean = calculator.getCurrentRunning();

        if (runningBean.isValid()) {
            ZebraFileUtil.writeDebugFileToSD("PerpareDriveExecutor START RUNNING,"
                    + (locationBean == null ? "bean is null" : locationBean.getG_speed()));
            runningService.startRecordedTrip(runningBean, calculator.getPoints());
        } else {
            ZebraFileUtil.writeDebugFileToSD("PerpareDriveExecutor NOT START");
            onEnd(locationBean.getG_time(), 0);
        }

        // Both outcomes end this processor once the detector has fired, returning the bean whether
        // or not it was valid.
        return ExeResult.createEnd(runningBean);
    }

    @Override
    public void reset() {
        calculator.reset();
    }

}
