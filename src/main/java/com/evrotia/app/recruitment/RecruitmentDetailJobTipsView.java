/*
 * A tips strip for the detail pages. It starts hidden and is shown only while bound to non-null
 * text.
 */
package com.evrotia.app.recruitment;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EView;
import org.androidannotations.annotations.ViewById;

@EView
public class RecruitmentDetailJobTipsView extends FrameLayout {

    @ViewById
    TextView text;

    public RecruitmentDetailJobTipsView(Context context) {
        super(context);
    }

    public RecruitmentDetailJobTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecruitmentDetailJobTipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The four-argument FrameLayout constructor exists from API 21, hence the annotation.
     */
    @TargetApi(21)
    public RecruitmentDetailJobTipsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @AfterViews
    void afterViews() {
        // Stays hidden until bind supplies text.
        setVisibility(GONE);
    }

    public void bind(Spanned html) {
        // Null is how the fragments signal that there is no tip.
        if (html == null) {
            setVisibility(GONE);
        } else {
            text.setText(html);
            setVisibility(VISIBLE);
        }
    }
}
