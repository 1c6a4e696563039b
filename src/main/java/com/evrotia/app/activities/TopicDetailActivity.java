/*
 * Shows one topic with its replies, header, follow menu and recruitment hint, loading the detail
 * as JSON through the base class's requestJson and onJsonLoaded. The topic is either passed in or
 * built from the first response when only topicId is known, and reload picks the matching id. Once
 * a topic exists, refreshHeader creates the header view, action menu, avatar styler and like
 * button one time each. The callback classes in this package write back into the package-private
 * fields. Two flags, followInProgress and replyInProgress, allow one follow request and one reply
 * request at a time, and scrollOnLoad defers a scroll until the next load.
 */
package com.evrotia.app.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evrotia.app.activities.base.JsonRequestActivity;
import com.evrotia.app.bgz.R;
import com.evrotia.app.core.TopicCache;
import com.evrotia.app.db.Comment;
import com.evrotia.app.net.ApiUrls;
import com.evrotia.app.net.AjaxLoader;
import com.evrotia.app.net.JsonResponseHandler;
import com.evrotia.app.prefs.SharePrefs;
import com.evrotia.app.share.CommentShareProvider;
import com.evrotia.app.share.CompanyWatchShare;
import com.evrotia.app.share.SalaryOrCommentShare;
import com.evrotia.app.topics.TopicReplyAvatar;
import com.evrotia.app.ui.action.LikeButton;
import com.evrotia.app.ui.action.ToastUtils;
import com.evrotia.app.ui.dialog.ShareDialog;
import com.evrotia.app.ui.dialog.ShareProvider;
import com.evrotia.app.ui.dialog.ShareResultHandler;
import com.evrotia.app.ui.views.AnimatedVisibilityLayout;
import com.evrotia.app.ui.views.FavMenuGenView;
import com.evrotia.app.ui.views.FavMenuView;
import com.evrotia.app.ui.views.SimpleTopicView;
import com.evrotia.app.ui.views.TitleBarView;
import com.evrotia.app.utils.BitmapUtil;
import com.evrotia.app.utils.ExceptionUtil;
import com.evrotia.app.utils.ViewUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class TopicDetailActivity extends JsonRequestActivity {
    /**
     * The displayed topic; null until the first load when the screen was opened with only topicId.
     */
    Comment topic;

    /**
     * Used for the request only while topic is null.
     */
    String topicId;
    StickyListHeadersListView listView;

    TextView replyInput;

    View replyEmptyView;

    AnimatedVisibilityLayout loadingDialog;

    TitleBarView topicHeader;
    View recruitmentView;
    SimpleTopicView headerView;

    private TopicDetailAdapter repliesAdapter;

    private TopicReplyAvatar replyStyler;
    private LikeButton favMenu;
    FavMenuView actionMenu;

    boolean pendingRefresh;

    /**
     * Set after a reply is posted or the answer screen returns. onJsonLoaded clears it and scrolls
     * once replies exist.
     */
    boolean scrollOnLoad = false;

    private ShareResultHandler sharePopup = new ShareResultHandler();

    SharePrefs shareSession;

    /**
     * Cleared by FollowCallback.onLoadFinished; toggleFollow ignores clicks while it is true.
     */
    boolean followInProgress = false;

    /**
     * Cleared by ReplyPostCallback.onLoadFinished; submitReply sends nothing while it is true.
     */
    boolean replyInProgress = false;

    /**
     * Redraws the reply list, rebinds the header to the current topic and updates the like count.
     * It expects headerView and favMenu to have been created by refreshHeader.
     */
    void refreshViews(final Comment t) {
        repliesAdapter.notifyDataSetChanged();
        headerView.bind(topic, false);
        favMenu.update();
    }

    /**
     * Captures the screen and picks a share provider by topic type. Type 3 shares a comment with
     * its id, type 2 a company watch, and any other type shares salary, company, title and
     * content.
     */
    final void share() {
        final Bitmap screenshot = BitmapUtil.captureScreen(this);
        ShareProvider provider = null;
        if (topic.getType() == 3) {
            provider = new CommentShareProvider(topic.getCommentId(),
                            topic.getCompanyName(), topic.getContent());
        } else if (topic.getType() == 2) {
            provider = new CompanyWatchShare(topic.getCompanyName(), topic.getActivity());
        } else {
            provider = new SalaryOrCommentShare(topic.getSalary(), topic.getCompanyName(),
                    topic.getTitleName(), topic.getContent());
        }
        new ShareDialog(this, sharePopup).setImage(screenshot)
                .setEventLabel("topDetail").setProvider(provider).show();
    }

    /**
     * Rebuilds the reply list from a detail response. The adapter is cleared first, so a reload
     * replaces the replies instead of appending them. The first block updates the counters and
     * follow state. If it throws before any topic exists, the method stops, because every later
     * step needs one.
     */
    @Override
    protected void onJsonLoaded(JSONObject json) {

        repliesAdapter.clear();
        try {
            if (topic == null) {
                topic = Comment.fromJson(json);
            }
            // Both like and replies_count are required. If either is missing, the cache update is
            // skipped, but the header is still refreshed in the catch block.
            final int likes = json.getInt("like");
            final int replies = json.getInt("replies_count");
            // An ignored value of yes or true means the user is not following, so visibility is
            // its negation. A missing or null field leaves visibility unchanged.
            if (json.has("ignored") && !json.isNull("ignored")) {
                final String followed = json.getString("ignored");
                boolean visible = "yes".equals(followed) || "true".equals(followed);
                topic.setVisible(!visible);
            }
            topic.setLikeCount(likes);
            topic.setRepliesCount(replies);
            TopicCache.getInstance().updateTopic(topic);
            refreshHeader();
        } catch (JSONException e) {
            ExceptionUtil.printException(e);
            refreshHeader();
            if (topic == null) {
                return;
            }
        }
        actionMenu.setHasFav(topic.getVisible());
        actionMenu.update();

        try {
            final JSONArray replies = json.getJSONArray("replies");
            // An empty author id becomes 0, and 0 turns off pinning. A reply is pinned only when
            // it comes from the topic's own non-zero author.
            String uid = topic.getUserId();
            if (TextUtils.isEmpty(uid)) {
                uid = "0";
            }
            final boolean hasUid = !"0".equals(uid);
            repliesAdapter.setShowEmptyText(false);
            for (int i = 0, len = replies.length(); i < len; i++) {
                com.evrotia.app.job.Comment reply = com.evrotia.app.job.Comment.fromJson(replies.getJSONObject(i));
                reply.setPinned(hasUid && uid.equals(reply.getUserId()));
                // Each reply's avatar code comes from replyStyler, which refreshHeader seeds with
                // the hash of the topic's id, and it is stored through setReplyCount.
                reply.setReplyCount(replyStyler.createAvatarCode(reply.getUserId()));
                repliesAdapter.getItems().add(reply);
            }
            boolean hasData = repliesAdapter.getCount() > 0;
            repliesAdapter.setShowEmptyText(!hasData);
            this.topicHeader.showShare(null, null);
            // Type 3 reveals the recruitment view; every other type reveals replyEmptyView
            // instead.
            if (topic.getType() == 3) {
                recruitmentView.setVisibility(View.VISIBLE);
            } else {
                replyEmptyView.setVisibility(View.VISIBLE);
            }
            // The deferred scroll waits until a load actually returns replies.
            if (hasData && scrollOnLoad) {
                scrollOnLoad = false;
                scrollToLatestReply();
            }
        } catch (JSONException e) {
            ExceptionUtil.printException(e);
        }
    }

    /**
     * Connects the title bar and the adapter, hides both footer views, then starts the first load.
     */
    void setupViews() {
        topicHeader.hideShare();
        topicHeader.setScrollTopListener(new ScrollTopListener(this));
        repliesAdapter = new TopicDetailAdapter(this, this);
        listView.setAdapter(repliesAdapter);
        replyEmptyView.setVisibility(View.GONE);
        recruitmentView.setVisibility(View.GONE);
        reload();
        // Opened by id only: the topic is not known until it has loaded
        if (topic != null && topic.getTitleName() != null && topic.getTitleName().length() > 0) {
            loadRecruitment(topic.getCompanyName(), topic.getTitleName());
        }
    }

    void scrollToLatestReply() {
        ViewUtils.scrollStickyListToBottom(listView);
    }

    @Override
    public void finish() {
        // Every finish returns the possibly updated topic to the caller as the topic extra with
        // RESULT_OK.
        setResult(RESULT_OK, new Intent().putExtra("topic", topic));
        super.finish();
    }

    /**
     * Does nothing until a topic exists, so an early onResume is harmless. The header is inflated
     * once, and the adapter is detached and set again around addHeaderView so the list accepts a
     * header after an adapter was already set. The menu's share button, follow state and click
     * listener are bound again on each call, while the styler and like button are created only
     * once.
     */
    void refreshHeader() {
        if (topic != null) {
            if (headerView == null) {
                headerView = (SimpleTopicView) LayoutInflater.from(this).inflate(
                        R.layout.topic_detail_header, null);
                listView.setAdapter(null);
                listView.addHeaderView(headerView);
                listView.setAdapter(repliesAdapter);
            }
            if (actionMenu == null) {
                actionMenu = FavMenuGenView.create(this);
            }
            actionMenu.bindShareButton(topicHeader);
            actionMenu.setHasFav(topic.getVisible());
            actionMenu.update();
            actionMenu.setOnClickListener(new TopicMenuClickListener(this));
            if (replyStyler == null) {
                replyStyler = new TopicReplyAvatar(topic.getCommentId().hashCode());
            }

            if (favMenu == null) {
                favMenu = new LikeButton(this, topic, headerView.likeCount, true);
                favMenu.setListener(new FavoriteCallback(this));
            }
            refreshViews(topic);
        }
    }

    /**
     * Request code 10019 is matched in onActivityResult to reload and scroll to the new answer.
     */
    void openAnswer() {
        AnswerActivity_.newIntentBuilder(this).setTopic(topic).startForResult(10019);
    }

    /**
     * Empty input shows a prompt and focuses the field again. Otherwise replyInProgress drops
     * repeated taps until ReplyPostCallback clears it.
     */
    void submitReply() {
        final String content = replyInput.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show(this, "请输入内容");
            ViewUtils.requestFocusSafe(replyInput);
            return;
        }
        if (!replyInProgress) {
            replyInProgress = true;
            final JsonResponseHandler params = new JsonResponseHandler();
            params.put("content", content);
            params.put("action", "回");
            AjaxLoader.requestFromActivity(this, ApiUrls.commentReplyUrl(topic.getCommentId()),
                    params, new ReplyPostCallback(this));
        }
    }

    /**
     * Asks for the opposite of the menu's current state: ignore 0 follows and ignore 1 unfollows.
     */
    void toggleFollow() {
        if (!followInProgress) {
            followInProgress = true;
            final boolean follow = !actionMenu.isFav();
            final JsonResponseHandler params = new JsonResponseHandler();
            params.put("ignore", follow ? 0 : 1);
            AjaxLoader.requestFromActivity(this, ApiUrls.commentIgnoreUrl(topic.getCommentId()),
                    params, new FollowCallback(this, follow));
        }
    }

    /**
     * The names go to RecruitmentCallback, which keeps them for the click-through searches.
     */
    void loadRecruitment(String company, String jobFunction) {
        final String url = ApiUrls.recruitmentSearchUrl(company, jobFunction);
        AjaxLoader.get(this, null, null, url, new RecruitmentCallback(this, company, jobFunction));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the answer screen triggers the reload with a pending
        // scroll.
        if (requestCode == 10019 && resultCode == RESULT_OK) {
            scrollOnLoad = true;
            reload();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshHeader();
    }

    @Override
    public void reload() {
        requestJson(ApiUrls.commentUrl(topic == null ? topicId : topic.getCommentId()));
    }
}
