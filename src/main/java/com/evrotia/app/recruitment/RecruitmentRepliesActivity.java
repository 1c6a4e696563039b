/*
 * Shows the reply thread of one recruitment post and lets the user add a reply. afterViews builds
 * the adapter and the paged Loader, and attaches a FastReplyBox controller that posts to the
 * new-reply URL for articleId. It then starts the first reload. Loader.parseList turns each result
 * row into a TopicReply with an avatar code and appends it to the adapter. After a successful
 * post, shouldScrollBottom makes the next parsed page scroll the list to the bottom once.
 * articleId, the views and fastReplyBox must be set before afterViews runs.
 */
package com.evrotia.app.recruitment;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.evrotia.app.common.BaseActivity;
import com.evrotia.app.common.NetworkAccessor;
import com.evrotia.app.common.Reloadable;
import com.evrotia.app.common.adapter.UniqueListAdapter;
import com.evrotia.app.network.AjaxLoader;
import com.evrotia.app.network.Urls;
import com.evrotia.app.topics.TopicReply;
import com.evrotia.app.topics.TopicReplyAvatar;
import com.evrotia.app.topics.TopicReplyItem;
import com.evrotia.app.topics.TopicReplyItem_;
import com.evrotia.app.utils.ErrorHandler;
import com.evrotia.app.utils.ScrollTop;
import com.evrotia.app.widgets.components.FastReplyBox;
import com.evrotia.app.widgets.components.SimpleListLoader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecruitmentRepliesActivity extends BaseActivity implements Reloadable {
    /**
     * Identifies the post. It is used for the list URL, the reply URL and the avatar generator's
     * seed.
     */
    String articleId;

    View emptyTips;
    EditText text;
    ListView listView;
    FastReplyBox fastReplyBox;

    private Adapter adapter;
    private Loader loader;

    void afterViews() {
        adapter = new Adapter(this);

        // The adapter must already exist here, because the loader's setup and clear both use it.
        loader = new Loader(listView);
        loader.setup(adapter, emptyTips);

        fastReplyBox.setController(new FastReplyBox.Controller() {
            @Override
            public String getUrl() {
                return Urls.newRecruitmentReply(articleId);
            }

            @Override
            public void fillBody(AjaxLoader.AjaxBody body, String content) {
                body.put("content", content);
                // Each reply is sent with a fixed action value next to the typed content.
                body.put("action", "回");
            }

            @Override
            public void onAjaxSuccess(JSONObject response) {
                NetworkAccessor.showMessage(RecruitmentRepliesActivity.this, "发表成功");
                // Set before reload, so the page parsed after a successful post scrolls the list
                // to the bottom.
                loader.shouldScrollBottom = true;
                reload();
            }

            @Override
            public void onAjaxFailure(int status, JSONObject response, String msg) {
                NetworkAccessor.showMessage(RecruitmentRepliesActivity.this, "发表失败: " + status);
            }
        });

        reload();
    }

    void delayScrollBottom() {
        ScrollTop.scrollBottom(listView);
    }

    @Override
    public void reload() {
        loader.reload();
    }

    /**
     * Rows are keyed by reply id through getUniqueId. currentTime is captured once at
     * construction, so every row is bound against the same reference time.
     */
    private static class Adapter extends UniqueListAdapter<TopicReply, TopicReplyItem> {
        private final long currentTime = System.currentTimeMillis();

        protected Adapter(Context context) {
            super(context);
        }

        @Override
        protected Object getUniqueId(TopicReply item) {
            return item.getId();
        }

        @Override
        protected void bindView(int pos, TopicReplyItem view, TopicReply item) {
            view.bind(null, item, currentTime);
        }

        @Override
        protected TopicReplyItem newView(Context context) {
            return TopicReplyItem_.build(context);
        }

        /**
         * A recycled view is reused only when it is a TopicReplyItem.
         */
        @Override
        protected boolean isTheSameView(View view) {
            return view instanceof TopicReplyItem;
        }
    }

    private class Loader extends SimpleListLoader {
        boolean shouldScrollBottom;

        public Loader(ListView listView) {
            super(listView);
        }

        @Override
        protected void clear() {
            super.clear();
            // The adapter list is cleared as well, so a reload starts from an empty list instead
            // of appending to old rows.
            adapter.clear();
        }

        @Override
        protected String getUrl(int page) {
            return Urls.recruitmentReplies(articleId, page);
        }

        @Override
        protected boolean parseList(JSONObject response) {
            try {
                // A fresh generator is made for each parsed page and seeded from articleId's hash;
                // each reply then gets a code from its user id.
                TopicReplyAvatar avatarGen = new TopicReplyAvatar(articleId.hashCode());
                JSONArray list = response.getJSONArray("result");
                // org.json's getJSONArray throws on a missing or non-array "result", so that case
                // goes to the catch and nothing is added. A bad row partway through keeps the rows
                // already added, but skips the notify call.
                if (list != null) {
                    for (int i = 0, size = list.length(); i < size; i++) {
                        JSONObject row = list.getJSONObject(i);
                        TopicReply topicReply = TopicReply.parse(row);

                        int avatarCode = avatarGen.createAvatarCode(topicReply.getUserId());
                        topicReply.setAvatarCode(avatarCode);

                        adapter.getList().add(topicReply);
                    }

                    adapter.notifyDataSetChanged();
                    if (shouldScrollBottom) {
                        // The flag is cleared before scrolling, so only the first page parsed
                        // after a post scrolls.
                        shouldScrollBottom = false;
                        delayScrollBottom();
                    }
                }
            } catch (JSONException e) {
                ErrorHandler.handle(e);
            }

            // Returns false on every path, including success.
            return false;
        }
    }
}
