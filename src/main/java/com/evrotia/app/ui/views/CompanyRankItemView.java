/*
 * Fills a container with rows of a salary ranking, built from a JSON result. populate reads
 * "top_companies" and then "company_rank_list". It makes each row through
 * CompanyRankItemView_.create and binds it to a CompanyRank, and it recolors the row whose id
 * equals the given company id. Rank decides the text color and weight. A click on a row opens that
 * company's page, except on the user's own row.
 */
package com.evrotia.app.ui.views;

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

import com.evrotia.app.activities.CompanyActivityBuilder;
import com.evrotia.app.bgz.R;
import com.evrotia.app.job.CompanyRank;
import com.evrotia.app.utils.HtmlFormatUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 薪资排行榜上的各个公司。
 */
public class CompanyRankItemView extends FrameLayout {

    /**
     * Used for every rank outside 1 to 3, including 0 and negative values.
     */
    private static final int colorDefault = Color.parseColor("#9ca7b5");

    private static final int colorTop1 = Color.parseColor("#fd503f");

    private static final int colorTop2 = Color.parseColor("#ff7e3e");

    private static final int colorTop3 = Color.parseColor("#fead30");

    private static final int colorSelf = Color.parseColor("#009cff");

    TextView nameView;

    TextView rankView;

    TextView salaryView;

    View authorizedView;

    private Activity activity;

    private CompanyRank company;

    private boolean highlighted = false;

    public CompanyRankItemView(Context context) {
        super(context);
    }

    /**
     * Returns true only when both "top_companies" and "company_rank_list" are missing or empty.
     */
    public static boolean isEmpty(JSONObject result) {
        JSONArray topCompanies = result.optJSONArray("top_companies");
        if (topCompanies == null || topCompanies.length() <= 0) {
            JSONArray list = result.optJSONArray("company_rank_list");
            return (list == null || list.length() == 0) ? true : false;
        }

        return false;
    }

    public static void populate(Activity activity, ViewGroup container, JSONObject result,
            String companyId)
            throws JSONException {

        // Generate compose view from top_companies
        JSONArray topCompanies = result.optJSONArray("top_companies");

        // We need at least one top company info
        if (topCompanies == null || topCompanies.length() == 0) {
            return;
        }

        // Top companies get their rank from their position, so the third entry gets rank 3.
        for (int i = 0; i < topCompanies.length(); i++) {
            JSONObject view1 = topCompanies.getJSONObject(i);

            CompanyRank t1 = new CompanyRank(view1);
            CompanyRankItemView view = CompanyRankItemView_.create(activity);
            t1.setRank(i + 1);
            view.bind(t1, activity);

            // Marking comes after bind, because bind sets the colors that markSelf then overrides.
            if (t1.getId().equals(companyId)) {
                // Mark the view for the self company
                view.markSelf();
            }

            container.addView(view);
        }

        // And also generate more company views
        JSONArray companies = result.optJSONArray("company_rank_list");

        // populate adds nothing at all unless "top_companies" has entries, even when this list is
        // not empty.
        if (companies == null || companies.length() == 0) {
            return;
        }

        // Insert the more label
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The "more" label row is added only when a second list follows it.
        View moreView = inflater.inflate(R.layout.company_rank_item_more, null);
        container.addView(moreView);

        for (int i = 0; i < companies.length(); i++) {
            JSONObject view1 = companies.getJSONObject(i);

            // No rank is set in this loop, so bind shows whatever getRank returns for the parsed
            // entry.
            CompanyRank t1 = new CompanyRank(view1);
            CompanyRankItemView view = CompanyRankItemView_.create(activity);

            view.bind(t1, activity);

            if (t1.getId().equals(companyId)) {
                // Mark the view for the self company
                view.markSelf();
            }

            container.addView(view);
        }
    }

    /**
     * For example, rank 2 gives colorTop2, while rank 5 or rank 0 falls through to colorDefault.
     */
    public static int colorForRank(int rank) {
        return rank > 3 ? colorDefault : rank == 1 ? colorTop1 : rank == 2 ? colorTop2
                : rank == 3 ? colorTop3 : colorDefault;
    }

    public static void applyRankStyle(TextView view, int rank) {
        // 给第一、二、三排名上的公司增加高亮处理
        int style = rank > 3 || rank < 1 ? Typeface.NORMAL : Typeface.BOLD;
        view.setTypeface(null, style);
    }

    /**
     * Must run after the row's views are found. It stores the company, which onClick needs, and
     * overwrites any colors or typeface set earlier, so markSelf has to follow it.
     */
    public void bind(CompanyRank c, Activity a1) {
        this.company = c;

        int rank = c.getRank();
        String name = c.getCompanyName();
        int salary = c.getSalaryAvg();

        rankView.setText(String.valueOf(rank));
        nameView.setText(name);
        applyRankStyle(this.nameView, rank);
        salaryView.setText(HtmlFormatUtil.formatMoneyHtml(salary));
        // INVISIBLE rather than GONE keeps the badge's space, so rows without payroll stay aligned
        // with the others.
        authorizedView.setVisibility(c.hasPayroll() ? View.VISIBLE : View.INVISIBLE);

        int foreColor = colorForRank(rank);
        rankView.setTextColor(foreColor);
        salaryView.setTextColor(foreColor);

        this.activity = a1;
    }

    public void markSelf() {
        // The flag also disables clicks on this row in onClick.
        highlighted = true;

        rankView.setTextColor(colorSelf);
        salaryView.setTextColor(colorSelf);
        nameView.setTypeface(null, Typeface.BOLD);
    }

    /**
     * Called through RankItemClickListener. It does nothing before bind has run, or on the user's
     * own row.
     */
    void onClick() {
        if (this.company == null) {
            return;
        }

        // 不允许点击自己的排名项。
        if (highlighted) {
            return;
        }

        ((CompanyActivityBuilder) new CompanyActivityBuilder(getContext()).withCompanyId(company.getCompanyId())
                .withCompanyName(company.getCompanyName()).flags(Intent.FLAG_ACTIVITY_NEW_TASK))
                .withUpdateMode(false).start();
    }
}
