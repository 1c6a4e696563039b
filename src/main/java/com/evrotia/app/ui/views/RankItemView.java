/*
 * Shows one company in a salary ranking. bind fills the rank number, the formatted average salary
 * and the name, styles them by rank, and shows the payroll icon when the entry has payroll. A
 * click opens that company.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrotia.app.activities.CompanyActivityBuilder;
import com.evrotia.app.job.RankedJob;
import com.evrotia.app.utils.HtmlFormatUtil;

public class RankItemView extends RelativeLayout {
    TextView rankText;

    TextView salaryText;

    TextView companyNameText;

    View authorizedIcon;

    private RankedJob rank;

    public RankItemView(Context context) {
        super(context);
    }

    public void bind(RankedJob rank) {
        this.rank = rank;
        // bind needs the view fields wired first, and it must run before onClick because onClick
        // reads the rank stored here.
        rankText.setText(String.valueOf(rank.getRank()));
        salaryText.setText(HtmlFormatUtil.formatMoneyHtml(rank.getSalaryAvg()));
        companyNameText.setText(rank.getName());

        CompanyRankItemView.applyRankStyle(companyNameText, rank.getRank());
        int color = CompanyRankItemView.colorForRank(rank.getRank());
        // INVISIBLE rather than GONE keeps the icon's space, so rows line up whether or not the
        // icon shows.
        authorizedIcon.setVisibility(rank.hasPayroll() ? View.VISIBLE : View.INVISIBLE);
        rankText.setTextColor(color);
        salaryText.setTextColor(color);
    }

    void onClick() {
        // The company id is sent as the decimal string of the entry's sid, with update mode off.
        new CompanyActivityBuilder(getContext())
                .withCompanyName(rank.getName())
                .withCompanyId(String.valueOf(rank.getSid()))
                .withUpdateMode(false)
                .start();
    }
}
