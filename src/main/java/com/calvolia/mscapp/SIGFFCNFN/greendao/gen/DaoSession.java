/*
 * Holds a greenDAO session over one database that serves the CityGreenDaoBean entity. The
 * constructor copies the shared config for that DAO and gives the copy its own identity scope of
 * the requested type. It then builds the DAO on that copy and registers it under the entity class.
 * clear() empties that scope.
 */
package com.calvolia.mscapp.SIGFFCNFN.greendao.gen;

import com.calvolia.mscapp.carlife.basebean.CityGreenDaoBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig cityGreenDaoBeanDaoConfig;

    private final CityGreenDaoBeanDao cityGreenDaoBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The map must hold an entry for CityGreenDaoBeanDao, or get returns null and clone
        // throws. Cloning keeps this session's identity scope apart from the config held in the
        // shared map.
        cityGreenDaoBeanDaoConfig = daoConfigMap.get(CityGreenDaoBeanDao.class).clone();
        cityGreenDaoBeanDaoConfig.initIdentityScope(type);

        cityGreenDaoBeanDao = new CityGreenDaoBeanDao(cityGreenDaoBeanDaoConfig, this);

        registerDao(CityGreenDaoBean.class, cityGreenDaoBeanDao);
    }

    public void clear() {
        // Drops cached entity instances, so later loads read fresh rows from the database.
        cityGreenDaoBeanDaoConfig.clearIdentityScope();
    }

    public CityGreenDaoBeanDao getCityGreenDaoBeanDao() {
        return cityGreenDaoBeanDao;
    }

}
