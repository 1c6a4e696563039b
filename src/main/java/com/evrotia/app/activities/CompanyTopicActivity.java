/*
 * Hosts a TopicListFragment for one company and answers its callbacks through the interfaces it
 * implements. It supplies a fixed label, a comment-list URL for each page and a one-element names
 * array. onCreate reads companyId, companyName and excludeTopicId from the intent, connects the
 * fragment both as data consumer and as scroll-to-top target of the title bar, and wires the count
 * button to CompanyTopicJumpListener. After each response, onResponse rewrites that button's text
 * with the adapter's total count.
 */
package com.evrotia.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.evrotia.app.activities.base.BaseFragmentActivity;
import com.evrotia.app.bgz.R;
import com.evrotia.app.fragments.ResponseListener;
import com.evrotia.app.fragments.TopicListFragment;
import com.evrotia.app.net.ApiUrls;
import com.evrotia.app.ui.views.Labeled;
import com.evrotia.app.ui.views.TitleBarView;
import com.evrotia.app.utils.IndexedStringSource;
import com.evrotia.app.utils.StringArrayProvider;

public class CompanyTopicActivity extends BaseFragmentActivity implements ResponseListener, Labeled, IndexedStringSource, StringArrayProvider {
    String companyId;
    String companyName;
    private TextView countText;
    private String[] excludeIds;
    private TopicListFragment topicFragment;

    public String getLabel() {
        return "\u8be5\u516c\u53f8\u8fd8\u6ca1\u6709\u5176\u5b83\u70b9\u8bc4";
    }

    public String getUrlForPage(int i) {
        // Builds page i of this company's comment list from companyId, which stays null until
        // onCreate has read the intent.
        return ApiUrls.companyCommentUrl(this.companyId, i);
    }

    public String[] getNames() {
        return this.excludeIds;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.company_topics);
        Intent intent = getIntent();
        this.companyId = intent.getStringExtra("companyId");
        this.companyName = intent.getStringExtra("companyName");
        // The array always has one element; getStringExtra returns null when the extra is missing,
        // so that element can be null.
        this.excludeIds = new String[]{intent.getStringExtra("excludeTopicId")};
        // The layout must declare this fragment under R.id.fragment, or setListener on the next
        // line throws.
        this.topicFragment = (TopicListFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        this.topicFragment.setListener(this);
        this.countText = (TextView) findViewById(R.id.gotoCompanyButton);
        this.countText.setOnClickListener(new CompanyTopicJumpListener(this));
        TitleBarView titleBar = (TitleBarView) findViewById(R.id.titleBar);
        // String concatenation puts "null" in the title when the companyName extra is missing.
        titleBar.setTitle(this.companyName + "\u7684\u70b9\u8bc4");
        titleBar.setScrollTopListener(this.topicFragment);
    }

    public void onResponse(int pageNo) {
        // pageNo is not used; the text shows the adapter's totalCount, which holds the count from
        // the last response that carried one.
        this.countText.setText("\u67e5\u770b\u8be5\u516c\u53f8\u5404\u804c\u4f4d\u5de5\u8d44\uff08" + this.topicFragment.getAdapter().getTotalCount() + "\uff09");
    }
}
