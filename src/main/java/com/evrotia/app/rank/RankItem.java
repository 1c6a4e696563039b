/*
 * Shows one row of the city and title ranking: bind copies a Rank into the views, using
 * CompanyRankItem's static helpers so rank colors and bold names match the company ranking rows,
 * and a click opens that company's page.
 */
package com.evrotia.app.rank;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrotia.app.R;
import com.evrotia.app.entities.Rank;
import com.evrotia.app.job.CompanyActivity_;
import com.evrotia.app.utils.HtmlText;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.rank_item)
public class RankItem extends RelativeLayout {

    @ViewById TextView rankNo;
    @ViewById TextView companyName;
    @ViewById TextView salary;
    private Rank rank;
    @ViewById View isAuthorized;

    public RankItem(Context context) {
        super(context);
    }

    /**
     * The Rank is kept for onClick; as in CompanyRankItem, the authorized badge is hidden with
     * INVISIBLE so its space stays reserved.
     */
    public void bind(Rank rank) {
        this.rank = rank;

        rankNo.setText(String.valueOf(rank.getRank()));
        salary.setText(HtmlText.salaryHtml(rank.getAvgSalary()));
        companyName.setText(rank.getCompanyName());
        CompanyRankItem.setNameTypeFace(companyName, rank.getRank());
        int color = CompanyRankItem.getRankColor(rank.getRank());
        isAuthorized.setVisibility(rank.isAuthorized()?View.VISIBLE:View.INVISIBLE);

        rankNo.setTextColor(color);
        salary.setTextColor(color);
    }

    /**
     * The company id goes through String.valueOf before reaching the page builder; unlike
     * CompanyRankItem, there is no current-company check and no new-task flag.
     */
    @Click(R.id.rank_item) void onClick() {
        new CompanyActivity_.IntentBuilder_(getContext())
                .companyName(rank.getCompanyName())
                .companyId(String.valueOf(rank.getCompanyId()))
                .updateMode(false).start();
    }
}
