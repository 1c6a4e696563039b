/*
 * Shows banner data as pages in an auto-looping pager, or a default image when there are no pages.
 * setBannerData pauses the old loop and builds an item list: an optional image banner, a chart
 * item and any recruitment items. It then installs a new BannerPagerAdapter and restarts the loop.
 * The pager and image are found in onFinishInflate, so data must be set after inflation.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evrotia.app.bgz.R;
import com.evrotia.app.ui.components.AutoLoopViewPager;
import com.evrotia.app.utils.JsonArrayWrapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BannerBox extends RelativeLayout {

  private AutoLoopViewPager viewPager;

  private ImageView defaultImageView;

  private BannerPagerAdapter adapter;

  public BannerBox(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  private void addChartItem(List items, JSONArray jobChart) {
    // A chart item is added even when jobChart is null.
    items.add(new BannerItem(this, BannerType.Chart, null, jobChart));
  }

  private void addRecruitmentItems(List items, JSONArray recruitments) {
    if (recruitments != null) {
      JsonArrayWrapper.wrap(recruitments).forEachItem(new BannerRecruitmentCallback(this, items));
    }
  }

  public void setBannerData(JSONObject data) {
    stop();
    adapter = null;
    int bannerItemSize = 0;
    List items = new ArrayList();
    
    if (data != null) {
      addBannerItem(items, data.optJSONObject("banner"));
      addChartItem(items, data.optJSONArray("job_trend"));
      // This count is taken before recruitments are added. With a banner, a chart and 3
      // recruitments, items has 5 entries and bannerItemSize is 2; without the banner it is 1.
      bannerItemSize = items.size();
      addRecruitmentItems(items, data.optJSONArray("recruitments"));
    }

    adapter = new BannerPagerAdapter(this, items, bannerItemSize);
    viewPager.setAdapter(adapter);

    if (adapter.getCount() == 0) {
      defaultImageView.setVisibility(View.VISIBLE);
      viewPager.setVisibility(View.GONE);
    } else {
      defaultImageView.setVisibility(View.GONE);
      viewPager.setVisibility(View.VISIBLE);
    }
    
    start();
  }

  public void addBannerItem(List items, JSONObject data) {
    if (data != null) {
      items.add(new BannerItem(this, BannerType.Image, data, null));
    }
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    viewPager = (AutoLoopViewPager)findViewById(R.id.loopViewPager);
    defaultImageView = (ImageView)findViewById(R.id.defaultImage);
    reset();
  }

  public void reset() {
    defaultImageView.setVisibility(View.VISIBLE);
    viewPager.setVisibility(View.GONE);
  }
  
  public void start() {
    if (viewPager != null && adapter != null) {
      // Looping only starts with more than one page; one page or none stays still.
      if (adapter.getCount() > 1) {
        viewPager.start();
      }
    }
  }
  
  public void stop() {
    // This must run before setBannerData clears the adapter, because once the adapter is null this
    // does nothing.
    if (viewPager != null && adapter != null) {
      if (adapter.getCount() > 1) {
        viewPager.pause();
      }
    }
  }
}
