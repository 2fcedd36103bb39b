/*
 * Builds the greenDAO data-access objects that share one open database and one caching policy. The
 * constructor clones a template config for each DAO from the supplied map and gives each clone an
 * identity scope of the requested type. It then builds every DAO from its clone with this session
 * as owner, and registers each DAO under its entity class. That order is required: a DAO takes its
 * identity scope from its config when it is built, and registration needs the finished DAOs. Some
 * DAOs also have typed getters.
 */
package com.sylavik.k3.wms.dbentity;

import java.util.Map;

import com.sylavik.k3.wms.model.ContainerDto;
import com.sylavik.k3.wms.model.ContainerDtoDao;
import com.sylavik.k3.wms.model.ContainerItemDto;
import com.sylavik.k3.wms.model.ContainerItemDtoDao;
import com.sylavik.k3.wms.model.GetPickTaskResponse;
import com.sylavik.k3.wms.model.GetPickTaskResponseDao;
import com.sylavik.k3.wms.model.InnertransItem;
import com.sylavik.k3.wms.model.InnertransItemDao;
import com.sylavik.k3.wms.model.InnertransItemConfigData;
import com.sylavik.k3.wms.model.InnertransItemConfigDataDao;
import com.sylavik.k3.wms.model.PickDistributeDetail;
import com.sylavik.k3.wms.model.PickDistributeDetailDao;
import com.sylavik.k3.wms.model.PickDistributeInfo;
import com.sylavik.k3.wms.model.PickDistributeInfoDao;
import com.sylavik.k3.wms.model.PickItemDto;
import com.sylavik.k3.wms.model.PickItemDtoDao;
import com.sylavik.k3.wms.model.PickPlace;
import com.sylavik.k3.wms.model.PickPlaceDao;
import com.sylavik.k3.wms.model.WmBoxItem;
import com.sylavik.k3.wms.model.WmBoxItemDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Holds one DAO per table, each with its own identity scope.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the template configs, one per DAO; each carries the identity scope its
     * DAO reads, so it must live as long as the session.
     */
    private final DaoConfig cantAssignPlaceDaoConfig;
    private final DaoConfig factoryDaoConfig;
    private final DaoConfig greenTagConfigDtoDaoConfig;
    private final DaoConfig menuDaoConfig;
    private final DaoConfig pallentBoxDaoConfig;
    private final DaoConfig submitPickPlaceDaoConfig;
    private final DaoConfig tagActionDto1DaoConfig;
    private final DaoConfig userDaoConfig;
    private final DaoConfig wmReviewItemDtoDaoConfig;
    private final DaoConfig containerDtoDaoConfig;
    private final DaoConfig containerItemDtoDaoConfig;
    private final DaoConfig getPickTaskResponseDaoConfig;
    private final DaoConfig innertransItemDaoConfig;
    private final DaoConfig innertransItemConfigDataDaoConfig;
    private final DaoConfig pickDistributeDetailDaoConfig;
    private final DaoConfig pickDistributeInfoDaoConfig;
    private final DaoConfig pickItemDtoDaoConfig;
    private final DaoConfig pickPlaceDaoConfig;
    private final DaoConfig wmBoxItemDaoConfig;

    /**
     * One DAO per entity type, each built once in the constructor and shared by every caller of
     * this session; FactoryDao, MenuDao, UserDao and WmReviewItemDtoDao have typed getters, and
     * every DAO can also be reached by entity class through the registry filled at the end of the
     * constructor.
     */
    private final CantAssignPlaceDao cantAssignPlaceDao;
    private final FactoryDao factoryDao;
    private final GreenTagConfigDtoDao greenTagConfigDtoDao;
    private final MenuDao menuDao;
    private final PallentBoxDao pallentBoxDao;
    private final SubmitPickPlaceDao submitPickPlaceDao;
    private final TagActionDto1Dao tagActionDto1Dao;
    private final UserDao userDao;
    private final WmReviewItemDtoDao wmReviewItemDtoDao;
    private final ContainerDtoDao containerDtoDao;
    private final ContainerItemDtoDao containerItemDtoDao;
    private final GetPickTaskResponseDao getPickTaskResponseDao;
    private final InnertransItemDao innertransItemDao;
    private final InnertransItemConfigDataDao innertransItemConfigDataDao;
    private final PickDistributeDetailDao pickDistributeDetailDao;
    private final PickDistributeInfoDao pickDistributeInfoDao;
    private final PickItemDtoDao pickItemDtoDao;
    private final PickPlaceDao pickPlaceDao;
    private final WmBoxItemDao wmBoxItemDao;

    /**
     * type sets the caching policy for all nineteen DAOs at once; daoConfigMap must hold a
     * template for every DAO class named below.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base session keeps the database and an empty entity-class-to-DAO map, which must
        // exist before the registerDao calls below fill it.
        super(db);

        // Cloning gives this session its own config, so the identity scope created on the next
        // line is not shared with the template or with other sessions built from the same map. If
        // the map has no entry for the class, get returns null and the clone call throws
        // NullPointerException, aborting the constructor.
        cantAssignPlaceDaoConfig = daoConfigMap.get(CantAssignPlaceDao.class).clone();
        // With IdentityScopeType.Session, loading the same key twice through this DAO returns the
        // same cached object; with IdentityScopeType.None no cache is made and each load builds a
        // new object. The same pattern repeats for every config below.
        cantAssignPlaceDaoConfig.initIdentityScope(type);

        factoryDaoConfig = daoConfigMap.get(FactoryDao.class).clone();
        factoryDaoConfig.initIdentityScope(type);

        greenTagConfigDtoDaoConfig = daoConfigMap.get(GreenTagConfigDtoDao.class).clone();
        greenTagConfigDtoDaoConfig.initIdentityScope(type);

        menuDaoConfig = daoConfigMap.get(MenuDao.class).clone();
        menuDaoConfig.initIdentityScope(type);

        pallentBoxDaoConfig = daoConfigMap.get(PallentBoxDao.class).clone();
        pallentBoxDaoConfig.initIdentityScope(type);

        submitPickPlaceDaoConfig = daoConfigMap.get(SubmitPickPlaceDao.class).clone();
        submitPickPlaceDaoConfig.initIdentityScope(type);

        tagActionDto1DaoConfig = daoConfigMap.get(TagActionDto1Dao.class).clone();
        tagActionDto1DaoConfig.initIdentityScope(type);

        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        wmReviewItemDtoDaoConfig = daoConfigMap.get(WmReviewItemDtoDao.class).clone();
        wmReviewItemDtoDaoConfig.initIdentityScope(type);

        containerDtoDaoConfig = daoConfigMap.get(ContainerDtoDao.class).clone();
        containerDtoDaoConfig.initIdentityScope(type);

        containerItemDtoDaoConfig = daoConfigMap.get(ContainerItemDtoDao.class).clone();
        containerItemDtoDaoConfig.initIdentityScope(type);

        getPickTaskResponseDaoConfig = daoConfigMap.get(GetPickTaskResponseDao.class).clone();
        getPickTaskResponseDaoConfig.initIdentityScope(type);

        innertransItemDaoConfig = daoConfigMap.get(InnertransItemDao.class).clone();
        innertransItemDaoConfig.initIdentityScope(type);

        innertransItemConfigDataDaoConfig = daoConfigMap.get(InnertransItemConfigDataDao.class).clone();
        innertransItemConfigDataDaoConfig.initIdentityScope(type);

        pickDistributeDetailDaoConfig = daoConfigMap.get(PickDistributeDetailDao.class).clone();
        pickDistributeDetailDaoConfig.initIdentityScope(type);

        pickDistributeInfoDaoConfig = daoConfigMap.get(PickDistributeInfoDao.class).clone();
        pickDistributeInfoDaoConfig.initIdentityScope(type);

        pickItemDtoDaoConfig = daoConfigMap.get(PickItemDtoDao.class).clone();
        pickItemDtoDaoConfig.initIdentityScope(type);

        pickPlaceDaoConfig = daoConfigMap.get(PickPlaceDao.class).clone();
        pickPlaceDaoConfig.initIdentityScope(type);

        wmBoxItemDaoConfig = daoConfigMap.get(WmBoxItemDao.class).clone();
        wmBoxItemDaoConfig.initIdentityScope(type);

        // Built only after every config has its scope, because each DAO takes its identity scope
        // from the config when it is constructed; passing this lets each DAO reach its owning
        // session.
        cantAssignPlaceDao = new CantAssignPlaceDao(cantAssignPlaceDaoConfig, this);
        factoryDao = new FactoryDao(factoryDaoConfig, this);
        greenTagConfigDtoDao = new GreenTagConfigDtoDao(greenTagConfigDtoDaoConfig, this);
        menuDao = new MenuDao(menuDaoConfig, this);
        pallentBoxDao = new PallentBoxDao(pallentBoxDaoConfig, this);
        submitPickPlaceDao = new SubmitPickPlaceDao(submitPickPlaceDaoConfig, this);
        tagActionDto1Dao = new TagActionDto1Dao(tagActionDto1DaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);
        wmReviewItemDtoDao = new WmReviewItemDtoDao(wmReviewItemDtoDaoConfig, this);
        containerDtoDao = new ContainerDtoDao(containerDtoDaoConfig, this);
        containerItemDtoDao = new ContainerItemDtoDao(containerItemDtoDaoConfig, this);
        getPickTaskResponseDao = new GetPickTaskResponseDao(getPickTaskResponseDaoConfig, this);
        innertransItemDao = new InnertransItemDao(innertransItemDaoConfig, this);
        innertransItemConfigDataDao = new InnertransItemConfigDataDao(innertransItemConfigDataDaoConfig, this);
        pickDistributeDetailDao = new PickDistributeDetailDao(pickDistributeDetailDaoConfig, this);
        pickDistributeInfoDao = new PickDistributeInfoDao(pickDistributeInfoDaoConfig, this);
        pickItemDtoDao = new PickItemDtoDao(pickItemDtoDaoConfig, this);
        pickPlaceDao = new PickPlaceDao(pickPlaceDaoConfig, this);
        wmBoxItemDao = new WmBoxItemDao(wmBoxItemDaoConfig, this);

        // Maps each entity class to its DAO, so the base session's generic calls such as
        // insert(entity) or load(Class, key) find the DAO from the object's class; an entity class
        // not registered here makes that lookup throw DaoException.
        registerDao(CantAssignPlace.class, cantAssignPlaceDao);
        registerDao(Factory.class, factoryDao);
        registerDao(GreenTagConfigDto.class, greenTagConfigDtoDao);
        registerDao(Menu.class, menuDao);
        registerDao(PallentBox.class, pallentBoxDao);
        registerDao(SubmitPickPlace.class, submitPickPlaceDao);
        registerDao(TagActionDto1.class, tagActionDto1Dao);
        registerDao(User.class, userDao);
        registerDao(WmReviewItemDto.class, wmReviewItemDtoDao);
        registerDao(ContainerDto.class, containerDtoDao);
        registerDao(ContainerItemDto.class, containerItemDtoDao);
        registerDao(GetPickTaskResponse.class, getPickTaskResponseDao);
        registerDao(InnertransItem.class, innertransItemDao);
        registerDao(InnertransItemConfigData.class, innertransItemConfigDataDao);
        registerDao(PickDistributeDetail.class, pickDistributeDetailDao);
        registerDao(PickDistributeInfo.class, pickDistributeInfoDao);
        registerDao(PickItemDto.class, pickItemDtoDao);
        registerDao(PickPlace.class, pickPlaceDao);
        registerDao(WmBoxItem.class, wmBoxItemDao);
    }
    

    /**
     * Returns the DAO built in the constructor, the same instance on every call, so all callers
     * share its identity scope.
     */
    public FactoryDao getFactoryDao() {
        return factoryDao;
    }

    public MenuDao getMenuDao() {
        return menuDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }

    public WmReviewItemDtoDao getWmReviewItemDtoDao() {
        return wmReviewItemDtoDao;
    }

}
