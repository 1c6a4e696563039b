/*
 * Shows one topic with its reply list, and lets the user reply, follow or unfollow, and share it.
 * afterViews installs the adapter and calls reload, which requests the topic detail through the
 * inherited ajax call. The overridden onAjaxSuccess then fills or refreshes the Topic, builds the
 * header and menu once through fillTopicInfo, and refills the adapter with parsed replies. The
 * Topic is also registered in TopicCache, and onResume copies changed dynamic fields back from
 * there. Posting a reply, or a successful return from the answer screen, sets shouldScrollBottom
 * and reloads, so the next reply list scrolls to its end.
 */
package com.evrotia.app.topics;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrotia.app.R;
import com.evrotia.app.common.AjaxBaseActivity;
import com.evrotia.app.common.LoadingView;
import com.evrotia.app.common.NetworkAccessor;
import com.evrotia.app.common.TitleBar;
import com.evrotia.app.common.adapter.UniqueListAdapter;
import com.evrotia.app.common.generic.Callback1;
import com.evrotia.app.db.Topic;
import com.evrotia.app.dialogs.ShareDialog;
import com.evrotia.app.network.AjaxLoader;
import com.evrotia.app.network.Urls;
import com.evrotia.app.prefs.SharePref_;
import com.evrotia.app.recruitment.ExactRecruitmentSearchParams;
import com.evrotia.app.recruitment.RecruitmentSearchResultActivity_;
import com.evrotia.app.share.ShareManager;
import com.evrotia.app.utils.AppUtils;
import com.evrotia.app.utils.BitmapHelper;
import com.evrotia.app.utils.ErrorHandler;
import com.evrotia.app.utils.JsonParser;
import com.evrotia.app.utils.ScrollTop;
import com.evrotia.app.utils.StatHelper;
import com.evrotia.app.utils.UIHelper;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

@EActivity
public class TopicDetailActivity extends AjaxBaseActivity {

    // params

    @Extra
    Topic topic;

    /**
     * Read only by reload, and only while topic is still null.
     */
    @Extra
    String topicId;

    /**
     * Source page tag. "subscribed" requests a scroll to the bottom on load, and "home",
     * "subscribed" or "recommend" switch the float bar's second bind flag to true.
     */
    @Extra
    String fr;

    // views

    @ViewById
    LoadingView loadingProgressbar;

    @ViewById
    StickyListHeadersListView slhListView;

    @ViewById
    View replyPnl;

    @ViewById
    View answerBtn;

    @ViewById
    TextView text;

    @ViewById
    TitleBar titlebar;

    /**
     * Created in afterViews before the first reload, so every response handler can use it.
     */
    private Adapter adapter;

    /**
     * Created once per screen, seeded with the topic id's hashCode, and asked for an avatar code
     * for each reply author on every load.
     */
    private TopicReplyAvatar avatar;

    /**
     * Null until the first fillTopicInfo with a topic adds it as a list header. checkRecruitment
     * only shows its text if the header already exists when that response arrives.
     */
    private TopicDetailHeader detailView;

    /**
     * One-shot request consumed by onAjaxSuccess, and only when at least one reply was loaded.
     */
    private boolean shouldScrollBottom = false;

    @Pref
    SharePref_ sharePref;

    /**
     * The same holder is handed to each ShareDialog this screen opens.
     */
    private ShareDialog.AgentHolder agentHolder = new ShareDialog.AgentHolder();

    /**
     * Set while a follow request is pending so further taps are ignored; cleared in afterAjax.
     */
    private boolean sendingFav = false;

    /**
     * Set while a reply post is pending so repeated taps on send do nothing; cleared in afterAjax.
     */
    private boolean submittingReply = false;

    /**
     * Created once in fillTopicInfo, bound to the header's likeCount view.
     */
    private TopicLikeActor topicLikeActor;

    private TopicDetailMenu topicDetailMenu;

    /**
     * The reply panel and answer button stay hidden until a reply list is parsed. The recruitment
     * check starts only when the passed-in topic already has a title, so a screen opened with
     * topicId alone never runs it.
     */
    @AfterViews
    void afterViews() {
        titlebar.hideShareButton();

        titlebar.setScrollTopListener(slhListView);
        adapter = new Adapter(this);
        slhListView.setAdapter(adapter);
        replyPnl.setVisibility(View.GONE);
        answerBtn.setVisibility(View.GONE);

        reload();

        if (topic != null && !TextUtils.isEmpty(topic.getTitleName())) {
            checkRecruitment(topic.getCompanyName(), topic.getTitleName());
        }
    }

    /**
     * Asks the recruitment search for jobs matching this company and title. The count comes from
     * results_count and falls back to the length of the "alternative" array when that is 0; for
     * example, results_count 0 with 4 alternatives gives 4. A count of 0 or a failed request
     * leaves recruitmentText untouched.
     */
    void checkRecruitment(final String companyName, final String titleName) {
        AjaxLoader.get(this, null, null, Urls.searchRecruitment(companyName, titleName),
                new AjaxLoader.Callback() {

                    @Override
                    public void onAjaxSuccess(JSONObject json) {
                        int count = JsonParser.optInteger(json, "results_count", 0);
                        if (count == 0) {
                            JSONArray array = json.optJSONArray("alternative");
                            if (array != null) {
                                count = array.length();
                            }
                        }
                        // The header may not exist yet if this response comes back before the
                        // first topic detail.
                        if (count > 0 && detailView != null) {
                            detailView.recruitmentText.setVisibility(View.VISIBLE);
                            detailView.recruitmentText.setText("有" + count + "个工作机会比该职位工资高");
                            detailView.recruitmentText.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The click opens an exact search with the same company and
                                    // title that produced the count.
                                    ExactRecruitmentSearchParams params = new ExactRecruitmentSearchParams(
                                            companyName, titleName);
                                    RecruitmentSearchResultActivity_.intent(TopicDetailActivity.this)
                                            .exactRecruitmentSearchParams(params).start();
                                    StatHelper.onEvent(getActivity(), "topic.detail.recruitment.click");
                                }
                            });

                            StatHelper.onEvent(getActivity(), "topic.detail.recruitment.shown");
                        }
                    }

                    @Override
                    public void beforeAjax() {
                    }

                    @Override
                    public void afterAjax(AjaxLoader.AjaxTask task) {
                    }

                    @Override
                    public void onAjaxFailure(int code, JSONObject json, String body) {
                    }
                });
    }

    /**
     * Can run on every detail response. The header, menu, avatar generator and like actor are each
     * created only on the first call with a topic, and later calls rebind the menu state and
     * refresh the header.
     */
    void fillTopicInfo() {
        if (topic != null) {
            // Registering the topic lets onResume look it up by id and copy back dynamic fields
            // updated in the cache.
            TopicCache.getInstance().add(topic);

            if (detailView == null) {
                detailView = TopicDetailHeader_.build(this);
                // ListView on older Android versions only accepts header views while no adapter is
                // set, hence the detach and reattach around addHeaderView.
                slhListView.setAdapter(null);
                slhListView.addHeaderView(detailView);
                slhListView.setAdapter(adapter);
            }

            // A pending scroll request is kept, and opening from the subscribed list adds one.
            // Only onAjaxSuccess clears it.
            shouldScrollBottom = shouldScrollBottom || "subscribed".equals(fr);

            if (topicDetailMenu == null) {
                topicDetailMenu = TopicDetailMenu_.build(this);
            }
            // setHasFav only stores the state, so update must follow to refresh the menu's icon
            // and label.
            topicDetailMenu.bindTitleBar(titlebar);
            topicDetailMenu.setHasFav(topic.getFav());
            topicDetailMenu.update();
            topicDetailMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int id = v.getId();
                    // Both menu items close the popup before acting, and ids other than the two
                    // items do nothing further.
                    topicDetailMenu.hidePopup();

                    switch (id) {
                        case R.id.mniFav:
                            onClickFav();
                            break;
                        case R.id.mniShare:
                            onClickShare();
                            break;
                    }
                }
            });

            if (avatar == null) {
                avatar = new TopicReplyAvatar(topic.getTopicId().hashCode());
            }

            if (topicLikeActor == null) {
                // Needs detailView, which was created above in this same call on the first pass.
                topicLikeActor = new TopicLikeActor(this, topic, detailView.likeCount, true);
                topicLikeActor.setLikedCallback(new Callback1<Boolean>() {
                    @Override
                    public void callback(Boolean liked) {
                        // A like switches the menu to the followed state; an unlike leaves the
                        // menu unchanged, and topic's own fav field is not touched here.
                        if (liked) {
                            topicDetailMenu.setHasFav(true);
                            topicDetailMenu.update();
                        }
                    }
                });
            }

            updateHeaderUI();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Drops this screen's topic from the cache while the screen is stopped.
        TopicCache.getInstance().remove(topic);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (topic != null) {
            // When the cache holds an entry for this id, its dynamic fields are copied into this
            // instance and the header is refreshed.
            Topic refTopic = TopicCache.getInstance().get(topic.getTopicId());
            if (refTopic != null) {
                TopicParser.copyDynamicFields(refTopic, topic);

                fillTopicInfo();
            }
        }
    }

    /**
     * Requires detailView and topicLikeActor, so it must only run after fillTopicInfo has handled
     * a non-null topic.
     */
    private void updateHeaderUI() {
        adapter.notifyDataSetChanged();

        detailView.bind(topic, false);
        topicLikeActor.update();
    }

    @Click
    void answer() {
        // The request code is matched in onActivityResult, where only RESULT_OK triggers a
        // scrolling reload.
        AnswerActivity_.intent(this).topic(topic).startForResult(10019);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10019 && resultCode == RESULT_OK) {
            shouldScrollBottom = true;
            reload();
        }
    }

    /**
     * Empty input shows a prompt and refocuses the field, while a post already in flight makes
     * further taps no-ops. On success, the server's replies_count wins. If that field is absent or
     * not an int, the local count is incremented instead, so 5 becomes 6.
     */
    @Click
    void submitReply() {
        String content = text.getText().toString();
        if (TextUtils.isEmpty(content)) {
            NetworkAccessor.showMessage(this, "请输入内容");
            UIHelper.focusTo(text);
        } else if (!submittingReply) {
            submittingReply = true;

            AjaxLoader.AjaxBody body = new AjaxLoader.AjaxBody();
            body.put("content", content);
            body.put("action", "回");

            AjaxLoader.post(this, Urls.replyTopic(topic.getTopicId()), body, new AjaxLoader.Callback() {

                @Override
                public void onAjaxSuccess(JSONObject json) {
                    NetworkAccessor.showMessage(TopicDetailActivity.this, "发表成功");
                    text.setText("");
                    AppUtils.hideKeyboard(TopicDetailActivity.this);

                    shouldScrollBottom = true;

                    if (topic != null) {
                        if (json.has("replies_count")) {
                            try {
                                int repliesCount = json.getInt("replies_count");
                                topic.setRepliesCount(repliesCount);
                            } catch (JSONException e) {
                                ErrorHandler.handle(e);
                                topic.setRepliesCount(topic.getRepliesCount() + 1);
                            }
                        } else {
                            topic.setRepliesCount(topic.getRepliesCount() + 1);
                        }
                        // Replying marks the topic as followed locally. The change is saved in
                        // TopicStore and TopicCache so other screens see it.
                        topic.setFav(true);
                        TopicStore.getInstance().update(topic);
                        TopicCache.getInstance().update(topic);
                        updateHeaderUI();
                    }

                    topicDetailMenu.setHasFav(true);
                    topicDetailMenu.update();

                    // Reloads the detail so the new reply appears; shouldScrollBottom, set above,
                    // makes that load scroll to the end.
                    reload();
                }

                @Override
                public void beforeAjax() {
                    loadingProgressbar.show();
                }

                @Override
                public void afterAjax(AjaxLoader.AjaxTask task) {
                    loadingProgressbar.hide();
                    // The flag is cleared in afterAjax rather than in onAjaxSuccess or
                    // onAjaxFailure.
                    submittingReply = false;
                }

                @Override
                public void onAjaxFailure(int code, JSONObject json, String body) {
                    NetworkAccessor.showMessage(TopicDetailActivity.this, "发表失败: " + code);
                }
            });
        }
    }

    /**
     * Rebuilds the reply list from scratch on each detail response, clearing the adapter first. A
     * topic is parsed from the JSON only when none was passed in, and if that parse yields nothing
     * the method returns with the list empty and the panels hidden.
     */
    @Override
    protected void onAjaxSuccess(JSONObject json) {
        adapter.clear();

        try {
            if (topic == null) {
                topic = TopicParser.convert(json).orNull();
            }
            if (topic == null) {
                return;
            }
            // A missing "like" or "replies_count" throws here, which skips the count updates.
            // fillTopicInfo still runs and replies are still parsed below.
            int like = json.getInt("like");
            int repliesCount = json.getInt("replies_count");

            // A "yes" or "true" string means not followed, and any other non-null value means
            // followed. An absent or null field keeps the current fav value, e.g. the one from the
            // passed-in Topic.
            if (json.has("ignored") && !json.isNull("ignored")) {
                String ignored = json.getString("ignored");
                boolean bIgnored = "yes".equals(ignored) || "true".equals(ignored);
                topic.setFav(!bIgnored);
            }

            topic.setLike(like);
            topic.setRepliesCount(repliesCount);
            TopicStore.getInstance().update(topic);
            TopicCache.getInstance().update(topic);

            fillTopicInfo();
        } catch (JSONException e) {
            ErrorHandler.handle(e);
            fillTopicInfo();
        }

        // Runs after either branch above, where topic is non-null and fillTopicInfo has created
        // the menu.
        topicDetailMenu.setHasFav(topic.getFav());
        topicDetailMenu.update();

        try {
            JSONArray array = json.getJSONArray("replies");
            // An empty owner id is treated as "0", meaning a guest, and then no reply is flagged
            // as the owner's, even a reply whose user id is also "0".
            String masterId = topic.getUserId();
            if (TextUtils.isEmpty(masterId)) {
                masterId = "0";
            }
            final boolean masterIsNotGuest = !"0".equals(masterId);

            // Empty mode must be off before rows are added, because in empty mode getCount returns
            // 1 and hasReply below would be true for an empty list.
            adapter.setEmptyMode(false);

            for (int i = 0, len = array.length(); i < len; i++) {
                JSONObject item = array.getJSONObject(i);
                TopicReply reply = TopicReply.parse(item);
                reply.setMaster(masterIsNotGuest && masterId.equals(reply.getUserId()));

                int code = avatar.createAvatarCode(reply.getUserId());
                reply.setAvatarCode(code);

                adapter.getList().add(reply);
            }

            boolean hasReply = adapter.getCount() > 0;
            adapter.setEmptyMode(!hasReply);

            // The share button, hidden in afterViews, becomes visible only once a reply list has
            // been parsed.
            titlebar.showShareButton(null, null);
            // type 3 is a question topic, answered in a separate screen
            if (topic.getTopicType() == 3) {
                answerBtn.setVisibility(View.VISIBLE);
            } else {
                replyPnl.setVisibility(View.VISIBLE);
            }

            // Scrolls only when rows exist, otherwise the pending request stays set for a later
            // load.
            if (hasReply && shouldScrollBottom) {
                shouldScrollBottom = false;
                delayScrollBottom();
            }
        } catch (JSONException e) {
            ErrorHandler.handle(e);
        }
    }

    /**
     * Toggles relative to the menu's current state, not topic.getFav. The body sends ignore 0 to
     * follow and 1 to unfollow, and local state changes only in onAjaxSuccess.
     */
    void onClickFav() {
        if (!sendingFav) {
            sendingFav = true;
            final boolean fav = !topicDetailMenu.isHasFav();

            AjaxLoader.AjaxBody body = new AjaxLoader.AjaxBody();
            body.put("ignore", fav ? 0 : 1);

            AjaxLoader.post(this, Urls.favTopic(topic.getTopicId()), body, new AjaxLoader.Callback() {
                @Override
                public void onAjaxSuccess(JSONObject json) {
                    topic.setFav(fav);
                    TopicStore.getInstance().update(topic);
                    TopicCache.getInstance().update(topic);

                    topicDetailMenu.setHasFav(fav);
                    topicDetailMenu.update();

                    NetworkAccessor.showMessage(TopicDetailActivity.this, fav ? "关注成功，有新评论会提醒您"
                            : "取消关注成功，不会再提醒您有新评论");
                }

                @Override
                public void beforeAjax() {
                }

                @Override
                public void afterAjax(AjaxLoader.AjaxTask task) {
                    sendingFav = false;
                }

                @Override
                public void onAjaxFailure(int code, JSONObject json, String body) {
                    NetworkAccessor.showMessage(TopicDetailActivity.this, (fav ? "关注" : "取消关注") + "失败:" + code);
                }
            });
        }
    }

    /**
     * Captures the current screen as a bitmap first. Type 3 shares as a question with its content,
     * type 2 as an event, and any other type as a topic with salary, company, title and content.
     */
    private void onClickShare() {
        Bitmap map = BitmapHelper.capture(this);
        ShareDialog.SharePolice police = null;
        if (topic.getTopicType() == 3) {
            police = new ShareManager.QuestionTopic(topic.getTopicId(), topic.getCompanyName(), topic.getContent());
        } else if (topic.getTopicType() == 2) {
            police = new ShareManager.Event(topic.getCompanyName(), topic.getEventName());
        } else {
            police = new ShareManager.Topic(topic.getSalary(), topic.getCompanyName(), topic.getTitleName(),
                    topic.getContent());
        }
        new ShareDialog(this, agentHolder).setBitmap(map).setFromPage("topDetail").setPolice(police).show();
    }

    /**
     * AndroidAnnotations runs this 100 ms later on a background thread. It is called only when
     * replies exist and a scroll was pending.
     */
    @Background(delay = 100)
    void delayScrollBottom() {
        ScrollTop.scrollBottom(slhListView);
    }

    @Override
    public void reload() {
        // Uses the topic's own id once a topic exists, and the topicId extra before that.
        ajax(Urls.topicDetail(topic == null ? topicId : topic.getTopicId()));
    }

    /**
     * Reply list keyed by reply id through UniqueListAdapter. Every row shares a single sticky
     * header, the TopicFloatBar, because getHeaderId returns 0 for every position.
     */
    private class Adapter extends UniqueListAdapter<TopicReply, TopicReplyItem>
            implements StickyListHeadersAdapter {

        /**
         * Fixed when the adapter is created and passed to each row bind as the reference time, so
         * reloads do not move it.
         */
        private final long currentTime = System.currentTimeMillis();

        /**
         * When true the list reports exactly one row, the placeholder inflated in getView.
         */
        private boolean emptyMode = false;

        protected Adapter(Context context) {
            super(context);
        }

        @Override
        protected Object getUniqueId(TopicReply object) {
            return object.getId();
        }

        @Override
        protected void bindView(int position, TopicReplyItem view, TopicReply data) {
            view.bind(topic, data, currentTime);
        }

        @Override
        protected TopicReplyItem newView(Context context) {
            return TopicReplyItem_.build(context);
        }

        @Override
        public View getHeaderView(int position, View convertView, ViewGroup parent) {
            TopicFloatBar bar;

            // Reuses the recycled header view when it already is a float bar.
            if (convertView instanceof TopicFloatBar) {
                bar = (TopicFloatBar) convertView;
            } else {
                bar = TopicFloatBar_.build(TopicDetailActivity.this);
            }

            if (topic != null) {
                bar.bind(topic, "home".equals(fr) || "subscribed".equals(fr)
                        || "recommend".equals(fr));
            }

            return bar;
        }

        @Override
        public long getHeaderId(int position) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewgroup) {
            // In empty mode position 0 is a fresh placeholder view, inflated without a parent and
            // never recycled.
            if (emptyMode && i == 0) {
                return getLayoutInflater().inflate(R.layout.item_topic_reply_empty, null);
            }

            return super.getView(i, view, viewgroup);
        }

        @Override
        protected boolean isTheSameView(View v) {
            return v instanceof TopicReplyItem;
        }

        @Override
        public int getCount() {
            return emptyMode ? 1 : super.getCount();
        }

        public void setEmptyMode(boolean val) {
            // Notifies immediately, since getCount depends on this flag.
            emptyMode = val;
            notifyDataSetChanged();
        }

    }
}
