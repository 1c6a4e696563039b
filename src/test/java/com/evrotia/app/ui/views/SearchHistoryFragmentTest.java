/*
 * Saves twelve company searches, repeats the fifth, then reads all rows newest first by id. It
 * checks that the history keeps ten rows, puts the repeated search on top with its sid and type,
 * and drops the oldest. TestDatabase.fresh gives each test an empty database.
 */
package com.evrotia.app.ui.views;

import static org.junit.Assert.assertEquals;

import com.evrotia.app.db.SearchHistory;
import com.evrotia.app.db.SearchHistoryDao;
import com.evrotia.app.db.TestDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Company and title searches are kept, newest first, ten at most, each text once. */
@RunWith(RobolectricTestRunner.class)
public class SearchHistoryFragmentTest {

    @Before
    public void setUp() throws Exception {
        TestDatabase.fresh();
    }

    /**
     * The sleep keeps ids distinct and increasing, so ordering by id matches save order.
     */
    private static void save(String sid, String text) throws InterruptedException {
        SearchHistoryFragment.saveHistory(sid, text, "公司");
        Thread.sleep(2); // the id is the save time in milliseconds
    }

    @Test
    public void keepsTheNewestTenAndMovesARepeatedSearchToTheTop() throws Exception {
        for (int i = 1; i <= 12; i++) {
            save("s" + i, "company" + i);
        }
        // Expected newest-first texts: company5, company12 down to company6, company4, company3.
        // That is ten; company1, company2 and the first company5 are gone.
        save("s5", "company5");

        List<SearchHistory> rows = TestDatabase.uncachedSession().getSearchHistoryDao().queryBuilder()
                .orderDesc(SearchHistoryDao.Properties.Id).list();
        assertEquals(10, rows.size());
        assertEquals("company5", rows.get(0).getKeyword());
        assertEquals("s5", rows.get(0).getSid());
        assertEquals("公司", rows.get(0).getType());
        assertEquals("company12", rows.get(1).getKeyword());
        assertEquals("company3", rows.get(9).getKeyword());
    }
}
