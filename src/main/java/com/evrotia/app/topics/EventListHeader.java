/*
 * Header view for an event list that shows an optional vote box and background image taken from a
 * JSON object.
 */
package com.evrotia.app.topics;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evrotia.app.R;
import com.evrotia.app.home.VoteBox;
import com.evrotia.app.utils.UIHelper;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EViewGroup(R.layout.topic_event_header)
public class EventListHeader extends LinearLayout {

    @ViewById ImageView image;
    @ViewById VoteBox voteBox;

    public EventListHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(JSONObject json) {
        // Null input, a missing "vote" object, a missing "info" object or an empty "background"
        // each leaves the matching view unchanged.
        if (json != null) {
            // Bind Vote
            JSONObject vote = json.optJSONObject("vote");
            if (vote != null) {
                voteBox.bind(vote);
            }
            // Bind Image
            JSONObject info = json.optJSONObject("info");
            if (info != null) {
                // The image is loaded only when info holds a non-empty background URL.
                String imageUrl = info.optString("background");
                if (!TextUtils.isEmpty(imageUrl)) {
                    UIHelper.loadImage(image, imageUrl, 0);
                }
            }
        }
    }
}
