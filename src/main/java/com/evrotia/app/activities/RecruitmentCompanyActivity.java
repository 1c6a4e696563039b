/*
 * Shows a recruitment entry passed as a serializable data extra. The title bar gets its title, the
 * description view gets its HTML-rendered description, and three optional rows are filled or
 * hidden through bindOptionalRow.
 */
package com.evrotia.app.activities;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evrotia.app.activities.base.BaseActivity;
import com.evrotia.app.ui.views.TitleBarView;

public class RecruitmentCompanyActivity extends BaseActivity
{

    public RecruitmentCompanyActivity()
    {
    }

    /**
     * i is the text view id and j is the id of the row that holds it. The row is hidden when the
     * text is null, empty or equal to the string null; otherwise it is shown with the text.
     * Example: an empty company value hides the scale row. The string check uses String.equals, so
     * it matches only when the value is itself a String.
     */
    private void bindOptionalRow(int i, CharSequence charsequence, int j)
    {
        TextView textview = (TextView)findViewById(i);
        View view = findViewById(j);
        if (TextUtils.isEmpty(charsequence) || "null".equals(charsequence))
            view.setVisibility(View.GONE);
        else
        {
            textview.setText(charsequence);
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(com.evrotia.app.bgz.R.layout.recruitment_company);
        // The extra is cast without a check, and title and description are dereferenced directly,
        // so the intent must carry a RecruitmentInfo with both set.
        RecruitmentInfo info = (RecruitmentInfo)getIntent().getSerializableExtra("data");
        ((TitleBarView)findViewById(com.evrotia.app.bgz.R.id.titleBar)).setTitle(info.title.toString());
        ((TextView)findViewById(com.evrotia.app.bgz.R.id.description)).setText(Html.fromHtml(info.description.toString()));
        bindOptionalRow(com.evrotia.app.bgz.R.id.scaleText, info.company, com.evrotia.app.bgz.R.id.scaleBox);
        bindOptionalRow(com.evrotia.app.bgz.R.id.industryText, info.salary, com.evrotia.app.bgz.R.id.industryBox);
        bindOptionalRow(com.evrotia.app.bgz.R.id.natureText, info.location, com.evrotia.app.bgz.R.id.natureBox);
    }
}
