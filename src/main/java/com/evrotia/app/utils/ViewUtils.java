package com.evrotia.app.utils;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public final class ViewUtils {

  /**
   * Replaces any click listener already set on target.
   */
  public static void setDoubleClickListener(View target, ViewProvider viewProvider) {
    // Each target gets its own last-click cell starting at 0, so a first click never counts as a
    // double click.
    ValueHolder lastClickTime = new ValueHolder(Long.valueOf(0L));
    DoubleClickListener listener = new DoubleClickListener(lastClickTime, viewProvider);
    target.setOnClickListener(listener);
  }

  public static void scrollListToBottom(AbsListView listView) {
    if (listView != null) {
      ListAdapter adapter = listView.getAdapter();
      if (adapter != null) {
        int count = adapter.getCount();
        // Skipped when empty, since that would select position -1.
        if (count != 0) {
          listView.setSelection(count - 1);
        }
      }
    }
  }

  public static void scrollScrollViewToBottom(ScrollView scrollView) {
    if (scrollView != null) {
      scrollView.fullScroll(ScrollView.FOCUS_DOWN);
    }
  }

  public static void scrollStickyListToBottom(StickyListHeadersListView listView) {
    if (listView != null) {
      int count = listView.getCount();
      if (count != 0) {
        listView.setSelection(count - 1);
      }
    }
  }

  /**
   * A double click on target scrolls scrollTarget to the top.
   */
  public static void setDoubleClickScrollTarget(View target, View scrollTarget) {
    FixedViewProvider viewProvider = new FixedViewProvider(scrollTarget);
    setDoubleClickListener(target, viewProvider);
  }

  @SuppressLint("NewApi")
  public static void scrollToTop(View target) {
    if (target != null) {
      try {
        if (target instanceof ListView) {
          ListView listView = (ListView) target;
          int currentPosition = listView.getFirstVisiblePosition();
          // Within 20 rows, smooth-scrolls all the way. Farther off, it smooth-scrolls to 20 rows
          // above the current position, then jumps to row 0 after 300 ms. For example, at 150 it
          // heads for 130, then jumps.
          if (currentPosition <= 20) {
            listView.smoothScrollToPosition(0);
          } else {
            listView.smoothScrollToPosition(currentPosition - 20);
            ListViewScrollTask task = new ListViewScrollTask(listView);
            ThreadUtils.postToMainDelayed(task, 300L);
          }
        } else if (target instanceof StickyListHeadersListView) {
          StickyListHeadersListView listView = (StickyListHeadersListView) target;
          listView.smoothScrollToPosition(0, 0);
          int currentPosition = listView.getFirstVisiblePosition();
          if (currentPosition <= 20) {
            listView.smoothScrollToPosition(0);
          } else {
            listView.smoothScrollToPosition(currentPosition - 20);
            StickyListScrollTask task = new StickyListScrollTask(listView);
            ThreadUtils.postToMainDelayed(task, 300L);
          }
        } else if (target instanceof AbsListView) {
          ((AbsListView) target).smoothScrollToPosition(0);
        } else if (target instanceof ScrollView) {
          ((ScrollView) target).smoothScrollTo(0, 0);
        } else {
          target.scrollTo(0, 0);
        }
      } catch (Throwable t) {
        ExceptionUtil.printException(t);
      }
    }
  }

  /**
   * Uses View.setBackground from API 16 on, and the older setBackgroundDrawable below it.
   */
  @SuppressWarnings("deprecation")
  @SuppressLint("NewApi")
  public static void setBackground(View view, Drawable background) {
    if (Build.VERSION.SDK_INT >= 16) {
      view.setBackground(background);
    } else {
      view.setBackgroundDrawable(background);
    }
  }

  public static void setBackgroundResource(View view, int resId) {
    setBackground(view, view.getResources().getDrawable(resId));
  }
}
