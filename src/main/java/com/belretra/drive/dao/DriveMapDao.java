/*
 * Saves, finds and deletes DriveMapDO rows through a FinalDb handle. The first getInstance call
 * creates the handle, and a static field keeps it for every later call.
 */
package com.belretra.drive.dao;

import android.content.Context;

import com.belretra.drive.model.DriveMapDO;
import com.belretra.framework.FinalDb;

import java.util.List;

public class DriveMapDao {
	private static DriveMapDao instance;
	private static FinalDb db;

	private DriveMapDao() {
	}

	public static DriveMapDao getInstance(Context context) {
		if (instance == null) {
			instance = new DriveMapDao();
			db = FinalDb.create(context);
		}
		return instance;
	}

	public void saveMap(DriveMapDO dmdo) {
		db.saveBindId(dmdo);
	}

	public List<DriveMapDO> getMapsByKey(String key) {
		// 单引号转义，避免拼接的where条件被注入
		return db.findAllByWhere(DriveMapDO.class, "key = '" + String.valueOf(key).replace("'", "''") + "'");
	}

	public DriveMapDO getMapById(int mapId) {
		return db.findById(mapId, DriveMapDO.class);
	}
	
	/**
	 * Removes every map row whose key matches. The key is escaped the same way as in getMapsByKey,
	 * so a'b is matched as 'a''b'.
	 */
	public void deleteMapsByKey(String key) {
		db.deleteByWhere(DriveMapDO.class, "key = '" + String.valueOf(key).replace("'", "''") + "'");
	}
}
