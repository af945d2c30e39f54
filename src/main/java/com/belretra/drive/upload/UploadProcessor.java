/*
 * Sends the queued upload rows for one trip key in order through DataUploadApi, marking each row
 * uploaded once its post succeeds and stopping at the first failure. A row whose URI ends in
 * end/v2 also sets the trip's status to 0 through TripRepository, and when its params have valid
 * equal to 1 it posts a type-4 DriveControllerEvent. The DAO, repository and event service come in
 * through setters and must be set before processPending runs.
 */
package com.belretra.drive.upload;

import com.alibaba.fastjson.JSONObject;
import com.belretra.drive.dao.UploadDao;
import com.belretra.drive.innerApi.DataUploadApi;
import com.belretra.drive.model.DriveControllerEvent;
import com.belretra.drive.model.RunningBean;
import com.belretra.drive.model.UploadDO;
import com.belretra.drive.model.ZebraResult;
import com.belretra.drive.remotedebug.ZebraFileUtil;
import com.belretra.drive.service.DriveControllerEventService;
import com.belretra.drive.service.TripRepository;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UploadProcessor {
    private UploadDao uploadDao;
    private TripRepository runningService;
    private DriveControllerEventService eventService;

    private boolean enabled = true;

    public void setUploadDao(UploadDao uploadDao) {
        this.uploadDao = uploadDao;
    }

    public void setRunningService(TripRepository runningService) {
        this.runningService = runningService;
    }

    public void setEventService(DriveControllerEventService eventService) {
        this.eventService = eventService;
    }

    public void setEnabled(boolean enable) {
        this.enabled = enable;
    }

    public void processPending(String key) {
        if (!enabled) {
            return;
        }
        List<UploadDO> list = uploadDao.getPendingUploadsByKey(key);
        if (list == null || list.isEmpty()) {
            return;
        }

        for (UploadDO udo : list) {
            // Stored request parameters are JSON text; they become a flat string map for the
            // upload call.
            JSONObject object = JSONObject.parseObject(udo.getReqParas());
            Map<String, String> params = toStringMap(object);

            ZebraResult<JSONObject> result = DataUploadApi.upload(udo, params);
            if (!result.isSuccess()) {
                ZebraFileUtil.writeDebugFileToSD("post failed: " + udo.getUri() + " " + udo.getKey() + " " + result.getMsg());
                // This row is not marked uploaded, and later rows are not attempted on this call.
                break;
            } else {
                uploadDao.markUploaded(udo);
            }
            if (udo.getUri().endsWith("end/v2")) {
                // A missing code counts as 0, and a present one must parse as an integer or this
                // throws; for example, code 403 sets ifSuccess false while any other value keeps
                // it true, and status becomes 0 either way.
                int statusCode =  (result.getValue().get("code") == null)? 0 : Integer.parseInt(result.getValue().get("code").toString());
                boolean ifSuccess = true;
                RunningBean runningBean = new RunningBean();
                runningBean.setKey(key);
                if (statusCode == 403) {
                    ifSuccess = false;
                    runningService.updateStatus(runningBean, 0);
                    ZebraFileUtil.writeDebugFileToSD("end post success : " + key +" with error : " + result.getMsg());
                } else {
                    runningService.updateStatus(runningBean, 0);
                    ZebraFileUtil.writeDebugFileToSD("end post success : " + key);
                }
                // The event carries the row's own key and reports false only for code 403.
                if ("1".equals(params.get("valid"))) {
                    eventService.postEvent(
                        new DriveControllerEvent(
                                udo.getKey(),
                                4,
                                ifSuccess
                        )
                    );
                }
            }
            if (udo.getUri().endsWith("add_track")) {
                ZebraFileUtil.writeDebugFileToSD("add_track post success : " + key );
            }
        }
    }

    /**
     * Each value goes through toString, so nested objects become their JSON text and numbers their
     * decimal form; a null value throws, and a null object returns null.
     */
    public static Map<String, String> toStringMap(JSONObject obj) {
        if (obj == null) {
            return null;
        }

        Map<String, String> map = new HashMap<String, String>();
        for (Map.Entry<String, Object> entry : obj.entrySet()) {
            map.put(entry.getKey(), entry.getValue().toString());
        }

        return map;
    }
}
