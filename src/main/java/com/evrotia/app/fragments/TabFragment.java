/*
 * Thin wrapper around a TopicTabView, with every method forwarding to tabs. tabs must therefore be
 * assigned before any call, or a NullPointerException follows. setTabContent passes this
 * fragment's child fragment manager, so tab pages become children of this fragment.
 */
package com.evrotia.app.fragments;

import android.view.View;

import com.evrotia.app.fragments.base.BaseFragment;
import com.evrotia.app.ui.views.TopicTabView;

import java.util.List;

public class TabFragment extends BaseFragment
{
  TopicTabView tabs;

  public int getSelected()
  {
    return this.tabs.getSelected();
  }

  public void setFirstTab(CharSequence text)
  {
    this.tabs.setFirstTab(text);
  }

  public void setSecondTab(CharSequence text)
  {
    this.tabs.setSecondTab(text);
  }

  public void setTabClickListener(View.OnClickListener listener)
  {
    this.tabs.setTabClickListener(listener);
  }

  public void setTabContent(List tabContent)
  {
    this.tabs.setup(getChildFragmentManager(), tabContent);
  }

  public void setTabSelectedListener(View.OnClickListener listener)
  {
    this.tabs.setTabSelectedListener(listener);
  }
}
