/*
 * Fragment that lists up to ten recent searches from the SearchHistory table and opens the
 * matching job or company screen on tap. Static helpers let other screens check for and save
 * history; saveHistory keeps each keyword once and trims the table after inserting. The list
 * reloads on every resume. A footer clear button empties the table, notifies the registered
 * callback and shows an empty list.
 */
package com.evrotia.app.search;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evrotia.app.bgz.R;
import com.evrotia.app.common.BaseFragment;
import com.evrotia.app.common.generic.Callback;
import com.evrotia.app.db.SearchHistory;
import com.evrotia.app.db.SearchHistoryDao;
import com.evrotia.app.job.CompanyActivity_;
import com.evrotia.app.utils.DbHelper;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

@EFragment(R.layout.job_intention_history_list)
public class SearchHistoryList extends BaseFragment {

    private Callback clearCallback;
    private ClearButton clearButton;
    @ViewById
    ListView listView;

    /**
     * True once any history row exists.
     */
    public static boolean hasHistory() {
        SearchHistoryDao dao = DbHelper.getSearchHistoryDao();
        long count = dao.queryBuilder().limit(1).count();
        return count > 0;
    }

    public static void saveHistory(String sid, String keyword, String type) {
        // Empty or null keywords are not recorded.
        if (TextUtils.isEmpty(keyword))
            return;

        SearchHistoryDao dao = DbHelper.getSearchHistoryDao();
        // Removing earlier rows with the same keyword keeps each keyword once, so searching it
        // again replaces the old entry instead of adding a second.
        List<SearchHistory> sameKeywordList = dao.queryBuilder()
                .where(SearchHistoryDao.Properties.Keyword.eq(keyword)).list();
        for (SearchHistory searchHistory : sameKeywordList) {
            dao.delete(searchHistory);
        }

        // The first constructor argument is the current time in milliseconds.
        SearchHistory history = new SearchHistory(System.currentTimeMillis(), sid, keyword, type);
        dao.insertOrReplace(history);

        // Rows are ordered by Id descending, and those after the first ten are deleted, at most
        // ten per call. With eleven rows, the one in eleventh place goes.
        List<SearchHistory> moreList = dao.queryBuilder().orderDesc(SearchHistoryDao.Properties.Id)
                .offset(10).limit(10).list();
        for (SearchHistory searchHistory : moreList) {
            dao.delete(searchHistory);
        }
    }

    @AfterViews
    void afterViews() {
        clearButton = ClearButton_.build(getActivity());
        clearButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                clearHistory();
            }
        });
        listView.addFooterView(clearButton);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The type check skips the clear-button footer, which is not a SearchHistoryItem.
                if (null != parent && null != parent.getAdapter() && view instanceof SearchHistoryItem) {
                    SearchHistoryItem historyItem = (SearchHistoryItem) view;


                    // Rows carrying the job label open JobSearchActivity_ by title. Every other
                    // label, including the company label, opens CompanyActivity_.
                    if ("职位".equals(historyItem.getTextType())) {
                        JobSearchActivity_.intent(getActivity()).titleId(historyItem.getSid()).titleName(historyItem.getText()).fr("search").start();
                    } else {
                        CompanyActivity_.intent(getActivity()).companyId(historyItem.getSid()).companyName(historyItem.getText()).updateMode(false).start();
                    }
                }

            }
        });
    }

    public void setClearCallback(Callback clearCallback) {
        this.clearCallback = clearCallback;
    }

    private void clearHistory() {
        DbHelper.getSearchHistoryDao().deleteAll();
        // The callback runs after the table is emptied, so hasHistory already returns false inside
        // it.
        if (clearCallback != null)
            clearCallback.callback();
        updateList(new ArrayList<SearchHistory>(0));
    }

    public void reload() {
        SearchHistoryDao dao = DbHelper.getSearchHistoryDao();
        // Newest ten by Id, the same cap that saveHistory keeps.
        List<SearchHistory> list = dao.queryBuilder().orderDesc(SearchHistoryDao.Properties.Id)
                .limit(10).list();
        updateList(list);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here shows searches saved by other screens while this one was paused.
        reload();
    }

    void updateList(List<SearchHistory> list) {
        listView.setAdapter(new SearchHistoryAdapter(getActivity(), list));
    }

}
