/*
 * Keeps the static settings in DriveConstants in step with a remote configuration. Each timer tick
 * compares the server's config version with the one stored in shared preferences. On a change it
 * downloads the full list, mirrors it into the local config table, writes each value into a
 * matching static field by reflection, and only then stores the new version. On the first tick
 * that finds no change, the settings already in the local table are applied instead, so the
 * constants match the last download after a restart.
 */
package com.belretra.drive.service;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belretra.drive.constants.DriveConstants;
import com.belretra.drive.dao.DriveConfigDao;
import com.belretra.drive.innerApi.ConfigApi;
import com.belretra.drive.model.DriveConfig;
import com.belretra.drive.model.ZebraResult;
import com.belretra.drive.utils.ZebraCollectionUtil;
import com.belretra.drive.utils.ZebraSharedPreferenceUtil;
import com.belretra.drive.utils.ZebraStringUtil;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class DriveConfigUpdater {

    private Timer timer;
    /**
     * Static, so the local-table load in initConfig happens at most once per process, on the first
     * tick whose version check comes back blank.
     */
    private static boolean isInit = true;
    private DriveConfigDao driveConfigDAO;

    private Context context;
    private static DriveConfigUpdater instance;
    /**
     * Static lock, so ticks from any updater object run one at a time.
     */
    private static Object lock = new Object();

    public DriveConfigUpdater(Context context) {
        this.context = context;
        driveConfigDAO = DriveConfigDao.getInstance(context);
    }

    public synchronized static DriveConfigUpdater getInstance(Context context) {
        if (instance == null) {
            instance = new DriveConfigUpdater(context);
        }
        return instance;
    }

    public void startMonitor() {
        timer = new Timer("config checker");
        // Runs at once, then every 3,600,000 ms (one hour) on the timer's own thread.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // Catching Throwable keeps the Timer thread alive; an exception escaping a
                // TimerTask would end the timer and every later check.
                try {

                    synchronized (lock) {
                        String version = checkVersion();
                        // A blank version means unchanged or unreachable; the first such tick
                        // applies the stored configs once and ends.
                        if (isInit && ZebraStringUtil.isBlank(version)) {
                            isInit = false;
                            initConfig();
                            return;
                        }

                        if (ZebraStringUtil.isBlank(version)) {
                            return;
                        } else {
                            List<DriveConfig> configs = loadConfig();
                            if (ZebraCollectionUtil.isEmpty(configs)) {
                                Log.e("SERVICE_TAG", "LOAD CONFIG ERROR!");
                                return;
                            }
                            updateDB(configs);
                            updateConfig(configs);
                            // The version is stored last, so if loading or applying fails, the
                            // same version still counts as new and is retried on the next tick.
                            ZebraSharedPreferenceUtil.putValue("configFile", "configVersion", version);
                        }

                    }
                } catch (Throwable t) {
                    Log.e("SERVICE_TAG", t.getMessage(), t);
                }

            }
        }, 0, 1000 * 60 * 60);
    }

    /**
     * Returns the server's version when it differs from the stored one, or null when the request
     * fails or the two match. The server version is the value field of a DriveConfig parsed from
     * the response's info JSON.
     */
    private String checkVersion() {
        ZebraResult<JSONObject> result = ConfigApi.getConfigVersion();
        String currentVersion = ZebraSharedPreferenceUtil.getValue("configFile", "configVersion");
        boolean isChange = false;
        if (!result.isSuccess()) {
            return null;
        }
        if (ZebraStringUtil.isBlank(currentVersion)) {
            isChange = true;
        }
        DriveConfig config = JSON.parseObject(result.getValue().getString("info"), DriveConfig.class);
        if (!currentVersion.equals(config.getValue())) {
            isChange = true;
        }
        if (isChange) {
            return config.getValue();
        } else {
            return null;
        }
    }

    /**
     * Reads the full config list from the response's info JSON; returns null on a failed request.
     */
    private List<DriveConfig> loadConfig() {
        ZebraResult<JSONObject> result = ConfigApi.loadConfig();
        if (!result.isSuccess()) {
            return null;
        }
        String configJSON = result.getValue().getString("info");
        return JSON.parseArray(configJSON, DriveConfig.class);
    }

    /**
     * Makes the local table mirror the downloaded list: stored keys are updated, new keys saved,
     * and stored keys missing from the list deleted. Each handled key is removed from the map, so
     * what remains is exactly the stale set; a key repeated in the list is saved again the second
     * time. Always returns true.
     */
    private boolean updateDB(List<DriveConfig> configs) {

        List<DriveConfig> localConfigs = driveConfigDAO.getAllConfigs();
        Map<String, DriveConfig> driveConfigMap = ZebraCollectionUtil.newHashMap();
        if (ZebraCollectionUtil.isNotEmpty(localConfigs)) {
            for (DriveConfig config : localConfigs) {
                driveConfigMap.put(config.getKey(), config);
            }
        }
        for (DriveConfig config : configs) {
            if (driveConfigMap.containsKey(config.getKey())) {
                driveConfigDAO.updateConfig(config);
            } else {
                driveConfigDAO.saveConfig(config);
            }
            driveConfigMap.remove(config.getKey());
        }

        for (String key : driveConfigMap.keySet()) {
            driveConfigDAO.deleteConfig(driveConfigMap.get(key));
        }
        return true;
    }

    public void stopMonitor() {
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
    }

    /**
     * Applies each config to DriveConstants; an empty or null list does nothing, and the result is
     * always true.
     */
    public boolean updateConfig(List<DriveConfig> configs) {
        if (ZebraCollectionUtil.isEmpty(configs)) {
            return true;
        }

        for (DriveConfig config : configs) {
            updateConfig(DriveConstants.class, config);
        }

        return true;
    }

    /**
     * Entries with a blank key or value are skipped. An IllegalAccessException is ignored, but a
     * value that does not parse as the field's number type throws NumberFormatException out of
     * this method and ends the tick.
     */
    private void updateConfig(Class<DriveConstants> fieldClass, DriveConfig config) {

        String key = config.getKey();
        String value = config.getValue();
        if (ZebraStringUtil.isBlank(key) || ZebraStringUtil.isBlank(value)) {
            return;
        }
        try {
            setFieldValue(key, value, fieldClass);
        } catch (IllegalAccessException e) {

        }
    }


    private Class getDeclaredClass(String prefix, Class fieldClass) {
        Class[] cs = fieldClass.getDeclaredClasses();
        if (cs == null) {
            return null;
        }
        for (Class clz : cs) {
            if (prefix.equals(clz.getSimpleName())) {
                return clz;
            }
        }
        return null;
    }

    /**
     * A key such as "A.B.name" walks nested classes A then B inside the given class and sets field
     * name there; a key without dots targets a field of the class itself. A missing class or field
     * is skipped silently.
     */
    private void setFieldValue(String key, String value, Class fieldClass) throws IllegalAccessException {
        String[] classNames = key.split("\\.");
        String fieldName;
        if (classNames.length > 1) {
            fieldName = classNames[classNames.length - 1];
            String[] prefix = new String[classNames.length - 1];
            System.arraycopy(classNames, 0, prefix, 0, prefix.length);
            for (String p : prefix) {
                fieldClass = getDeclaredClass(p, fieldClass);
                if (fieldClass == null) {
                    break;
                }
            }
        } else {
            fieldName = classNames[0];
        }
        if (fieldClass == null) {
            return;
        }
        Field field = null;

        try {
            field = fieldClass.getDeclaredField(fieldName);
        } catch (NoSuchFieldException e) {

        }
        if (field == null) {
            return;
        }
        Class tag = field.getType();
        field.setAccessible(true);
        String tName = tag.getSimpleName();

        if ("int".equals(tName) || "Integer".equals(tName)) {
            // The target argument is ignored for static fields, so the fields are expected to be
            // static; types other than the five handled here are left untouched.
            field.set(fieldClass, Integer.valueOf(value));
        } else if ("float".equals(tName) || "Float".equals(tName)) {
            field.set(fieldClass, Float.valueOf(value));
        } else if ("long".equals(tName) || "Long".equals(tName)) {
            field.set(fieldClass, Long.valueOf(value));
        } else if ("double".equals(tName) || "Double".equals(tName)) {
            field.set(fieldClass, Double.valueOf(value));
        } else if ("String".equals(tName)) {
            field.set(fieldClass, value);
        }

    }

    /**
     * Applies the configs held in the local table, with no network call.
     */
    public void initConfig() {
        List<DriveConfig> configs = driveConfigDAO.getAllConfigs();
        updateConfig(configs);
    }

}
