/*
 * Scrolls list, scroll and plain views to their top or bottom, and wires a double tap on one view
 * to scroll another to the top. scrollTop dispatches on the runtime type of the view. Long lists
 * are first animated part way and then snapped to row 0 after 300 ms on the UI thread via
 * ThreadHelper. listen installs a click listener that keeps the last click time and calls
 * scrollTop on whatever view its Holder returns at the moment of the double tap.
 */
package com.evrotia.app.utils;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

@SuppressLint({ "NewApi", "Recycle" })
public final class ScrollTop {
    
    public static void scrollBottom(ScrollView scrollView) {
        if(scrollView != null) {
            scrollView.fullScroll(ScrollView.FOCUS_DOWN);
        }
    }
    
    public static void scrollBottom(AbsListView listView) {
        if (listView != null) {
            ListAdapter adapter = listView.getAdapter();
            if(adapter != null) {
                int count = adapter.getCount();
                // An empty adapter is skipped, since setSelection(count - 1) would pass -1.
                if(count != 0) {
                    listView.setSelection(count - 1);
                }
            }
        }
    }

    public static void scrollBottom(StickyListHeadersListView slhListView) {
        if (slhListView != null) {
            int count = slhListView.getCount();
            if(count != 0) {
                slhListView.setSelection(count - 1);
            }
        }
    }

    public static void scrollTop(final View target) {
        if(target != null) {
            try {
                // ListView is tested before AbsListView because it is a subclass and would
                // otherwise take the plain smooth-scroll branch.
                if (target instanceof ListView) {
                    final ListView view = (ListView) target;

                    int pos = view.getFirstVisiblePosition();
                    // Animation from far down is cut short. From row 150 it animates to row 130,
                    // then the delayed setSelection(0) jumps to the top; within 20 rows it
                    // animates all the way.
                    if (pos <= 20) {
                        view.smoothScrollToPosition(0);
                    } else {
                        view.smoothScrollToPosition(pos - 20);
                        ThreadHelper.delayUiThread(new Runnable() {
                            @Override
                            public void run() {
                                view.setSelection(0);
                            }
                        }, 300);
                    }
                } else if (target instanceof StickyListHeadersListView) {
                    final StickyListHeadersListView slhList = (StickyListHeadersListView) target;

                    slhList.smoothScrollToPosition(0, 0);

                    int pos = slhList.getFirstVisiblePosition();
                    if (pos <= 20) {
                        slhList.smoothScrollToPosition(0);
                    } else {
                        slhList.smoothScrollToPosition(pos - 20);
                        ThreadHelper.delayUiThread(new Runnable() {
                            @Override
                            public void run() {
                                slhList.setSelection(0);
                            }
                        }, 300);
                    }
                } else if (target instanceof AbsListView) {
                    ((AbsListView) target).smoothScrollToPosition(0);
                } else if (target instanceof PullToRefreshListView) {
                    // The wrapper is unwrapped and its inner refreshable view is dispatched again.
                    scrollTop(((PullToRefreshListView) target).getRefreshableView());
                } else if (target instanceof ScrollView) {
                    ((ScrollView) target).smoothScrollTo(0, 0);
                } else {
                    target.scrollTo(0, 0);
                }
            }
            catch(Throwable e) {
                // Any failure while scrolling is reported through ErrorHandler and not rethrown.
                ErrorHandler.handle(e);
            }
        }
    }    
    
    // Supplies the view to scroll when the double tap happens, so the result can differ from one
    // tap to the next.
    public interface Holder {
        public View getCurrentScrollView();
    }
    public static void listen(View target, final View view) {
        listen(target, new Holder() {
            public View getCurrentScrollView() {
                return view;
            }
        });
    }
    public static void listen(final View target, final Holder holder) {
        
        // Boxed in a ValueHolder so the listener can update it between clicks.
        final ValueHolder lastClickTime = new ValueHolder(0L);
        target.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                long currentTime = System.currentTimeMillis();
                // The first click compares against 0 and never triggers. Clicks at 1000 and 1250
                // ms differ by 250 and scroll. Since the time is updated on every click, a third
                // click at 1500 triggers again.
                if (currentTime - (Long) lastClickTime.getValue() < 300) { /* double click */
                    View target = holder.getCurrentScrollView();
                    if (target != null) {
                        ScrollTop.scrollTop(target);
                    }
                }
                lastClickTime.setValue(currentTime);
            }
        });
    }
}
