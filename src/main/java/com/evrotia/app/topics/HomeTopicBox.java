/*
 * Shows one topic on the home screen from a JSON object. The box starts hidden outside the layout
 * editor. bind hides it again for null input; otherwise it parses the JSON, binds any parsed topic
 * under the "home" label and shows the box.
 */
package com.evrotia.app.topics;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.common.base.Optional;
import com.evrotia.app.db.Topic;

import org.json.JSONObject;

public class HomeTopicBox extends TopicListItem {

    public HomeTopicBox(Context context) {
        super(context);
    }

    public HomeTopicBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void afterViews() {
        if (!isInEditMode()) {
            setVisibility(View.GONE);
        }
    }

    public void bind(JSONObject json) {
        if (json != null) {
            Optional<Topic> opt = TopicParser.convert(json);
            if (opt.isPresent()) {
                Topic t = opt.get();
                bind(t, true, "home", true);
            }
            // This line runs even when parsing yields no topic.
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
        }
    }

    @Override
    protected void buildReplies(Topic event) {

    }

}
