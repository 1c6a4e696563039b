/*
 * Turns off the owner's swipe-refresh spinner on each response, then forwards the count to the
 * owner's listener when one is set.
 */
package com.evrotia.app.fragments;

class TopicListCallback
  implements ResponseListener
{
  final TopicListFragment owner;

  TopicListCallback(TopicListFragment fragment)
  {
    this.owner = fragment;
  }

  @Override
  public void onResponse(int count)
  {
    // Runs even when no listener is set, so the spinner never stays on after a response.
    this.owner.swipeRefresh.setRefreshing(false);
    if (this.owner.listener != null)
      this.owner.listener.onResponse(count);
  }
}
