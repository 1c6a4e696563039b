/*
 * Lazily opens one writable database named db through DatabaseHelper and hands out DAOs from a
 * single shared DaoSession. Every getter goes through the synchronized getSession, so the first
 * call from any thread creates the session once and later calls reuse it. The database is opened
 * on whichever thread calls first.
 */
package com.evrotia.app.utils;

import android.database.sqlite.SQLiteDatabase;

import com.evrotia.app.bgz.BaoApplication;
import com.evrotia.app.db.DaoMaster;
import com.evrotia.app.db.DaoSession;
import com.evrotia.app.db.RecruitmentSearchHistoryDao;
import com.evrotia.app.db.SearchHistoryDao;
import com.evrotia.app.db.TopicDao;
import com.evrotia.app.db.VisitedTopicDao;

public final class DaoProvider {

    private static DaoMaster daoMaster;

    private static DaoSession daoSession;

    public static SearchHistoryDao getSearchHistoryDao() {
        return getSession().getSearchHistoryDao();
    }

    public static TopicDao getTopicDao() {
        return getSession().getTopicDao();
    }

    public static VisitedTopicDao getVisitedTopicDao() {
        return getSession().getVisitedTopicDao();
    }

    public static RecruitmentSearchHistoryDao getRecruitmentSearchHistoryDao() {
        return getSession().getRecruitmentSearchHistoryDao();
    }

    /**
     * BaoApplication.getInstance() must be available at the first call, since the helper is built
     * from it.
     */
    private static synchronized DaoSession getSession() {
        if (daoSession == null) {
            DatabaseHelper helper =
                    new DatabaseHelper(BaoApplication.getInstance(), "db", null);
            SQLiteDatabase db = helper.getWritableDatabase();
            daoMaster = new DaoMaster(db);
            daoSession = daoMaster.createSession();
        }
        return daoSession;
    }
}
