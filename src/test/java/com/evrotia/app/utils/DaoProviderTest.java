/*
 * Tests how DaoProvider treats an existing database file named "db" written at an older schema
 * version. Each test writes that file directly with SQLiteDatabase, sets its version, adds tables
 * or rows and closes it. It then asks DaoProvider for DAOs and checks which rows survived. At
 * version 9 the search history rows stay and recruitment history becomes usable; at version 8 the
 * old table and its rows give way to the current layout.
 */
package com.evrotia.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.evrotia.app.db.RecruitmentSearchHistory;
import com.evrotia.app.db.RecruitmentSearchHistoryDao;
import com.evrotia.app.db.SearchHistory;
import com.evrotia.app.db.SearchHistoryDao;
import com.evrotia.app.db.TestDatabase;
import com.evrotia.app.db.TopicDao;
import com.evrotia.app.db.VisitedTopicDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The upgrade path of the database file "db" that DaoProvider opens. */
@RunWith(RobolectricTestRunner.class)
public class DaoProviderTest {

    private Context context;

    @Before
    public void setUp() throws Exception {
        // The context from TestDatabase.fresh supplies the database path the tests write into
        // before DaoProvider opens it.
        context = TestDatabase.fresh();
    }

    /** Writes a file at the given version, as an older build of the app left it. */
    private SQLiteDatabase oldDatabase(int version) {
        // Uses the same file name DaoProvider opens; setVersion stores the schema version in the
        // file itself.
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("db"), null);
        db.setVersion(version);
        return db;
    }

    @Test
    public void fromVersion9KeepsSearchHistoryAndAddsRecruitmentHistory() {
        SQLiteDatabase db = oldDatabase(9);
        SearchHistoryDao.createTable(db, false);
        TopicDao.createTable(db, false);
        VisitedTopicDao.createTable(db, false);
        db.execSQL("INSERT INTO SEARCH_HISTORY (_id, SID, KEYWORD, TYPE) VALUES (?, ?, ?, ?)",
                new Object[] {1L, "42", "工程师", "职位"});
        // The file is closed before DaoProvider opens it, so the version and rows are already
        // written.
        db.close();

        List<SearchHistory> kept = DaoProvider.getSearchHistoryDao().loadAll();
        assertEquals(1, kept.size());
        assertEquals("工程师", kept.get(0).getKeyword());

        RecruitmentSearchHistoryDao recruitment = DaoProvider.getRecruitmentSearchHistoryDao();
        recruitment.insert(new RecruitmentSearchHistory(null, "java+上海", "title_name=java"));
        // A count of 1 after the insert shows the recruitment table exists after the upgrade.
        assertEquals(1, recruitment.count());
    }

    @Test
    public void beforeVersion9StartsOverWithTheCurrentTables() {
        SQLiteDatabase db = oldDatabase(8);
        // The old layout has only a TEXT column; after the upgrade, load(1L) returning null and an
        // insert with the current columns succeeding show the table was rebuilt.
        db.execSQL("CREATE TABLE SEARCH_HISTORY (_id INTEGER PRIMARY KEY, TEXT TEXT)");
        db.execSQL("INSERT INTO SEARCH_HISTORY (_id, TEXT) VALUES (?, ?)", new Object[] {1L, "旧"});
        db.close();

        SearchHistoryDao dao = DaoProvider.getSearchHistoryDao();
        assertNull(dao.load(1L));
        dao.insert(new SearchHistory(2L, "7", "公司名", "公司"));
        assertEquals("公司名", dao.load(2L).getKeyword());
    }
}
