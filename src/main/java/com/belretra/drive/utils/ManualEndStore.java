/*
 * Tracks a per-trip manual-end flag. The flags are kept as one JSON object in a single preference
 * entry, mapping each RunningBean key to the text "true" or "false". cacheManualEnd adds entries
 * and removeManualEnd deletes them, and both act only while the record mode is manual. isManualEnd
 * reads the map whatever the mode is.
 */
package com.belretra.drive.utils;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.belretra.drive.model.RunningBean;

import java.util.HashMap;
import java.util.Map;

public class ManualEndStore {
    /**
     * 缓存行程的人工结束标记,已缓存时返回缓存值
     */
    public static Boolean cacheManualEnd(Context context, Boolean isTrue, RunningBean runningBean) {
        // A null or false flag is returned unchanged and never stored, so only true flags reach
        // storage.
        if (isTrue == null) {
            return isTrue;
        } else {
            if (!isTrue) {
                return isTrue;
            }
        }

        // In auto mode nothing is cached, and an unset mode counts as auto.
        if (!(DriveRecordConfig.MODE_MANUAL.equals(DriveRecordConfig.getRecordMode(context)))) {  //非人工模式
            return isTrue;
        }

        try {
            String manualKeyValues = ZebraSharedPreferenceUtil.getValue(ZebraSharedPreferenceUtil.CONFIG_IS_MANUAL_END);
            if (!ZebraStringUtil.isEmpty(manualKeyValues)) {
                Map<String, Object> manualMaps = JSON.parseObject(manualKeyValues);
                // The first value stored for a key wins. An existing entry is returned and is not
                // overwritten.
                if (manualMaps.get(runningBean.getKey()) != null) {
                    return Boolean.valueOf((String) manualMaps.get(runningBean.getKey()));
                } else {
                    // The flag is stored as text, which is why reads cast the map value to String.
                    manualMaps.put(runningBean.getKey(), "" + isTrue);
                    ZebraSharedPreferenceUtil.putValue(ZebraSharedPreferenceUtil.CONFIG_IS_MANUAL_END, JSON.toJSONString(manualMaps));
                }
            }
            else {  //第一次保存
                Map<String, String> manualMaps = new HashMap<>();
                manualMaps.put(runningBean.getKey(), "" + isTrue);
                ZebraSharedPreferenceUtil.putValue(ZebraSharedPreferenceUtil.CONFIG_IS_MANUAL_END, JSON.toJSONString(manualMaps));
            }
        } catch (Exception e) {
            // Parse or storage errors are printed, and the incoming flag is still returned.
            e.printStackTrace();
        }
        return isTrue;
    }

    public static void removeManualEnd(Context context, RunningBean runningBean) {
        // Removal also happens only in manual mode, so entries cached earlier stay if the mode has
        // changed since.
        if (!(DriveRecordConfig.MODE_MANUAL.equals(DriveRecordConfig.getRecordMode(context)))) {  //非人工模式
            return;
        }

        try {
            String manualKeyValues = ZebraSharedPreferenceUtil.getValue(ZebraSharedPreferenceUtil.CONFIG_IS_MANUAL_END);
            if (!ZebraStringUtil.isEmpty(manualKeyValues)) {
                Map<String, Object> manualMaps = JSON.parseObject(manualKeyValues);
                if (manualMaps.containsKey(runningBean.getKey())) {
                    manualMaps.remove(runningBean.getKey());
                    ZebraSharedPreferenceUtil.putValue(ZebraSharedPreferenceUtil.CONFIG_IS_MANUAL_END, JSON.toJSONString(manualMaps));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isManualEnd(String key) {
        try {
            String manualKeyValues = ZebraSharedPreferenceUtil.getValue(ZebraSharedPreferenceUtil.CONFIG_IS_MANUAL_END);
            if (!ZebraStringUtil.isEmpty(manualKeyValues)) {
                Map<String, Object> manualMaps = JSON.parseObject(manualKeyValues);
                if (manualMaps.containsKey(key)) {
                    // Boolean.valueOf maps any text other than "true" (case ignored) to false. An
                    // empty store, a missing key or an error also gives false.
                    return Boolean.valueOf((String) manualMaps.get(key));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
