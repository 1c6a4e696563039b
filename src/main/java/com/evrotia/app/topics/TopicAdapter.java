/*
 * List adapter for topics that fills itself page by page from JSON responses and mirrors its
 * contents into the shared TopicCache. Each topic the list accepts is added to the cache once.
 * clear and removeAllRefs release one reference per listed topic, so the cache counts track what
 * this adapter holds.
 */
package com.evrotia.app.topics;

import android.content.Context;
import android.view.View;

import com.google.common.base.Optional;
import com.evrotia.app.common.adapter.UniqueListAdapter;
import com.evrotia.app.common.generic.UniqueList;
import com.evrotia.app.db.Topic;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class TopicAdapter
    extends UniqueListAdapter<Topic, TopicListItem>
    implements TopicListAdapter {

    public TopicAdapter(Context context) {
        super(context);
    }

    @Override
    public void clear() {
        // Must run before super.clear, because it walks the current list to release the cache
        // references.
        removeAllRefs();
        super.clear();
    };

    @Override
    public boolean completeLoading(JSONObject json) {
        boolean isComplete = true;

        if (json != null) {
            JSONArray array = json.optJSONArray("items");
            if (array == null) {
                // some lists use another key name
                array = json.optJSONArray("result");
            }
            if (array != null && array.length() > 0) {
                List<Topic> topics = convertList(array);
                append(topics);
            }
            // Returns true (nothing more to load) when json is null or the array is missing or
            // empty; ten items, for example, give false. A non-empty array whose entries all fail
            // to parse still gives false.
            isComplete = array == null || array.length() == 0;
        }

        return isComplete;
    }

    @Override
    protected TopicListItem convertView(Context context, View convertView) {
        // A recycled view of another type is dropped so that the base adapter builds a new
        // TopicListItem.
        if (!(convertView instanceof TopicListItem)) {
            convertView = null;
        }
        return super.convertView(context, convertView);
    }

    @Override
    protected Object getUniqueId(Topic data) {
        return data.getTopicId();
    }

    @Override
    protected void bindView(int position, TopicListItem view, Topic data) {
        view.bind(data, true, "recommend", true);
    }

    @Override
    protected TopicListItem newView(Context context) {
        return TopicListItem_.build(context);
    }

    private void append(List<Topic> topics) {
        TopicCache topicCache = TopicCache.getInstance();
        UniqueList<Topic> list = getList();
        for (Topic topic : topics) {
            // The topic is counted in the cache only when list.add reports true, which keeps one
            // cache reference per list entry.
            if (list.add(topic)) {
                topicCache.add(topic);
            }
        }
        notifyDataSetChanged();
    }

    private List<Topic> convertList(JSONArray array) {
        ArrayList<Topic> topics = new ArrayList<Topic>();
        if (array != null) {
            int size = array.length();
            for (int i = 0; i < size; i++) {
                JSONObject item = array.optJSONObject(i);
                // Entries that TopicParser cannot convert are skipped.
                Optional<Topic> topic = TopicParser.convert(item);
                if (topic.isPresent()) {
                    topics.add(topic.get());
                }
            }
        }
        return topics;
    }

    public void removeAllRefs() {
        TopicCache topicCache = TopicCache.getInstance();
        for (Topic topic : getList()) {
            topicCache.remove(topic);
        }
    }

}
