/*
 * Shows one Comment record as a card with several parts: a header (avatar, salary, company,
 * title), content text with an optional thumbnail, a like count and a sub-line. Child views are
 * looked up once after inflation and kept in fields. bind then fills them, calling bindContent
 * before bindHeader and setting the remaining texts itself. Header views are each null-checked, so
 * a layout may leave them out. The content, thumbnail, like-count and sub-text views are used
 * directly and must exist in the inflated layout.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrotia.app.bgz.R;
import com.evrotia.app.db.Comment;
import com.evrotia.app.net.ApiUrls;
import com.evrotia.app.ui.action.AvatarHelper;
import com.evrotia.app.utils.DateFormatUtils;
import com.evrotia.app.utils.HtmlFormatUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SimpleTopicView extends LinearLayout {
    /**
     * Matches a run of three or more digits. bind replaces only the first match, so in "8000 or
     * 9000" only 8000 is wrapped.
     */
    private static final Pattern digitsPattern = Pattern.compile("\\d{3,}");
    public TextView likeCount;
    TextView contentText;
    private ImageView thumb;
    private TextView company;
    private TextView title;
    private ImageView icon;
    private RelativeLayout iconBox;
    private TextView subText;
    private TextView salary;
    private boolean inflated = false;

    public SimpleTopicView(Context context, int layoutId) {
        super(context);

        inflate(getContext(), layoutId, this);
        // Calls onFinishInflate directly so the children are looked up right after the layout is
        // added. The inflated flag stops a repeated call from doing the lookup again.
        onFinishInflate();
    }

    public SimpleTopicView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void bindHeader(Comment record) {
        if (icon != null) {
            AvatarHelper.setAvatar(icon, record);
        }
        if (salary != null) {
            // A negative salary shows as empty text. Zero and above are formatted, so a salary of
            // 0 still appears.
            salary.setText(HtmlFormatUtil.fromHtml(
                    record.getSalary() >= 0 ? HtmlFormatUtil.formatMoney(record.getSalary()) : ""));

        }
        if (company != null) {
            company.setText(record.getCompanyName());
        }

        // The title is hidden when it is blank or the record type is 3. The icon box is then
        // centred vertically instead of aligned to the top.
        if (TextUtils.isEmpty(record.getTitleName()) || record.getType() == 3) {
            if (title != null) {
                title.setVisibility(View.GONE);
            }
            if (iconBox != null) {
                iconBox.setGravity(Gravity.CENTER_VERTICAL);
            }
        } else {
            if (title != null) {
                title.setVisibility(View.VISIBLE);
                title.setText(record.getTitleName());
            }
            if (iconBox != null) {
                iconBox.setGravity(Gravity.TOP);
            }
        }

        // 如果公司和职位均为空，则隐藏整个 header
        View header = findViewById(R.id.topicHeader);
        if (header != null && TextUtils.isEmpty(record.getCompanyName()) &&
                TextUtils.isEmpty(record.getTitleName())) {
            header.setVisibility(View.GONE);
        } else if (header != null) {
            header.setVisibility(View.VISIBLE);
        }
    }

    private void bindContent(Comment record) {
        String thumbUrl = record.getPicThumbUrl();
        // Without a thumbnail the text keeps the topicContentHeightMin minimum height. With one,
        // the minimum drops to 1 px and the image decides the card height.
        if (TextUtils.isEmpty(thumbUrl)) {
            contentText.setMinHeight(getResources()
                    .getDimensionPixelSize(R.dimen.topicContentHeightMin));

            thumb.setVisibility(View.GONE);
        } else {
            contentText.setMinHeight(1);

            thumb.setVisibility(View.VISIBLE);

            // Waits 200 ms before loading and caches images in memory. topic_pic_fallback is shown
            // both for an empty URL and on a failed load.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                            .delayBeforeLoading(200).cacheInMemory(true)
                            .showImageForEmptyUri(R.drawable.topic_pic_fallback)
                            .showImageOnFail(R.drawable.topic_pic_fallback)
                            .build();

            ImageLoader.getInstance().displayImage(ApiUrls.resolveUrl(thumbUrl), thumb, options,
                    new TopicImageListener(this, record));
        }

    }

    public void bind(Comment record, boolean isHot) {
        bindContent(record);
        bindHeader(record);

        likeCount.setText(String.valueOf((record.getLikeCount())));

        // 类型为 3 时，将第一个三位以上的数字高亮显示为金额
        if (record.getType() == 3) {
            Matcher matcher = digitsPattern.matcher(record.getContent());
            // Puts a small currency sign before the matched number inside a coloured font tag
            // before HTML parsing. For example, "pay 8000" becomes "pay  <font
            // ...><small>￥</small>8000</font> ". Content without such a run passes through
            // unchanged.
            contentText.setText(HtmlFormatUtil.fromHtml(
                    matcher.replaceFirst(" <font color='#f26522'><small>￥</small>$0</font> ")));
        } else {
            contentText.setText(HtmlFormatUtil.fromHtml(record.getContent()));
        }

        // Hot items show the activity, or the city when the activity is empty. Other items show
        // the comment time relative to now.
        if (isHot) {
            if (!TextUtils.isEmpty(record.getActivity())) {
                subText.setText(record.getActivity());
            } else {
                subText.setText(record.getCity());
            }
        } else {
            subText.setText(DateFormatUtils.relativeTime(record.getCommentTime(), System.currentTimeMillis()));
        }
    }

    protected void findViews() {
        likeCount = (TextView) findViewById(R.id.likeCount);
        contentText = (TextView) findViewById(R.id.text);
        subText = (TextView) findViewById(R.id.subText);
        thumb = (ImageView) findViewById(R.id.thumb);
        company = (TextView) findViewById(R.id.company);
        title = (TextView) findViewById(R.id.title);
        salary = (TextView) findViewById(R.id.salary);
        icon = (ImageView) findViewById(R.id.icon);
        iconBox = (RelativeLayout) findViewById(R.id.iconBox);
    }

    @Override
    protected void onFinishInflate() {
        if (!inflated) {
            // super.onFinishInflate runs only on the first call, together with the view lookup.
            super.onFinishInflate();
            inflated = true;
            findViews();
        }
    }
}
