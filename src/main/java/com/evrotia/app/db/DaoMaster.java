/*
 * Holds the schema for the local SQLite store used through greenDAO. The static helpers create or
 * drop all four tables, and OpenHelper builds them when the database is first created. A DaoMaster
 * instance registers the four DAO classes and hands out DaoSession objects that share its database
 * and DAO configurations. OpenHelper leaves onUpgrade to its subclasses.
 */
package com.evrotia.app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 10): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to SQLiteOpenHelper; raising it makes Android call onUpgrade on an existing database,
     * passing the old and new numbers.
     */
    public static final int SCHEMA_VERSION = 10;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        SearchHistoryDao.createTable(db, ifNotExists);
        TopicDao.createTable(db, ifNotExists);
        VisitedTopicDao.createTable(db, ifNotExists);
        RecruitmentSearchHistoryDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        SearchHistoryDao.dropTable(db, ifExists);
        TopicDao.dropTable(db, ifExists);
        VisitedTopicDao.dropTable(db, ifExists);
        RecruitmentSearchHistoryDao.dropTable(db, ifExists);
    }

    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false because the database is brand new; a table that already existed would make
            // execSQL throw.
            createAllTables(db, false);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        // Each registered class gets a DaoConfig in daoConfigMap, and every session created below
        // reuses that map.
        registerDaoClass(SearchHistoryDao.class);
        registerDaoClass(TopicDao.class);
        registerDaoClass(VisitedTopicDao.class);
        registerDaoClass(RecruitmentSearchHistoryDao.class);
    }

    public DaoSession createSession() {
        return newSession();
    }

    public DaoSession newSession() {
        // Session scope: within one session, loading the same key again returns the same cached
        // entity object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

}
