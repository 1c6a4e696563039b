/*
 * Shows one TopicSpecial as a tappable block with its name, a participation count label and an
 * image. Tapping the top view opens an event screen for Topic types and a web screen at the
 * event's uri otherwise. bind must run before any tap, because clickSelf reads the bound event.
 * The child view fields are filled in by TopicSpecialView_ once the layout is inflated.
 */
package com.evrotia.app.topics;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrotia.app.R;
import com.evrotia.app.home.WebActivity_;
import com.evrotia.app.topics.TopicSpecial.EventType;
import com.evrotia.app.utils.UIHelper;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.topic_special_view)
public class TopicSpecialView extends RelativeLayout {

    @ViewById(R.id.label)
    TextView label;

    @ViewById(R.id.fg_image)
    ImageView fgImage;

    @ViewById(R.id.text_alter)
    TextView alterText;

    private TopicSpecial event;
    private String currentImageUrl;

    public TopicSpecialView(Context context) {
        super(context);
    }

    public TopicSpecialView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(TopicSpecial event) {
        this.event = event;

        alterText.setText(this.event.name);
        // The image reloads only when the URL changes, so rebinding the same event does not flash
        // the placeholder. The placeholder is set first so an old image is not shown while a new
        // one loads.
        if (currentImageUrl == null || !currentImageUrl.equals(this.event.imageSrc)) {
            currentImageUrl = this.event.imageSrc;
            fgImage.setImageResource(R.drawable.noimage_default);
            UIHelper.loadImage(fgImage, currentImageUrl, null);
        }

        label.setText("参与：" + this.event.commentsCount);
        // Topic entries get the height_90 minimum and all other types get height_78.
        if (this.event.type == EventType.Topic) {
            fgImage.setMinimumHeight(getResources().getDimensionPixelOffset(R.dimen.height_90));
        } else {
            fgImage.setMinimumHeight(getResources().getDimensionPixelOffset(R.dimen.height_78));
        }
    }

    /**
     * This reads the event stored by bind and would fail with a null event before the first bind.
     */
    @Click(R.id.top)
    void clickSelf() {
        if (event.type == EventType.Topic) {
            EventActivity_.intent(getContext())
                    .event(event)
                    .eventId(event.id)
                    .start();
        } else {
            WebActivity_.intent(getContext())
                    .url(event.uri)
                    .start();
        }
    }
}
