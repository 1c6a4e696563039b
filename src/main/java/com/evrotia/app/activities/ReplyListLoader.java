/*
 * Loads an article's replies into the activity's adapter. Each response is parsed in hasNextPage,
 * which always returns false. buildUrl ignores the page number.
 */
package com.evrotia.app.activities;

import android.widget.ListView;

import com.evrotia.app.job.Comment;
import com.evrotia.app.net.ApiUrls;
import com.evrotia.app.net.ListLoader;
import com.evrotia.app.topics.TopicReplyAvatar;
import com.evrotia.app.utils.ExceptionUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ReplyListLoader extends ListLoader {
    /**
     * Set by RecruitmentReplyController after a post, and cleared by the next response that
     * finishes parsing.
     */
    boolean scrollPending;

    final RecruitmentRepliesActivity activity;

    public ReplyListLoader(RecruitmentRepliesActivity activity, ListView listView) {
        super(listView);
        this.activity = activity;
    }

    @Override
    protected void clear() {
        // Also empties the adapter, so its items are dropped together with the loader's own state.
        super.clear();
        activity.replyAdapter.clear();
    }

    @Override
    protected boolean hasNextPage(JSONObject response) {
        try {
            // Seeded with the article id's hash code, so articleId must be non-null here.
            TopicReplyAvatar icons = new TopicReplyAvatar(activity.articleId.hashCode());
            JSONArray results = response.getJSONArray("result");

            if (results != null) {
                int count = results.length();

                for (int i = 0; i < count; i++) {
                    Comment item = Comment.fromJson(results.getJSONObject(i));
                    item.setReplyCount(icons.createAvatarCode(item.getUserId()));

                    activity.replyAdapter.getItems().add(item);
                }

                activity.replyAdapter.notifyDataSetChanged();

                if (scrollPending) {
                    scrollPending = false;
                    activity.scrollToBottom();
                }
            }
        } catch (JSONException e) {
            // A missing or malformed entry ends the loop. Replies added before it stay in the
            // list, but the adapter is not notified and a pending scroll is kept for the next
            // response.
            ExceptionUtil.printException(e);
        }

        return false;
    }

    @Override
    protected String buildUrl(int page) {
        return ApiUrls.articleCommentUrl(activity.articleId);
    }
}
