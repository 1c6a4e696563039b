/*
 * Header view for the topic detail list: bind fills avatar, company, title, salary, subtitle and
 * content from a Topic and loads its thumbnail. Thumbnail state is kept in two fields,
 * currentImageUrl for the image the view should show and loadingImageUrl for the one in flight or
 * already set from cache. A cached bitmap is set at once, an uncached one is fetched after a short
 * delay, and results for a URL no longer current are dropped. Tapping the thumbnail opens the
 * image viewer.
 */
package com.evrotia.app.topics;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.callback.AjaxStatus;
import com.androidquery.callback.BitmapAjaxCallback;
import com.evrotia.app.R;
import com.evrotia.app.common.animation.ActivityAnimation;
import com.evrotia.app.db.Topic;
import com.evrotia.app.network.AQuery;
import com.evrotia.app.network.Urls;
import com.evrotia.app.utils.HtmlText;
import com.evrotia.app.utils.TimeUtils;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.UiThread;

import java.util.regex.Pattern;

@EViewGroup(R.layout.item_topic_detail_header)
public class TopicDetailHeader extends LinearLayout {

    /**
     * Matches runs of three or more digits; in question topics the first such run is wrapped in a
     * coloured font tag with a leading symbol.
     */
    private static final Pattern numberPattern = Pattern.compile("\\d{3,}");

    protected Topic topic;

    protected ImageView thumb;

    protected TextView text;

    protected ImageView icon;

    protected TextView title;

    protected TextView company;

    protected TextView salary;

    protected TextView subText;

    protected RelativeLayout iconBox;

    protected TextView likeCount;

    /**
     * Package-private so TopicDetailActivity can show it and set its text and click handler.
     */
    TextView recruitmentText;

    /**
     * Minimum content height used only when the topic has no thumbnail.
     */
    protected int topicContentHeightMin;

    protected AQuery aq;

    /**
     * Target width handed to the bitmap loader for the thumbnail.
     */
    protected int picMaxSize;

    protected String currentImageUrl;

    protected String loadingImageUrl;

    protected TopicLikeActor topicLikeActor;

    /**
     * AQuery is skipped in edit mode, so image loading works only at runtime.
     */
    public TopicDetailHeader(Context context) {
        super(context);

        if (!isInEditMode()) {
            aq = new AQuery(getContext());
        }
    }

    public TopicDetailHeader(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (!isInEditMode()) {
            aq = new AQuery(getContext());
        }
    }

    @Override
    protected void onFinishInflate() {
        likeCount = (TextView) findViewById(R.id.likeCount);
        company = (TextView) findViewById(R.id.company);
        title = (TextView) findViewById(R.id.title);
        salary = (TextView) findViewById(R.id.salary);
        text = (TextView) findViewById(R.id.text);
        subText = (TextView) findViewById(R.id.subText);
        thumb = (ImageView) findViewById(R.id.thumb);
        icon = (ImageView) findViewById(R.id.icon);
        iconBox = (RelativeLayout) findViewById(R.id.iconBox);
        recruitmentText = (TextView) findViewById(R.id.recruitmentText);
        topicContentHeightMin = getResources().getDimensionPixelSize(R.dimen.topic_content_height_min);
        picMaxSize = getResources().getDimensionPixelSize(R.dimen.activity_topic_detail_pic_max);
        super.onFinishInflate();
    }

    @Click
    void clickThumb() {
        if (topic != null && topic.getPicUrl() != null) {
            ImageViewerActivity_.intent(getContext())
                    .picUrl(topic.getPicUrl())
                    .thumbUrl(topic.getPicThumbUrl())
                    .start();
            // Assumes the header lives in an Activity context, because of this cast.
            ActivityAnimation.scaleEnter((Activity) getContext());
        }
    }

    /**
     * Runs on the UI thread 80 ms later and loads only if the URL is still current and not already
     * loading. For example, if bind switches to another topic within those 80 ms, this call does
     * nothing.
     */
    @UiThread(delay = 80)
    void delayLoadThumb(String fullUrl) {
        if (fullUrl.equals(currentImageUrl) && !fullUrl.equals(loadingImageUrl)) {
            loadingImageUrl = fullUrl;

            BitmapAjaxCallback callback = new BitmapAjaxCallback() {
                @Override
                protected void callback(String url, ImageView iv, Bitmap bm, AjaxStatus status) {
                    // the load has finished, so a later bind may start it again
                    if (url.equals(loadingImageUrl)) {
                        loadingImageUrl = null;
                    }
                    // ignore results for an image that is no longer shown
                    if (url.equals(currentImageUrl)) {
                        super.callback(url, iv, bm, status);
                    }
                }
            };

            callback.targetWidth(picMaxSize);
            callback.memCache(true);
            callback.fileCache(true);
            callback.fallback(R.drawable.img_failed);
            callback.url(fullUrl);

            aq.id(thumb).image(callback);
        }
    }

    /**
     * Expects a non-null topic and an inflated view. With showCityOrEventName false the subtitle
     * shows the time since the comment; otherwise it shows the event name, or the city when there
     * is none.
     */
    public void bind(Topic mTopic, boolean showCityOrEventName) {
        this.topic = mTopic;

        TopicAvatar.setAvatar(icon, topic);

        company.setText(topic.getCompanyName());

        // Question topics, type 3, always hide the title and centre the avatar box vertically.
        if (!TextUtils.isEmpty(topic.getTitleName()) && topic.getTopicType() != 3) {
            title.setVisibility(View.VISIBLE);
            title.setText(topic.getTitleName());
            iconBox.setGravity(Gravity.TOP);
        } else {
            title.setVisibility(View.GONE);
            iconBox.setGravity(Gravity.CENTER_VERTICAL);
        }

        // A negative salary shows as empty text.
        salary.setText(HtmlText.html(topic.getSalary() >= 0 ? HtmlText.salary(topic.getSalary()) : ""));

        if (showCityOrEventName) {
            if (!TextUtils.isEmpty(topic.getEventName())) {
                subText.setText(topic.getEventName());
            } else {
                subText.setText(topic.getCity());
            }
        } else {
            subText.setText(TimeUtils.formatDiffTime(topic.getCommentTime(), System.currentTimeMillis()));
        }

        if (getContext() instanceof TopicDetailActivity) {
            // Content is effectively unlimited in lines only when the header sits inside
            // TopicDetailActivity.
            text.setMaxLines(9999);
        }

        String picThumbUrl = topic.getPicThumbUrl();
        if (TextUtils.isEmpty(picThumbUrl)) {
            thumb.setVisibility(View.GONE);
            text.setMinimumHeight(topicContentHeightMin);
            currentImageUrl = null;
            loadingImageUrl = null;
        } else {
            text.setMinimumHeight(1);
            // The failure image stays as a placeholder until the load finishes.
            thumb.setImageResource(R.drawable.img_failed);
            thumb.setVisibility(View.VISIBLE);

            currentImageUrl = Urls.normalize(picThumbUrl);
            Bitmap bitmap = aq.getCachedImage(currentImageUrl);
            if (bitmap == null) {
                delayLoadThumb(currentImageUrl);
            } else {
                // Marking the cached URL as loading makes any pending delayLoadThumb for the same
                // URL skip its network load.
                loadingImageUrl = currentImageUrl;
                thumb.setImageBitmap(bitmap);
            }
        }

        if (topic.getTopicType() == 3) {
            // For example, content "offer 15000 monthly" gets "15000" wrapped in the highlight;
            // only the first run is replaced.
            text.setText(HtmlText
                    .html(numberPattern
                            .matcher(topic.getContent())
                            .replaceFirst(
                                    " <font color='#f26522'><small>\uffe5</small>$0</font> ")));
        } else {
            text.setText(HtmlText.html(topic.getContent()));
        }
    }

}
