/*
 * Paged list of one company's topics, with an optional topic pinned at the top. Callers set
 * companyId, which drives the page URL and the new-topic editor, plus an optional titleId, top
 * topic and excluded id. These must be set before the adapter is created, because addTopTopic
 * reads them at that point. Each parsed item is pushed into TopicStore and TopicCache. onResume
 * copies dynamic fields back from TopicCache into the shown items, and onStop removes those items
 * from the cache.
 */
package com.evrotia.app.topics;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.google.common.base.Optional;
import com.evrotia.app.R;
import com.evrotia.app.common.ListFragment;
import com.evrotia.app.common.adapter.TabAdapter;
import com.evrotia.app.common.generic.Callback1;
import com.evrotia.app.common.generic.Func1;
import com.evrotia.app.db.Topic;
import com.evrotia.app.network.AbstractAjaxLoader;
import com.evrotia.app.network.AjaxLoader;
import com.evrotia.app.network.Urls;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

public class TopicsFragment extends ListFragment<Topic> {

    @ViewById
    View listViewContainer;

    @ViewById
    View footer;

    public TopicsFragment() {
        this.reloadOnResume = false;
        this.forceReloadOnResumeOnce = true;
    }

    private String companyId;
    private String titleId = null;
    private String excludeTopicId = null;
    private Topic topTopic = null;
    private boolean showNewTopicButton = false;
    private String emptyTips = "还没有人点评，赶快来抢沙发";

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setTitleId(String titleId) {
        this.titleId = titleId;
    }

    /**
     * This works before or after view injection. If the footer is not injected yet, afterViews
     * applies the stored flag later.
     */
    public void showNewTopicButton() {
        this.showNewTopicButton = true;
        if (this.footer != null) {
            this.footer.setVisibility(View.VISIBLE);
        }
    }

    public void setExcludeTopicId(String tid) {
        this.excludeTopicId = tid;
    }

    /**
     * A top topic also becomes the excluded id, so the same topic is not listed a second time if
     * the server page contains it. Passing null keeps any earlier exclusion.
     */
    public void setTopTopic(Topic topic) {
        this.topTopic = topic;
        if (topTopic != null) {
            setExcludeTopicId(topTopic.getTopicId());
        }
    }

    @AfterViews
    void afterViews() {
        listViewContainer.setBackgroundColor(getResources().getColor(R.color.background_gray));
        if (showNewTopicButton) {
            footer.setVisibility(View.VISIBLE);
        } else {
            footer.setVisibility(View.GONE);
        }
    }

    @Click
    void addTopic() {
        TopicEditActivity_.intent(getActivity())
            .companyId(companyId)
            .titleId(titleId)
            .start();
    }

    /**
     * Each shown topic that TopicCache still holds gets its dynamic fields refreshed from the
     * cached copy before the list redraws.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getAdapter() != null) {
            getAdapter().forEach(new Callback1<Topic>() {
                @Override
                public void callback(Topic item) {
                    Topic cachedItem = TopicCache.getInstance().get(
                            item.getTopicId());
                    if (cachedItem != null) {
                        TopicParser.copyDynamicFields(cachedItem, item);
                    }
                }
            });
            getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Every shown item is removed from TopicCache when the fragment stops; these are the items
     * added through addTopTopic and create.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (getAdapter() != null) {
            getAdapter().forEach(new Callback1<Topic>() {
                @Override
                public void callback(Topic item) {
                    TopicCache.getInstance().remove(item);
                }
            });
        }
    }

    /**
     * Empty override: a tap on a row does nothing at fragment level.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    protected String getEmptyTips() {
        return emptyTips;
    }

    public void setEmptyTips(String emptyTips) {
        this.emptyTips = emptyTips;
    }

    @Override
    protected TabAdapter<Topic> createNewAdapter(JSONObject json) throws JSONException {
        // The top topic is added before the JSON page is appended, so it stays first in the list.
        TopicsAdapter adapter = new TopicsAdapter(getActivity(), topTopic);
        adapter.addTopTopic();
        adapter.append(json);
        return adapter;
    }

    @Override
    protected AbstractAjaxLoader createAjaxLoader(AjaxLoader.Callback callback) {
        return AbstractAjaxLoader.createCalmLoader(callback);
    }

    @Override
    protected String getUrl(int page) {
        return Urls.companyTopics(companyId, page);
    }

    /**
     * This inner class is non-static because its filter reads the fragment's excludeTopicId field.
     */
    private class TopicsAdapter extends TabAdapter<Topic> {

        private Topic topTopic;

        public TopicsAdapter(Context context, Topic topic) throws JSONException {
            super(context, "comments");
            this.topTopic = topic;
        }

        public void addTopTopic() {
            if (topTopic != null) {
                addItem(topTopic);
                TopicCache.getInstance().add(topTopic);
            }

            // The filter is installed only if an exclusion is set when the adapter is built. It
            // reads excludeTopicId on each call, so later changes to the field take effect.
            if (!TextUtils.isEmpty(excludeTopicId)) {
                setFilter(new Func1<Topic, Boolean>() {
                    @Override
                    public Boolean invoke(Topic item) {
                        return !excludeTopicId.equals(item.getTopicId());
                    }
                });
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TopicListItem view;
            // A recycled row is cast directly, so every row view this adapter produces must be a
            // TopicListItem.
            if (convertView == null) {
                view = TopicListItem_.build(context);
            } else {
                view = (TopicListItem) convertView;
            }
            view.bind((Topic) getItem(position), true, "company", false);
            return view;
        }

        @Override
        public Object getUniqueId(Topic item) {
            return item.getTopicId();
        }

        /**
         * Returns null when the JSON does not convert to a topic. Otherwise it merges the topic
         * into TopicStore, which only affects ids already held there, and then adds and updates it
         * in TopicCache.
         */
        @Override
        public Topic create(JSONObject jo) throws JSONException {
            Optional<Topic> oTopic = TopicParser.convert(jo);
            Topic topic = null;
            if (oTopic.isPresent()) {
                topic = oTopic.get();
                TopicStore.getInstance().update(topic);
                TopicCache.getInstance().add(topic);
                TopicCache.getInstance().update(topic);
            }
            return topic;
        }
    }
}
