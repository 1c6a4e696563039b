/*
 * Empty-search tip whose button opens a question screen prefilled with the searched company name
 * and title name. The setters only store the names, which are read when the screen opens. They
 * must therefore be set before the tap, and unset names are passed as null. tipText is filled in
 * by InflatedSearchTipsView.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evrotia.app.activities.QuestionActivity_;

public class SearchTipsView extends FrameLayout {

    private CharSequence searchCompanyName;
    private CharSequence titleName;

    TextView tipText;

    public SearchTipsView(Context context) {
        super(context);
    }

    public void setTipText(String textStr) {
        tipText.setText(textStr);
    }

    void openQuestionActivity() {
        QuestionActivity_.intentFor(getContext())
                .setCompanyName(searchCompanyName)
                .setTitleName(titleName)
                .start();
    }

    public void setSearchCompanyName(CharSequence searchCompanyName) {
        this.searchCompanyName = searchCompanyName;
    }

    public void setTitleName(CharSequence titleName) {
        this.titleName = titleName;
    }

}
