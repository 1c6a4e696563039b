/*
 * Fragment that lists recent searches from a local search history table, with a footer button that
 * wipes the table. Static helpers let other screens record a search, or check whether any exist,
 * without an instance. Each resume reloads the newest ten rows by Id into a new RecordAdapter.
 * Clearing deletes every row, tells the optional listener, then shows an empty list.
 */
package com.evrotia.app.ui.views;

import android.text.TextUtils;
import android.widget.ListView;

import com.evrotia.app.adapters.RecordAdapter;
import com.evrotia.app.db.SearchHistory;
import com.evrotia.app.db.SearchHistoryDao;
import com.evrotia.app.fragments.base.BaseFragment;
import com.evrotia.app.utils.DaoProvider;
import com.evrotia.app.utils.FinishCallback;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryFragment extends BaseFragment {

    private ClearButton footer;
    private FinishCallback historyClearedListener;
    ListView listView;

    public static void saveHistory(String sid, String text, String textType) {
        // A null or empty text is not recorded at all.
        if (!TextUtils.isEmpty(text)) {
            SearchHistoryDao searchHistoryDao = DaoProvider.getSearchHistoryDao();
            // Earlier rows with the same keyword are deleted first, so a repeated search appears
            // once, as its newest entry.
            List<SearchHistory> list = searchHistoryDao.queryBuilder().where(SearchHistoryDao.Properties.Keyword.eq(text)).list();
            for (SearchHistory history : list) {
                searchHistoryDao.delete(history);
            }
            searchHistoryDao.insertOrReplace(new SearchHistory(System.currentTimeMillis(),
                    sid, text, textType));
            // keep only the 10 most recent entries
            list = searchHistoryDao.queryBuilder().orderDesc(SearchHistoryDao.Properties.Id)
                    .offset(10).limit(10).list();
            // The query above skips the newest ten rows by Id and returns at most the next ten.
            // Example: with 12 rows, the two with the lowest Id are deleted here.
            for (SearchHistory history : list) {
                searchHistoryDao.delete(history);
            }
        }
    }

    final void clearHistory() {
        DaoProvider.getSearchHistoryDao().deleteAll();
        // The listener is optional; with none set, only the table and the list are cleared.
        if (historyClearedListener != null) {
            historyClearedListener.onFinish();
        }
        showHistory(new ArrayList<SearchHistory>(0));
    }

    public static boolean hasHistory() {
        SearchHistoryDao searchHistoryDao = DaoProvider.getSearchHistoryDao();
        // Only whether any row exists matters, so the query is capped at one row.
        return searchHistoryDao.queryBuilder().limit(1).count() > 0;
    }

    public void setHistoryClearedListener(FinishCallback listener) {
        historyClearedListener = listener;
    }

    void initViews() {
        footer = (ClearButton) ClearButton.create(getActivity());
        footer.setOnClickListener(new ClearHistoryClickListener(this));
        // The footer is added before any adapter is set, as ListView needs on older Android
        // versions, so initViews must run before showHistory.
        listView.addFooterView(footer);
        listView.setOnItemClickListener(new SearchResultClickListener(this));
    }

    void showHistory(List history) {
        // A new adapter is built on every call instead of updating the previous one.
        listView.setAdapter(new RecordAdapter(getActivity(), history));
    }

    @Override
    public void onResume() {
        super.onResume();
        reload();
    }

    public void reload() {
        SearchHistoryDao searchHistoryDao = DaoProvider.getSearchHistoryDao();
        List searches = searchHistoryDao.queryBuilder().orderDesc(SearchHistoryDao.Properties.Id)
                .limit(10).list();
        showHistory(searches);
    }

}
