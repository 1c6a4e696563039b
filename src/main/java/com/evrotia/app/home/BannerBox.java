/*
 * Shows a self-looping pager of home banners built from a JSON object, with a default image when
 * there is nothing to show. bind parses the object into BannerData entries: an optional ad image,
 * one trend chart page, then one page per non-null recruitment. The Adapter builds a matching
 * banner view per entry. start and stop only act when there is more than one page.
 */
package com.evrotia.app.home;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evrotia.app.common.generic.Array;
import com.evrotia.app.common.generic.Callback2;
import com.evrotia.app.home.banners.ImageBanner;
import com.evrotia.app.home.banners.ImageBanner_;
import com.evrotia.app.home.banners.RecruitmentBanner;
import com.evrotia.app.home.banners.RecruitmentBanner_;
import com.evrotia.app.home.banners.TrendChartBanner;
import com.evrotia.app.home.banners.TrendChartBanner_;
import com.evrotia.app.my.JobFunctionCategoryActivity;
import com.evrotia.app.ui.components.AutoLoopViewPager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BannerBox extends RelativeLayout {

    public BannerBox(Context context) {
        super(context);
    }

    public BannerBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    AutoLoopViewPager loopViewPager;

    ImageView defaultImage;

    /**
     * Runs after the views are bound, so reset can use them. The view starts out showing the
     * default image.
     */
    void afterViews() {
        reset();
    }

    public void reset() {
        defaultImage.setVisibility(View.VISIBLE);
        loopViewPager.setVisibility(View.GONE);
    }

    /**
     * With one page or none, the pager is never set looping.
     */
    public void start() {
        if (loopViewPager != null && adapter != null && adapter.getCount() > 1)
            loopViewPager.start();
    }

    public void stop() {
        if (loopViewPager != null && adapter != null && adapter.getCount() > 1)
            loopViewPager.pause();
    }

    private Adapter adapter;

    public void bind(JSONObject data) {
        // The current loop is paused before its adapter is replaced.
        stop();

        adapter = null;
        List<BannerData> list = new ArrayList<BannerData>();
        if (data != null) {
            parseAd(list, data.optJSONObject("banner"));
            // The chart entry is added even when "job_trend" is missing, since parseTrendChart
            // does not check for null.
            parseTrendChart(list, data.optJSONArray("job_trend"));
            parseRecruitments(list, data.optJSONArray("recruitments"));
        }

        adapter = new Adapter(list);
        loopViewPager.setAdapter(adapter);
        // The count is zero only when data is null. Otherwise the chart entry alone makes one
        // page, and, for example, a banner plus a chart makes two, which lets start loop.
        if (adapter.getCount() == 0) {
            defaultImage.setVisibility(View.VISIBLE);
            loopViewPager.setVisibility(View.GONE);
        } else {
            defaultImage.setVisibility(View.GONE);
            loopViewPager.setVisibility(View.VISIBLE);
        }
        start();
    }

    public void parseAd(List<BannerData> list, JSONObject ad) {
        if (ad != null)
            list.add(new BannerData(BannerType.Image, ad, null));
    }

    /**
     * Always adds exactly one Chart entry, whose array may be null.
     */
    private void parseTrendChart(List<BannerData> list, JSONArray trendChart) {
        list.add(new BannerData(BannerType.Chart, null, trendChart));
    }

    private void parseRecruitments(final List<BannerData> list, final JSONArray recruitments) {
        if (recruitments != null) {
            Array.from(recruitments).forEach(new Callback2<JSONObject, Integer>() {
                @Override
                public void callback(JSONObject recruitment, Integer pos) {
                    // Null items in the recruitments array are skipped rather than turned into
                    // pages.
                    if (recruitment != null)
                        list.add(new BannerData(BannerType.Recruitment, recruitment, null));
                }
            });
        }
    }

    private class Adapter extends PagerAdapter {
        /**
         * The field initializer is overwritten by the constructor. getCount still treats a null
         * list as zero pages.
         */
        private List<BannerData> list = new ArrayList<BannerBox.BannerData>();

        public Adapter(List<BannerData> list) {
            this.list = list;
        }

        public int getCount() {
            return list == null ? 0 : list.size();
        }

        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        public Object instantiateItem(final ViewGroup container, int position) {
            BannerData data = list.get(position);
            View view = null;
            // The entry type picks the banner view. Any type other than Image or Chart falls
            // through to a recruitment banner.
            if (data.type == BannerType.Image) {
                ImageBanner image = ImageBanner_.build(getContext());
                image.bind(data.json);
                container.addView(view = image, 0);
            } else if (data.type == BannerType.Chart) {
                TrendChartBanner chart = TrendChartBanner_.build(getContext());
                chart.bind(data.array);
                // Tapping the chart opens JobFunctionCategoryActivity from the view's context.
                chart.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), JobFunctionCategoryActivity.class);
                        getContext().startActivity(intent);
                    }
                });
                container.addView(view = chart, 0);
            } else {
                RecruitmentBanner recruitment = RecruitmentBanner_.build(getContext());
                recruitment.bind(data.json);
                container.addView(view = recruitment, 0);
            }
            return view;
        }

        public void destroyItem(ViewGroup view, int position, Object object) {
            view.removeView((View) object);
        }
    }

    enum BannerType {
        Image, Chart, Recruitment
    }

    /**
     * One pager entry. Image and Recruitment entries carry json, and Chart entries carry array;
     * the unused field is null.
     */
    class BannerData {
        final JSONArray array;
        final JSONObject json;
        final BannerType type;

        public BannerData(BannerType type, JSONObject json, JSONArray array) {
            this.array = array;
            this.json = json;
            this.type = type;
        }
    }
}
