/*
 * Base for both detail tabs. It stores the last bound RecruitmentDetail. Only when both the views
 * and the data exist does it let the subclass fill its fields, bind the tips text and reveal the
 * page. The page stays invisible until that happens.
 */
package com.evrotia.app.recruitment;

import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evrotia.app.common.BaseFragment;
import com.evrotia.app.utils.ScrollTop;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment
public abstract class RecruitmentDetailFragment extends BaseFragment {

    @ViewById
    View pageView;

    @ViewById
    View scrollView;

    @ViewById
    RecruitmentDetailJobTipsView tips;

    private RecruitmentDetail data;

    @AfterViews
    void afterViews() {
        // Keeps the empty layout hidden until updateViews has filled it once.
        pageView.setVisibility(View.INVISIBLE);
    }

    public void bind(RecruitmentDetail data) {
        this.data = data;
        updateViews();
    }

    public void scrollTop() {
        ScrollTop.scrollTop(scrollView);
    }

    @Click
    void tips() {
        if (data != null) {
            onClickTips(data);
        }
    }

    void updateViews() {
        // A bind that arrives before the views are injected only stores the data. Nothing is drawn
        // until a later updateViews runs with both present.
        if (scrollView == null || data == null) {
            return;
        }
        fillViews(data);
        tips.bind(getTipsText(data));
        pageView.setVisibility(View.VISIBLE);
    }

    protected abstract void fillViews(RecruitmentDetail data);

    protected abstract Spanned getTipsText(RecruitmentDetail data);

    protected abstract void onClickTips(RecruitmentDetail data);

    /**
     * `text` and `view` may be the same view, as for headline rows. Null or empty values hide
     * `view`; any other value is trimmed and shown.
     */
    protected static void fillText(TextView text, View view, CharSequence value) {
        if (TextUtils.isEmpty(value)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            text.setText(value.toString().trim());
        }
    }

    protected static String mergeEmptyLines(String input) {
        // The first replace is case-insensitive, so "a  <BR/>b" becomes "a  \nb", and the second
        // then gives "a\nb". Because \s also matches newlines, blank lines collapse too:
        // "a\n\n\nb" becomes "a\nb".
        return TextUtils.isEmpty(input) ? "" : input.replaceAll("(?i)<br\\s*/?>", "\n").replaceAll("\\s+\\n", "\n");
    }
}
