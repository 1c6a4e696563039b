/*
 * Drives a JobListView in job or company mode and reports each finished load to an optional
 * callback. loadList sets the mode from type, installs the adapter and then reloads.
 */
package com.evrotia.app.fragments;

import com.evrotia.app.fragments.base.BaseFragment;
import com.evrotia.app.ui.action.CommentCallback;
import com.evrotia.app.ui.views.JobListView;
import com.evrotia.app.utils.ItemCallback;

public class AjaxListFragment extends BaseFragment
  implements CommentCallback
{
  JobListView jobListView;
  ItemCallback ajaxCallback;
  int type;

  void loadList()
  {
    // Type 1 selects job mode. Any other value, including the default 0, selects company mode.
    if (this.type == 1)
      this.jobListView.setJobMode();
    else
      this.jobListView.setCompanyMode();
    // Installed before reload() so that the very first load also reaches the callback.
    this.jobListView.setAfterAjaxCallback(new AjaxCallbackAdapter(this));
    reload();
  }

  public boolean isLoaded()
  {
    return (this.jobListView != null) && (this.jobListView.isLoaded());
  }

  @Override
  public void reload()
  {
    // Does nothing until the list view has been assigned.
    if (this.jobListView != null)
      this.jobListView.reload();
  }

  public void setAfterAjaxCallback(ItemCallback callback)
  {
    this.ajaxCallback = callback;
  }
}
