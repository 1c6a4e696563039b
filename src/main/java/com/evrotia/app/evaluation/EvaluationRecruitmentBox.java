/*
 * Shows recruitment postings matched to an evaluated salary and job title, and stays hidden until
 * results arrive. bind hides the box, looks up the current location, builds the request URL with
 * city and coordinates when a fix exists, and fetches it. On success a JsonListBuilder turns the
 * "result" array into rows inside listView, and the box becomes visible only if listView then has
 * children. Each row opens the detail screen for its recruitment id. afterViews must run before a
 * response arrives, because it creates the builder that the success callback uses.
 */
package com.evrotia.app.evaluation;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.baidu.location.BDLocation;
import com.evrotia.app.account.LoginBiz;
import com.evrotia.app.common.JsonListBuilder;
import com.evrotia.app.common.LoadingView;
import com.evrotia.app.common.generic.Callback1;
import com.evrotia.app.network.AjaxLoader;
import com.evrotia.app.network.Urls;
import com.evrotia.app.recruitment.Recruitment;
import com.evrotia.app.recruitment.RecruitmentDetailActivity_;
import com.evrotia.app.recruitment.RecruitmentListItemView;
import com.evrotia.app.utils.Background;
import com.evrotia.app.utils.ErrorHandler;
import com.evrotia.app.utils.LocationHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class EvaluationRecruitmentBox extends LinearLayout {
    LinearLayout listView;

    public EvaluationRecruitmentBox(Context context) {
        super(context);
    }

    public EvaluationRecruitmentBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public EvaluationRecruitmentBox(Context context, AttributeSet attrs,
                                    int defStyle) {
        super(context, attrs, defStyle);
    }

    void afterViews() {
        // Each JSON object becomes a RecruitmentListItemView with a background, a click target and
        // bound data.
        builder = new JsonListBuilder<LinearLayout>() {
            @Override
            protected View buildItemView(int position, JSONObject data) {
                RecruitmentListItemView listItemView = new RecruitmentListItemView(getContext());

                final Recruitment recruitment;
                // When parsing fails, the error goes to ErrorHandler and null is returned instead
                // of a view.
                try {
                    recruitment = Recruitment.parse(data);
                } catch (JSONException e) {
                    ErrorHandler.handle(e);
                    return null;
                }

                Background.set(listItemView, 2130838092);

                // recruitment is final so the click listener can read its id; the detail screen
                // opens marked as read.
                listItemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        RecruitmentDetailActivity_.intent(getContext()).
                                hasRead(true).
                                recruitmentId(recruitment.id).
                                start();
                    }
                });

                listItemView.bind(recruitment);

                return listItemView;
            }

            @Override
            protected LayoutParams generateItemLayoutParams(int position) {
                return new LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                );
            }

            @Override
            protected void addDivider(LinearLayout layout, int position) {
                // Position 0 gets no divider. Every later row gets a full-width line of height 1
                // added before it, so three rows get two lines.
                if (position != 0) {
                    View line = new View(layout.getContext());
                    line.setBackgroundColor(getContext().getResources().getColor(2131296266));
                    layout.addView(line, LayoutParams.MATCH_PARENT, 1);
                }
            }
        };
    }

    /**
     * The hosting context is cast to Activity, so the box must sit inside an Activity for this to
     * succeed.
     */
    void moreButton() {
        LoginBiz.resetToHome((Activity) getContext(), 2);
    }

    public void bind(
        final LoadingView.LoadingViewHolder loadingViewHolder,
        final int salary,
        final String titleName) {

        // The box stays hidden until the response decides its visibility.
        setVisibility(View.GONE);

        LocationHelper.getLocation(
            new Callback1<BDLocation>() {
                @Override
                public void callback(BDLocation location) {
                    String url;

                    // Without a location fix, the URL carries only the salary and title.
                    if (location != null) {
                        url = Urls.evaluationRecruitments(
                            salary,
                            titleName,
                            location.getCity(),
                            location.getLatitude(),
                            location.getLongitude()
                        );
                    } else {
                        url = Urls.evaluationRecruitments(salary, titleName);
                    }

                    AjaxLoader.get(
                        getContext(),
                        loadingViewHolder,
                        null,
                        url,
                        new AjaxLoader.Callback() {
                            @Override
                            public void beforeAjax() {

                            }

                            @Override
                            public void afterAjax(AjaxLoader.AjaxTask task) {

                            }

                            @Override
                            public void onAjaxSuccess(JSONObject json) {
                                builder.bind(listView, json.optJSONArray("result"));
                                // Visibility follows listView's child count after binding, so the
                                // box is shown only when at least one row is present.
                                setVisibility(
                                    listView.getChildCount() > 0 ? View.VISIBLE : View.GONE
                                );
                            }

                            @Override
                            public void onAjaxFailure(int errorType, JSONObject content, String errorMessage) {
                                // A failed request keeps the box hidden and shows no message.
                                setVisibility(View.GONE);
                            }
                        }
                    );
                }
            }
        );
    }

    /**
     * Created in afterViews and used by the success callback in bind.
     */
    private JsonListBuilder<LinearLayout> builder;
}
