/*
 * Passes a job list view's after-load event on to the owning AjaxListFragment's callback, handing
 * over the fragment rather than the view.
 */
package com.evrotia.app.fragments;

import com.evrotia.app.ui.views.JobListView;
import com.evrotia.app.utils.ItemCallback;

class AjaxCallbackAdapter
  implements ItemCallback
{
  final AjaxListFragment owner;

  AjaxCallbackAdapter(AjaxListFragment fragment)
  {
    this.owner = fragment;
  }

  public void onLoaded(JobListView listView)
  {
    // With no callback set, the event is dropped. The field is read when the event fires, so the
    // callback may be set after loading has begun.
    if (this.owner.ajaxCallback != null)
      this.owner.ajaxCallback.accept(this.owner);
  }

  @Override
  public void accept(Object item)
  {
    onLoaded((JobListView)item);
  }
}
