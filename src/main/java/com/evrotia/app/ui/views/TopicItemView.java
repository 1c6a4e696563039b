/*
 * Card for one subscription. bind keeps the subscription and fills the avatar, company, optional
 * title, salary, content and updated marker from its topic. A click clears the updated state,
 * hides the marker and opens the topic detail screen. adjustHeight makes the self view half the
 * screen width tall.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrotia.app.activities.TopicDetailIntentBuilder;
import com.evrotia.app.db.Comment;
import com.evrotia.app.job.Subscription;
import com.evrotia.app.ui.action.AvatarHelper;
import com.evrotia.app.utils.HtmlFormatUtil;
import com.evrotia.app.utils.ScreenUtils;

public class TopicItemView extends FrameLayout {

    /**
     * Placeholder tint passed to AvatarHelper.setTintedAvatar.
     */
    private static int placeholderColor = Color.parseColor("#cacaca");
    private com.evrotia.app.job.Subscription item;

    TextView contentView;
    TextView companyView;
    TextView salaryView;
    TextView titleView;
    ImageView iconView;
    View newIconView;
    View selfView;

    public TopicItemView(Context context) {
        super(context);
    }

    public void bind(Subscription favTopic) {
        this.item = favTopic;
        Comment topic = favTopic.getItem();
        AvatarHelper.setTintedAvatar(iconView, topic, placeholderColor);
        companyView.setText(topic.getCompanyName());
        // The title shows only when it is non-empty and the topic's type is not 3; otherwise it is
        // removed from the layout with GONE.
        if (!TextUtils.isEmpty(topic.getTitleName()) &&
                topic.getType() != 3) {
            titleView.setText(topic.getTitleName());
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }
        // A negative salary shows nothing; zero or more is formatted by formatNumberDigits with 1
        // as its second argument.
        salaryView.setText(HtmlFormatUtil.fromHtml(topic.getSalary() >= 0 ?
                HtmlFormatUtil.formatNumberDigits(topic.getSalary(), 1) : ""));
        contentView.setText(HtmlFormatUtil.fromHtml(topic.getContent()));
        newIconView.setVisibility(favTopic.isUpdated() ? VISIBLE : GONE);
    }

    void adjustHeight() {
        // Example: a 1080 px wide screen gives a 540 px tall self view. setLayoutParams is called
        // again so the new height gets laid out.
        int height = (int) (ScreenUtils.getScreenWidth(getContext()) / 2.0f);
        selfView.getLayoutParams().height = height;
        selfView.setLayoutParams(selfView.getLayoutParams());
    }

    void onClick() {
        // bind must have run first, since item is read here.
        item.setUpdated(false);
        newIconView.setVisibility(View.GONE);
        new TopicDetailIntentBuilder(getContext())
                .setTopic(item.getItem())
                .setShowOtherTopicOfCurrentCompany(true)
                .setShouldScrollBottom(true)
                .start();
    }
}
