/*
 * Comment list for a single title id from the intent, which supplies per-page URLs through
 * IndexedStringSource. It reuses the topic_list layout, hides that layout's footer, and shows the
 * intent's title name in the title bar.
 */
package com.evrotia.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evrotia.app.activities.base.BaseFragmentActivity;
import com.evrotia.app.bgz.R;
import com.evrotia.app.net.ApiUrls;
import com.evrotia.app.ui.views.TitleBarView;
import com.evrotia.app.utils.IndexedStringSource;

public class TopicsByTitleActivity extends BaseFragmentActivity implements IndexedStringSource {
    String titleId;

    @Override
    public String getUrlForPage(int page) {
        return ApiUrls.titleCommentListUrl(titleId, page);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Assigned before setContentView, so titleId is already set when the layout is inflated.
        titleId = intent.getStringExtra("titleId");
        setContentView(R.layout.topic_list);
        findViewById(R.id.footer).setVisibility(View.GONE);
        TitleBarView titleBar = (TitleBarView) findViewById(R.id.titleBar);
        titleBar.setTitle(intent.getStringExtra("titleName"));
    }
}
