/*
 * Holds the job search form and its recent-search list. Each selector opens a picker through its
 * click listener, and onActivityResult handles the reply by request code: 10002 for city, 10007
 * for industry, 10020 for salary. The reply updates the shown text and the state
 * SearchSubmitListener reads later: industryId, salaryMin and salaryMax. saveHistory writes and
 * trims the history table and sets needsReload; onResume rebuilds the list only when that flag is
 * set.
 */
package com.evrotia.app.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrotia.app.bgz.R;
import com.evrotia.app.db.RecruitmentSearchHistory;
import com.evrotia.app.db.RecruitmentSearchHistoryDao;
import com.evrotia.app.fragments.base.BaseFragment;
import com.evrotia.app.utils.DaoProvider;
import com.evrotia.app.utils.HtmlFormatUtil;

import java.util.Iterator;
import java.util.List;

public class RecruitmentSearchFragment extends BaseFragment {
    /**
     * Null means no industry is chosen; the industry view then reads "不限".
     */
    String industryId = null;

    /**
     * These views are package-private so that the listener classes can read them directly; they
     * are set only in onViewCreated.
     */
    EditText titleNameView;
    EditText companyNameView;
    TextView industryView;
    TextView locationView;
    TextView salaryRangeView;
    LinearLayout historyList;
    View historyBox;
    View emptyHistoryTips;

    /**
     * A value of 0 means that side of the range is unbounded; only positive values become query
     * parameters or shown bounds.
     */
    int salaryMin;
    int salaryMax;

    /**
     * Starts true so the first onResume loads history; saveHistory sets it again so the next
     * resume shows the new entry.
     */
    private boolean needsReload = true;
    /**
     * One shared listener serves every history row and tells the rows apart by each view's tag.
     */
    private View.OnClickListener historyItemClickListener = new SearchHistoryClickListener(this);

    final void saveHistory(String id, String text) {
        // An empty id or text stores nothing and leaves needsReload as it was.
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(text)) {
            return;
        }

        RecruitmentSearchHistoryDao dao = DaoProvider.getRecruitmentSearchHistoryDao();
        // insertOrReplace overwrites a row whose primary key matches instead of failing on it.
        dao.insertOrReplace(new RecruitmentSearchHistory(System.currentTimeMillis(), id, text));

        // keep only the five most recent entries
        for (RecruitmentSearchHistory history : dao.queryBuilder().
                orderDesc(RecruitmentSearchHistoryDao.Properties.Id).
                offset(5).limit(5).
                list()) {
            // With rows sorted by Id descending, offset 5 and limit 5 select the sixth to tenth
            // rows for deletion; with 7 rows, for example, rows 6 and 7 are removed.
            dao.delete(history);
        }

        // The next onResume will reload the list to include the saved entry.
        needsReload = true;
    }

    boolean showHistory(List data) {
        // The inflater comes from the activity, so the fragment must be attached.
        LayoutInflater inflater = LayoutInflater.from(getActivity());

        for (Iterator iterator = data.iterator(); iterator.hasNext();) {
            RecruitmentSearchHistory history = (RecruitmentSearchHistory) iterator.next();
            // Each row is inflated with historyList as parent but not attached, then added to the
            // list explicitly below.
            View view = inflater.inflate(R.layout.recruitment_search_history_list_item, historyList, false);
            ((TextView) view.findViewById(R.id.text)).setText(history.getText());

            // The tag carries the history entry that SearchHistoryClickListener reads on click.
            view.setTag(history);
            view.setOnClickListener(historyItemClickListener);
            historyList.addView(view);
        }

        // Rows are appended without clearing the list first, so callers must empty historyList
        // beforehand, as onResume does. The return value tells the caller whether to show
        // historyBox or the empty tips.
        return data.size() > 0;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker leaves every field unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 10002:
                    String city = data.getStringExtra("city");
                    // A missing or empty city shows "全国", the same fallback CityClickListener
                    // sends and SearchSubmitListener treats as no city filter.
                    locationView.setText(TextUtils.isEmpty(city) ? "全国" : city);

                    break;

                case 10007:
                    industryId = data.getStringExtra("id");
                    // A null id shows "不限", which SearchSubmitListener reads as no industry
                    // filter; otherwise the picker's name is shown.
                    industryView.setText(industryId == null
                            ?
                            "不限"
                        :
                            data.getStringExtra("name"));

                    break;

                case 10020:
                    // The two flags are checked first and leave salaryMin and salaryMax unchanged;
                    // only the explicit-range path overwrites them.
                    if (data.getBooleanExtra("unspecified", false)) {
                        salaryRangeView.setText("不限");
                    } else if (data.getBooleanExtra("discussPersonally", false)){
                        salaryRangeView.setText("面议");
                    } else {
                        // Missing extras default to 0, meaning no bound on that side.
                        salaryMin = data.getIntExtra("greaterThan", 0);
                        salaryMax = data.getIntExtra("lessThan", 0);

                        // There are five outcomes: equal bounds get a "=" prefix, two different
                        // positive bounds give "min~max", a minimum alone gets "≥", a maximum
                        // alone gets "≤", and neither gives "不限". For 3000 and 8000 the view shows
                        // formatMoney(3000) + "~" + formatMoney(8000), parsed as HTML.
                        if (salaryMin > 0) {
                            if (salaryMax > 0) {
                                if (salaryMin == salaryMax) {
                                    salaryRangeView.setText(
                                            Html.fromHtml("=" + HtmlFormatUtil.formatMoney(salaryMin)));
                                } else {
                                    salaryRangeView.setText(
                                            Html.fromHtml(
                                                    HtmlFormatUtil.formatMoney(salaryMin)
                                                            + "~"
                                                            + HtmlFormatUtil.formatMoney(salaryMax)));
                                }
                            } else {
                                salaryRangeView.setText(Html.fromHtml("≥" + HtmlFormatUtil.formatMoney(salaryMin)));
                            }
                        } else {
                            if (salaryMax > 0) {
                                salaryRangeView.setText(Html.fromHtml("≤" + HtmlFormatUtil.formatMoney(salaryMax)));
                            } else {
                                salaryRangeView.setText("不限");
                            }
                        }
                    }

                    break;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.recruitment_search, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Old rows are cleared and both containers hidden first, so rows never double up and
        // exactly one of historyBox or the tips ends up visible.
        if (needsReload) {
            historyList.removeAllViews();
            historyBox.setVisibility(View.GONE);
            emptyHistoryTips.setVisibility(View.GONE);

            // Only the first five rows by descending Id are loaded, the same five that the trim in
            // saveHistory keeps.
            List<RecruitmentSearchHistory> data = DaoProvider.getRecruitmentSearchHistoryDao()
                    .queryBuilder().orderDesc(RecruitmentSearchHistoryDao.Properties.Id).limit(5).list();

            if (showHistory(data)) {
                historyBox.setVisibility(View.VISIBLE);
            } else {
                emptyHistoryTips.setVisibility(View.VISIBLE);
            }

            needsReload = false;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Texts are saved as plain strings, so the salary text loses its HTML styling here; it is
        // parsed again on restore.
        outState.putString("titleName", titleNameView.getText().toString());
        outState.putString("companyName", companyNameView.getText().toString());
        outState.putString("locationName", locationView.getText().toString());
        outState.putString("salaryRange", salaryRangeView.getText().toString());
        outState.putString("industryName", industryView.getText().toString());
        // industryId and both bounds are saved with the texts, so a restored form sends the same
        // query its labels describe.
        outState.putString("industryId", industryId);
        outState.putInt("salaryMin", salaryMin);
        outState.putInt("salaryMax", salaryMax);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The views must be found here, before the listeners are attached and before
        // onViewStateRestored writes into them.
        titleNameView = (EditText) view.findViewById(R.id.titleNameText);
        companyNameView = (EditText) view.findViewById(R.id.companyNameText);
        industryView = (TextView) view.findViewById(R.id.industryText);
        locationView = (TextView) view.findViewById(R.id.locationText);
        salaryRangeView = (TextView) view.findViewById(R.id.salaryRangeText);
        historyBox = view.findViewById(R.id.historyBox);
        // historyList and the clear button are looked up inside historyBox, not the whole layout.
        historyList = (LinearLayout) historyBox.findViewById(R.id.historyList);
        emptyHistoryTips = view.findViewById(R.id.nonHistoryTips);

        View searchButton = view.findViewById(R.id.submitButton);
        // Each listener keeps this fragment and reads its fields when clicked, so it always sees
        // the current form state.
        searchButton.setOnClickListener(new SearchSubmitListener(this));
        industryView.setOnClickListener(new IndustryClickListener(this));
        locationView.setOnClickListener(new CityClickListener(this));
        salaryRangeView.setOnClickListener(new SalaryClickListener(this));

        historyBox.findViewById(R.id.clearButton).setOnClickListener(new ClearHistoryClickListener(this));
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // A null bundle means a fresh start, and the layout's own texts stay in place.
        if (savedInstanceState != null) {
            titleNameView.setText(savedInstanceState.getString("titleName"));
            companyNameView.setText(savedInstanceState.getString("companyName"));
            locationView.setText(savedInstanceState.getString("locationName"));
            // Only the salary text goes through HtmlFormatUtil.fromHtml, restoring the formatting
            // that onActivityResult gave it.
            salaryRangeView.setText(HtmlFormatUtil.fromHtml(savedInstanceState.getString("salaryRange")));
            industryView.setText(savedInstanceState.getString("industryName"));
            industryId = savedInstanceState.getString("industryId");
            salaryMin = savedInstanceState.getInt("salaryMin");
            salaryMax = savedInstanceState.getInt("salaryMax");
        }
    }
}
