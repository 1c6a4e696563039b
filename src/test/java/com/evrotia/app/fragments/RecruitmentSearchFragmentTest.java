package com.evrotia.app.fragments;

import static org.junit.Assert.assertEquals;

import com.evrotia.app.db.RecruitmentSearchHistory;
import com.evrotia.app.db.RecruitmentSearchHistoryDao;
import com.evrotia.app.db.TestDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** A recruitment search is kept with its label and its query, the newest five. */
@RunWith(RobolectricTestRunner.class)
public class RecruitmentSearchFragmentTest {

    @Before
    public void setUp() throws Exception {
        TestDatabase.fresh();
    }

    @Test
    public void keepsLabelAndQueryOfTheNewestFive() throws Exception {
        RecruitmentSearchFragment fragment = new RecruitmentSearchFragment();
        for (int i = 1; i <= 6; i++) {
            // as SearchSubmitListener saves it: the label, then the query
            fragment.saveHistory("java+不限行业+上海+" + i, "title_name=java&city=" + i);
            Thread.sleep(2); // the id is the save time in milliseconds
        }

        List<RecruitmentSearchHistory> rows = TestDatabase.uncachedSession()
                .getRecruitmentSearchHistoryDao().queryBuilder()
                .orderDesc(RecruitmentSearchHistoryDao.Properties.Id).list();
        assertEquals(5, rows.size());
        assertEquals("java+不限行业+上海+6", rows.get(0).getText());
        assertEquals("title_name=java&city=6", rows.get(0).getKeyword());
        assertEquals("title_name=java&city=2", rows.get(4).getKeyword());
    }
}
