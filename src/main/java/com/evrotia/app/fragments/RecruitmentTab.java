package com.evrotia.app.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.astuetz.PagerSlidingTabStrip;
import com.evrotia.app.bgz.R;
import com.evrotia.app.fragments.base.BaseFragment;
import com.evrotia.app.ui.components.ViewPager;

/**
 * Main recruitment tab: the search page and the job transition list under a tab strip, plus a
 * button to the user's own page.
 */
public class RecruitmentTab extends BaseFragment
{
  ViewPager viewPager;
  RecruitmentPagerAdapter pagerAdapter;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    return inflater.inflate(R.layout.recruitment_tab, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    viewPager = (ViewPager) view.findViewById(R.id.viewPager);
    // The pages are nested in this fragment, so they use the child fragment manager.
    pagerAdapter = new RecruitmentPagerAdapter(this, getChildFragmentManager());
    viewPager.setAdapter(pagerAdapter);
    // Selecting the page already shown refreshes it.
    viewPager.setOnCurrentItemSetListener(new PageSelectedListener(this));
    PagerSlidingTabStrip tabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.pagerSlidingTabStrip);
    tabStrip.setViewPager(viewPager);
    tabStrip.setTypeface(null, Typeface.NORMAL);
    view.findViewById(R.id.myButton).setOnClickListener(new ProfileClickListener(this));
  }
}
