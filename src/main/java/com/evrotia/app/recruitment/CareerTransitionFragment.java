/*
 * Lists the jobs that the user's current job function can transition to, each with its name and
 * mid_salary text, and opens a fuzzy job search when one is tapped. onResume compares the
 * fragment's jobFunction with the one in the session's home data and adopts the session value when
 * it differs. getUrl yields a URL only once a job function is set, so reload either fetches
 * through the base list machinery or falls back to a set-up prompt. After each appended response,
 * the adapter's append brings the header message and that prompt into line with the session's job
 * function. Clicks on the header and on the prompt both open job-function selection.
 */
package com.evrotia.app.recruitment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrotia.app.bgz.BaoApplication;
import com.evrotia.app.common.BadNetworkView;
import com.evrotia.app.common.ListFragment;
import com.evrotia.app.common.adapter.TabAdapter;
import com.evrotia.app.entities.JobFunction;
import com.evrotia.app.my.JobFunctionCategoryActivity;
import com.evrotia.app.network.AbstractAjaxLoader;
import com.evrotia.app.network.AjaxLoader;
import com.evrotia.app.network.CalmAjaxLoader;
import com.evrotia.app.network.Urls;
import com.evrotia.app.utils.AppUtils;
import com.evrotia.app.utils.HtmlText;

import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CareerTransitionFragment extends
        ListFragment<LinkedHashMap<String, Object>> implements View.OnClickListener {
    /**
     * Header above the results; it starts GONE and is made visible by the adapter's append once
     * the session has a job function.
     */
    private RecruitmentListHeaderView headerView;
    /**
     * Prompt asking the user to set a job function; shown while none is known and hidden once a
     * response arrives for one.
     */
    private JobFunctionNotSetText footerView;
    /**
     * Job function the list was last loaded for; null until shouldReload first copies it from the
     * session.
     */
    private JobFunction jobFunction;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.career_transition_fragment, container,
                false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The header starts hidden with its switcher removed, and a click anywhere on it goes to
        // onClick.
        headerView = new RecruitmentListHeaderView(getActivity());
        headerView.setVisibility(View.GONE);
        headerView.hideSwitcherView();
        headerView.setOnClickListener(this);

        LinearLayout wrapper = new LinearLayout(getActivity());
        ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        wrapper.addView(headerView, p);

        listView.addHeaderView(wrapper);

        footerView = new JobFunctionNotSetText(getActivity());
        footerView.setText("设定职位，为您自动分析可转职职位");
        // JobFunctionNotSetText passes this listener to its inner edit button, so that button, not
        // the whole footer, opens the selection screen.
        footerView.setOnClickListener(this);

        listView.addFooterView(footerView);
    }

    @Override
    public void reload() {
        // getUrl ignores the page number and returns null only when jobFunction is null, so this
        // branch means no job function is known yet.
        if (TextUtils.isEmpty(getUrl(1))) {
            if (getActivity() != null) {
                BadNetworkView v = getBadNetworkView();
                // With no network and a bad-network view present, that view is shown and the
                // prompt is skipped; if the view is null, the prompt is still shown.
                if (!AppUtils.isNetworkConnected(getActivity())) {
                    if (v != null) {
                        v.show();
                        return;
                    }
                } else if (v != null) {
                    v.hide();
                }
            }
            headerView.setVisibility(View.GONE);
            footerView.show();
            // Clearing the adapter drops results from an earlier job function, while the header
            // and footer views stay attached to the list.
            listView.setAdapter(null);
        } else {
            super.reload();
        }
    }

    @Override
    protected String getUrl(int page) {
        // Null while no job function is set, which sends reload down its prompt branch.
        return jobFunction == null ? null : Urls
                .jobTransition(jobFunction.getId());
    }

    @Override
    protected TabAdapter<LinkedHashMap<String, Object>> createNewAdapter(
            JSONObject jsonObject) throws JSONException {
        // The instance initializer runs after TabAdapter's constructor and feeds the first
        // response through the overridden append below, so the header and footer are set on the
        // first load just as on later appends.
        return new TabAdapter<LinkedHashMap<String, Object>>(getActivity(),
                "items") {
            {
                append(jsonObject);
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    // A recycled row is reused as it is; only new rows are inflated.
                    convertView = LayoutInflater.from(getActivity()).inflate(
                            R.layout.career_transition_item, null);
                }
                // Both values are cast to CharSequence because create stores a String for most
                // keys and a Spanned for mid_salary.
                LinkedHashMap<String, Object> data = (LinkedHashMap<String, Object>) getItem(position);

                ((TextView) convertView.findViewById(R.id.title))
                        .setText((CharSequence) data.get("name"));
                ((TextView) convertView.findViewById(R.id.salary))
                        .setText((CharSequence) data.get("mid_salary"));
                return convertView;
            }

            @Override
            public Object getUniqueId(LinkedHashMap<String, Object> object) {
                // Rows are identified by their name, so two items with the same name share one id.
                return object.get("name");
            }

            @Override
            public LinkedHashMap<String, Object> create(JSONObject jsonObject)
                    throws JSONException {
                // Every value is kept as text through optString. Only mid_salary becomes a
                // Spanned, prefixed with ￥ inside <small>: "8000" becomes ￥ followed by 8000.
                LinkedHashMap<String, Object> item = new LinkedHashMap<String, Object>(
                        jsonObject.length());
                Iterator<String> it = jsonObject.keys();
                String key;
                CharSequence value;
                while (it.hasNext()) {
                    key = it.next();
                    value = jsonObject.optString(key);
                    if ("mid_salary".equals(key)) {
                        value = Html.fromHtml("<small>￥</small>" + value);
                    }
                    item.put(key, value);
                }
                return item;
            }

            @Override
            public void append(JSONObject json) throws JSONException {
                super.append(json);
                // Reads the job function from the session, not from the fragment's field.
                JobFunction jobFunction = BaoApplication.getSession().homeData.jobFunction;
                if (jobFunction != null) {
                    footerView.hide();
                    headerView.setVisibility(View.VISIBLE);
                    // With at least one item the first message is used, and with none the second;
                    // both embed the job function's name through HtmlText.blue.
                    if (getCount() > 0) {
                        headerView
                                .getTextView()
                                .setText(
                                        Html.fromHtml("经小曝分析，"
                                                + HtmlText.blue(jobFunction
                                                        .getName()) + "可转职至以下职位"));
                    } else {
                        headerView
                                .getTextView()
                                .setText(
                                        Html.fromHtml("样本不足，暂无法分析"
                                                + HtmlText.blue(jobFunction
                                                        .getName()) + "可转职职位"));
                    }
                } else {
                    // Without a job function, the header is hidden and the set-up prompt is shown
                    // instead.
                    headerView.setVisibility(View.GONE);
                    footerView.show();
                }
            };
        };
    }

    @Override
    protected AbstractAjaxLoader createAjaxLoader(AjaxLoader.Callback callback) {
        return new CalmAjaxLoader(callback);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // The header and footer were added without data, so the list's wrapping adapter returns
        // null for those rows and the click is ignored.
        Object o = parent.getAdapter().getItem(position);
        if (o == null) {
            return;
        }
        LinkedHashMap<String, Object> data = (LinkedHashMap<String, Object>) o;

        preventReloadOnResumeOnce = true;
        StringBuilder querySb = new StringBuilder();
        StringBuilder titleSb = new StringBuilder();

        // For name "A" and city "B", the query is title_name=A&city=B (each value URI-encoded) and
        // the title is A+B; an empty city leaves only the title part.
        String jobTitle = (String) data.get("name");
        querySb.append("title_name")
                .append("=")
                .append(Urls.encodeURIComponent(jobTitle));
        titleSb.append(jobTitle);

        String city = BaoApplication.getSession().getCurrentCity();
        if (!TextUtils.isEmpty(city)) {
            querySb.append("&");
            querySb.append("city").append("=")
                    .append(Urls.encodeURIComponent(city));
            titleSb.append("+").append(city);
        }
        FuzzyRecruitmentSearchParams params = new FuzzyRecruitmentSearchParams(
                querySb.toString(), titleSb.toString());
        RecruitmentSearchResultActivity_.intent(this)
                .fuzzyRecruitmentSearchParams(params).start();
    }

    @Override
    public void onResume() {
        // shouldReload runs before super.onResume, so the inherited preventReloadOnResumeOnce flag
        // is set for this resume: false when the job function changed and true otherwise.
        boolean shouldReload = shouldReload();
        preventReloadOnResumeOnce = !shouldReload;
        super.onResume();
    }

    private boolean shouldReload() {
        boolean result = false;
        // True when no job function has been taken yet or when the session holds a different
        // object; the comparison is by reference, so an equal but distinct object also counts as a
        // change.
        boolean isSame = jobFunction == null
                || jobFunction != BaoApplication.getSession().homeData.jobFunction;
        if (isSame) {
            result = true;
            // The session value may itself be null; getUrl then stays null and reload shows the
            // prompt.
            jobFunction = BaoApplication.getSession().homeData.jobFunction;
        }
        return result;
    }

    @Override
    public void onClick(View v) {
        // Shared by the header and by the prompt's edit button; both open job-function category
        // selection.
        getActivity().startActivity(
                new Intent(getActivity(), JobFunctionCategoryActivity.class));
    }
}
