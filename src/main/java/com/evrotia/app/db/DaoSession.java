/*
 * Builds a database session that owns one DAO for each of four tables. The constructor copies each
 * table's shared config and gives the copy an identity scope of the requested type. It then
 * creates each DAO on that copy, with this session as owner, and registers each DAO under an
 * entity class so the base session can route entity calls to it. The getters only return these
 * fixed instances.
 */
package com.evrotia.app.db;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig searchHistoryDaoConfig;
    private final DaoConfig topicDaoConfig;
    private final DaoConfig visitedTopicDaoConfig;
    private final DaoConfig recruitmentSearchHistoryDaoConfig;

    private final SearchHistoryDao searchHistoryDao;
    private final TopicDao topicDao;
    private final VisitedTopicDao visitedTopicDao;
    private final RecruitmentSearchHistoryDao recruitmentSearchHistoryDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type,
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // The config is cloned so this session's identity scope stays its own and is not shared
        // with other sessions built from the same map. A missing map entry makes get return null,
        // and the clone call then throws.
        searchHistoryDaoConfig = daoConfigMap.get(SearchHistoryDao.class).clone();
        searchHistoryDaoConfig.initIdentityScope(type);

        topicDaoConfig = daoConfigMap.get(TopicDao.class).clone();
        topicDaoConfig.initIdentityScope(type);

        visitedTopicDaoConfig = daoConfigMap.get(VisitedTopicDao.class).clone();
        visitedTopicDaoConfig.initIdentityScope(type);

        recruitmentSearchHistoryDaoConfig = daoConfigMap.get(RecruitmentSearchHistoryDao.class).clone();
        recruitmentSearchHistoryDaoConfig.initIdentityScope(type);

        // DAOs are created only after every config has its identity scope, since each one is built
        // on its initialized copy.
        searchHistoryDao = new SearchHistoryDao(searchHistoryDaoConfig, this);
        topicDao = new TopicDao(topicDaoConfig, this);
        visitedTopicDao = new VisitedTopicDao(visitedTopicDaoConfig, this);
        recruitmentSearchHistoryDao = new RecruitmentSearchHistoryDao(recruitmentSearchHistoryDaoConfig, this);

        registerDao(SearchHistory.class, searchHistoryDao);
        registerDao(Comment.class, topicDao);
        registerDao(SavedId.class, visitedTopicDao);
        registerDao(RecruitmentSearchHistory.class, recruitmentSearchHistoryDao);
    }
    
    public SearchHistoryDao getSearchHistoryDao() {
        return searchHistoryDao;
    }

    public TopicDao getTopicDao() {
        return topicDao;
    }

    public VisitedTopicDao getVisitedTopicDao() {
        return visitedTopicDao;
    }

    public RecruitmentSearchHistoryDao getRecruitmentSearchHistoryDao() {
        return recruitmentSearchHistoryDao;
    }

}
