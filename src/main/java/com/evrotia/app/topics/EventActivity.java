/*
 * Shows the topics of one event, with its name in the title bar and a button to write a new topic
 * for it. afterViews checks the event, then adds a TopicListFragment for eventId with a header
 * view and activates it.
 */
package com.evrotia.app.topics;

import android.text.TextUtils;
import android.util.Log;

import com.evrotia.app.R;
import com.evrotia.app.common.FragmentBaseActivity;
import com.evrotia.app.common.TitleBar;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.home_activity_list)
public class EventActivity extends FragmentBaseActivity {

    @Extra
    String eventId;

    @Extra
    TopicSpecial event;

    @ViewById
    TitleBar titleBar;

    private TopicListFragment eventTopics;

    @AfterViews
    void afterViews() {
        // An event whose text form or name is empty is logged and the screen closes without
        // building the list.
        if (TextUtils.isEmpty(event.toString())
                || TextUtils.isEmpty(event.name)) {
            Log.e(EventActivity.class.getName(), "eventId及eventName不能为空");
            finish();
            return;
        }
        titleBar.setTitle(event.name);
        // The fragment is keyed by the eventId extra, while the title and new topics use the event
        // object.
        eventTopics = TopicListFragment_.builder().injectHeaderView(true)
                .eventId(eventId).build();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.topics_fragment_container, eventTopics).commit();
        eventTopics.setActive();
    }

    @Click
    void addTopic() {
        // The new topic is tied to the event only, with no company or title.
        new TopicEditActivity_.IntentBuilder_(this).companyId(null).titleId(null)
                .event(event).start();
    }
}
