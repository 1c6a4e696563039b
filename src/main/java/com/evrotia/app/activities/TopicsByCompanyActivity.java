/*
 * Paged list of comments on one company, taken from the "topic" extra. reload resets pageNumber to
 * 0 and requests page 1. Each request asks for pageNumber + 1, and onSuccess advances pageNumber,
 * so the next request gets the following page. Responses go to the PagedListPresenter passed to
 * AjaxLoader, and tapping an item opens its detail screen.
 */
package com.evrotia.app.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.evrotia.app.activities.base.BaseFragmentActivity;
import com.evrotia.app.bgz.R;
import com.evrotia.app.db.Comment;
import com.evrotia.app.net.AjaxLoader;
import com.evrotia.app.net.ApiUrls;
import com.evrotia.app.net.SuccessListener;
import com.evrotia.app.presenter.PagedListPresenter;
import com.evrotia.app.ui.action.CommentCallback;
import com.evrotia.app.ui.views.PagedListView;
import com.evrotia.app.ui.views.TitleBarView;

import org.json.JSONObject;

public class TopicsByCompanyActivity extends BaseFragmentActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, SuccessListener, CommentCallback {
    /**
     * Counts the pages that have loaded successfully. Requests always ask for the page after it.
     */
    private int pageNumber;
    Comment topic;
    private PagedListPresenter commentListController;

    private void requestComments() {
        // For example, after reload pageNumber is 0 and page 1 is requested. After one success it
        // is 1 and the next request asks for page 2. A failed request leaves pageNumber as it was,
        // so the same page is asked for again.
        AjaxLoader.get(this, this, this,
                ApiUrls.companyCommentUrl(topic.getCompanyId(), pageNumber + 1),
                commentListController);
    }

    @Override
    public void onSuccess(JSONObject obj) {
        // Upon successful finishing, we can set page number now.
        pageNumber++;
    }

    @Override
    public void onClick(View v) {
        // Every click delivered to this listener requests the next page.
        requestComments();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topic_company);

        topic = (Comment) getIntent().getSerializableExtra("topic");
        PagedListView commentListView = (PagedListView) findViewById(R.id.listView);

        // Setup the list and its data access
        TopicsByCompanyAdapter commentListAdapter = new TopicsByCompanyAdapter(this, this, "comments");
        commentListController = new PagedListPresenter(
                commentListView, commentListAdapter, this, this);
        commentListController.setListener(this);
        commentListController.setOnItemClickListener(this);
        TitleBarView titleBar = (TitleBarView) findViewById(R.id.titleBar);
        // The title is the company name followed by a fixed suffix.
        titleBar.setTitle(topic.getCompanyName() + "\u7684\u70b9\u8bc4");
        titleBar.setScrollTopListener(commentListController);
        View footer = findViewById(R.id.footer);
        footer.findViewById(R.id.addTopicButton)
                .setOnClickListener(new TopicsByCompanyPostClickListener(this));
        // The first load runs only after the presenter exists, because requestComments passes it
        // to AjaxLoader.
        reload();
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The tapped row's adapter item is cast to Comment and passed as the topic of the detail
        // screen.
        TopicDetailActivity_.createIntent(this)
                .setTopic((Comment) parent.getAdapter().getItem(position))
                .start();
    }

    @Override
    public void reload() {
        pageNumber = 0;
        requestComments();
    }
}
