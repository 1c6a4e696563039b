/*
 * Reply list for one article. initView wires ReplyListAdapter2 into ReplyListLoader, attaches a
 * RecruitmentReplyController to the composer and loads the list. After a post succeeds, the
 * controller sets the loader's scrollPending and reloads, and the loader scrolls to the bottom
 * once the new replies are added.
 */
package com.evrotia.app.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.evrotia.app.activities.base.BaseActivity;
import com.evrotia.app.ui.action.CommentCallback;
import com.evrotia.app.ui.components.ReplyInputBase;
import com.evrotia.app.utils.ViewUtils;

public class RecruitmentRepliesActivity extends BaseActivity
        implements CommentCallback {
    String articleId;

    ListView listView;

    View emptyView;

    EditText replyInput;

    ReplyInputBase replyComposer;

    ReplyListAdapter2 replyAdapter;

    ReplyListLoader replyLoader;

    void initView() {
        // The adapter must exist before any load, because the loader adds parsed replies to
        // activity.replyAdapter.
        replyAdapter = new ReplyListAdapter2(this);
        replyLoader = new ReplyListLoader(this, listView);

        replyLoader.setAdapterWithFooter(replyAdapter, emptyView);

        replyComposer.setController(new RecruitmentReplyController(this));

        reload();
    }

    void scrollToBottom() {
        ViewUtils.scrollListToBottom(listView);
    }

    @Override
    public void reload() {
        replyLoader.reload();
    }
}
