/*
 * Stores and looks up DriveConfig rows through a FinalDb handle that the first getInstance call
 * creates and every later call reuses. Lookups by key double each single quote before the key is
 * spliced into the where clause, and getConfigByKey returns the first matching row or null.
 */
package com.belretra.drive.dao;

import android.content.Context;

import com.belretra.drive.model.DriveConfig;
import com.belretra.drive.utils.ZebraCollectionUtil;
import com.belretra.framework.FinalDb;

import java.util.List;

public class DriveConfigDao {
	private static DriveConfigDao instance;
	private static FinalDb db;

	/**
	 * Synchronized so that only one thread can create the instance and db. The context is used on
	 * the first call only; later calls return the existing instance and ignore it.
	 */
	public static synchronized DriveConfigDao getInstance(Context context) {
		if (instance == null) {
			instance = new DriveConfigDao();
			db = FinalDb.create(context);
		}
		return instance;
	}

	public List<DriveConfig> getAllConfigs() {
		return db.findAll(DriveConfig.class);
	}

	public void updateConfig(final DriveConfig config) {
		db.update(config, "id = " + config.getId());
	}

	public DriveConfig getConfigByKey(final String key) {
		// 单引号转义，避免拼接的where条件被注入
		final List<DriveConfig> drcs = db.findAllByWhere(DriveConfig.class,"key = '" + String.valueOf(key).replace("'", "''") + "'");
		// An empty or null result means no row has this key. With several matches, whichever row
		// the query lists first is returned.
		if(ZebraCollectionUtil.isEmpty(drcs)) {
			return null;
		}
		return drcs.get(0);
	}
	
	public void deleteConfig(final DriveConfig config) {
		db.delete(config);
	}

	public void saveConfig(final DriveConfig config) {
		db.save(config);
	}
}
