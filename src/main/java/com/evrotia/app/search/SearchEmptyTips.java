/*
 * Empty-result panel for a search list: show puts the message into its text view, and the button
 * opens QuestionActivity_ with the company name and title name last set through the two setters.
 * Either name may still be null when the button is clicked if its setter was never called, and it
 * is passed on as it is.
 */
package com.evrotia.app.search;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evrotia.app.bgz.R;
import com.evrotia.app.topics.QuestionActivity_;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 搜索无结果提示
 */
@EViewGroup(R.layout.company_job_search_empty_tips)
public class SearchEmptyTips extends FrameLayout {

    @ViewById
    TextView text;

    private CharSequence companyName;

    private CharSequence titleName;

    public SearchEmptyTips(Context context) {
        super(context);
    }

    @Click
    void Button() {
        QuestionActivity_
                .intent(getContext())
                .companyName(companyName)
                .titleName(titleName)
                .start();
    }

    public void show(String content) {
        text.setText(content);
    }

    public void setSearchCompanyName(CharSequence companyName) {
        this.companyName = companyName;
    }

    public void setTitleName(CharSequence titleName) {
        this.titleName = titleName;
    }
}
