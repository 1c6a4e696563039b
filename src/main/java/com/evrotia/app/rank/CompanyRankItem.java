/*
 * Renders one company row of a ranking and builds whole lists of such rows from a JSON result.
 * createItems turns each "top_companies" entry into a row numbered by position. If
 * "company_rank_list" has entries, it adds a separator layout and then rows that keep the rank
 * their data already holds. Each row goes through bind, which sets the texts, the name weight and
 * a rank color; setSelf then overrides the colors for the row whose id matches the current
 * company. RankItem uses the static color and typeface helpers, so both ranking screens style
 * ranks alike.
 */
package com.evrotia.app.rank;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evrotia.app.R;
import com.evrotia.app.entities.CompanyRank;
import com.evrotia.app.job.CompanyActivity_;
import com.evrotia.app.utils.HtmlText;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@EViewGroup(R.layout.company_rank_item)
public class CompanyRankItem extends FrameLayout {

    @ViewById TextView rankNo;
    @ViewById TextView companyNameView;
    @ViewById TextView salary;
    @ViewById View isAuthorized;

    /**
     * Ranks 1 to 3 each get their own color, rankColor0 covers every other rank, and
     * rankColorCurrent marks the current company's row.
     */
    private final static int rankColor0 = Color.parseColor("#9ca7b5");
    private final static int rankColor1 = Color.parseColor("#fd503f");
    private final static int rankColor2 = Color.parseColor("#ff7e3e");
    private final static int rankColor3 = Color.parseColor("#fead30");
    private final static int rankColorCurrent = Color.parseColor("#009cff");

    private boolean isCurrent = false;
    private CompanyRank data;
    private Activity activity;

    /**
     * Ranks of 0 or below match no branch and keep the initial rankColor0, just as ranks above 3
     * do; e.g. 2 gives rankColor2, while 7 and 0 both give rankColor0.
     */
    public static int getRankColor(int rank) {
        int color = rankColor0;
        if (rank > 3) {
            color = rankColor0;
        } else if (rank == 1) {
            color = rankColor1;
        } else if (rank == 2) {
            color = rankColor2;
        } else if (rank == 3) {
            color = rankColor3;
        }
        return color;
    }

    /**
     * Only ranks 1 to 3 are bold; a null typeface with a style makes the TextView use the default
     * family in that style.
     */
    public static void setNameTypeFace(TextView tv, int rank) {
        int style = Typeface.NORMAL;
        if (rank <= 3 && rank >= 1) {
            style = Typeface.BOLD;
        }
        tv.setTypeface(null, style);
    }

    /**
     * Returns false as soon as either array has an element, checking "top_companies" first; a
     * missing key counts as empty because optJSONArray yields null.
     */
    public static boolean isRankListEmpty(JSONObject rankResult) throws JSONException {
        JSONArray companyRankArray = null;
        boolean result = true;

        companyRankArray = rankResult.optJSONArray("top_companies");

        if (companyRankArray != null && companyRankArray.length() > 0) {
            result = false;
        } else {
            companyRankArray = rankResult.optJSONArray("company_rank_list");
            if (companyRankArray != null && companyRankArray.length() != 0) {
                result = false;
            }
        }
        return result;
    }

    /**
     * Rows are appended to container in display order; an empty or missing "top_companies" returns
     * before anything is added, so "company_rank_list" is then not shown even if it has entries.
     */
    public static void createItems(Activity activity, ViewGroup container, JSONObject data, String currentCompanyId) throws JSONException {
        JSONArray data_array = data.optJSONArray("top_companies");
        JSONArray data_array2;
        if (data_array == null || data_array.length() == 0) {
            return;
        }

        // create top companies
        for (int i = 0; i < data_array.length(); i++) {
            CompanyRank item = new CompanyRank(data_array.getJSONObject(i));

            CompanyRankItem view = CompanyRankItem_.build(activity);
            // The rank must be set before bind, which reads it for the number, color and bold
            // name; index 0 becomes rank 1, so the first three rows get the top colors.
            item.setRank(i + 1);
            view.bind(item, activity);
            // check whether it is the current company
            if (item.getId().equals(currentCompanyId)) {
                view.setSelf();
            }
            container.addView(view);
        }
        // create others
        data_array2 = data.optJSONArray("company_rank_list");
        if (data_array2 != null && data_array2.length() != 0) {
            
            // Inflated with no parent, so the separator's root layout parameters are not applied
            // before container adds it below the top rows.
            LayoutInflater mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rank_line_view = mInflater.inflate(R.layout.rank_line, null);
            container.addView(rank_line_view);
            for (int i = 0; i < data_array2.length(); i++) {
                JSONObject jo = data_array2.getJSONObject(i);
                // These rows skip setRank, so bind shows whatever rank the CompanyRank holds after
                // construction.
                CompanyRank item = new CompanyRank(jo);
                CompanyRankItem view = CompanyRankItem_.build(activity);
                view.bind(item, activity);
                if (item.getId().equals(currentCompanyId)) {
                    view.setSelf();
                }
                container.addView(view);
            }

        }
    }

    public CompanyRankItem(Context context) {
        super(context);
    }

    /**
     * Keeps data for onClick and fills every view; the rank decides the number and salary color as
     * well as the name weight.
     */
    public void bind(CompanyRank data, Activity activity) {
        this.data = data;
        int rank = data.getRank();
        String companyName = data.getCompanyName();
        int avgSalary = data.getAvgSalary();
        rankNo.setText(String.valueOf(rank));
        companyNameView.setText(companyName);
        setNameTypeFace(companyNameView, rank);
        salary.setText(HtmlText.salaryHtml(avgSalary));
        // INVISIBLE rather than GONE keeps the badge's space in the layout, so the row's layout
        // does not shift with the authorized flag.
        isAuthorized.setVisibility(data.isAuthorized()?View.VISIBLE:View.INVISIBLE);

        int color = getRankColor(rank);
        rankNo.setTextColor(color);
        salary.setTextColor(color);

        this.activity = activity;
    }

    /**
     * The highlight color replaces the rank color and the name turns bold whatever the rank;
     * isCurrent also makes onClick do nothing for this row.
     */
    public void setSelf() {
        isCurrent = true;
        // change color
        rankNo.setTextColor(rankColorCurrent);
        salary.setTextColor(rankColorCurrent);
        companyNameView.setTypeface(null, Typeface.BOLD);
    }

    /**
     * data stays null until bind runs, so an unbound row ignores clicks; the page is started as a
     * new task with update mode off.
     */
    @Click(R.id.rankItem) void onClick() {
        if (data != null && !isCurrent) {
            new CompanyActivity_.IntentBuilder_(getContext())
                    .companyId(data.getCompanyId())
                    .companyName(data.getCompanyName())
                    .flags(Intent.FLAG_ACTIVITY_NEW_TASK).updateMode(false).start();
        }
    }

}
