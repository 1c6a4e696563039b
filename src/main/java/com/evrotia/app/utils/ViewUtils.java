/*
 * View helpers for scrolling lists to their top or bottom, double-click-to-top binding, API-level
 * fallbacks for background and alpha, image loading with a default, and focus, editor-action and
 * measurement utilities.
 */
package com.evrotia.app.utils;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public final class ViewUtils {

  public static void setDoubleClickListener(View target, ViewProvider viewProvider) {
    // Starts at 0 so the first click is never treated as the second of a pair.
    ValueHolder lastClickTime = new ValueHolder(Long.valueOf(0L));
    DoubleClickListener listener = new DoubleClickListener(lastClickTime, viewProvider);
    target.setOnClickListener(listener);
  }

  public static void scrollListToBottom(AbsListView listView) {
    if (listView != null) {
      ListAdapter adapter = listView.getAdapter();
      if (adapter != null) {
        int count = adapter.getCount();
        if (count != 0) {
          // setSelection jumps without animation; an adapter with no rows is skipped.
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

  public static void setDoubleClickScrollTarget(View target, View scrollTarget) {
    // The scroll target is fixed now instead of being looked up on each click.
    FixedViewProvider viewProvider = new FixedViewProvider(scrollTarget);
    setDoubleClickListener(target, viewProvider);
  }

  @SuppressLint("NewApi")
  public static void scrollToTop(View target) {
    if (target != null) {
      try {
        // ListView is tested before the AbsListView branch, which would otherwise catch it and
        // lose the two-step scroll.
        if (target instanceof ListView) {
          ListView listView = (ListView) target;
          int currentPosition = listView.getFirstVisiblePosition();
          // Within 20 rows it animates all the way; from further off, e.g. first visible 150, it
          // animates to 130 and then jumps to 0 after 300 ms, keeping the animation short.
          if (currentPosition <= 20) {
            listView.smoothScrollToPosition(0);
          } else {
            listView.smoothScrollToPosition(currentPosition - 20);
            ListViewScrollTask task = new ListViewScrollTask(listView);
            ThreadUtils.postToMainDelayed(task, 300L);
          }
        } else if (target instanceof StickyListHeadersListView) {
          StickyListHeadersListView listView = (StickyListHeadersListView) target;
          // A zero-offset smooth scroll to 0 is requested before the same 20-row rule below.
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
        // Any failure during scrolling is logged and swallowed, so the caller does not see it.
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
    // Resolves the drawable through the view's own resources before applying the
    // version-appropriate setter.
    setBackground(view, view.getResources().getDrawable(resId));
  }

    public static void loadImage(ImageView imageView, String path, Integer defaultImageId) {
        // 如果是未指定照片，显示默认图片
        if (TextUtils.isEmpty(path)) {
            // An empty path with a non-positive id leaves the current image untouched.
            if (defaultImageId > 0) {
                imageView.setImageResource(defaultImageId);
            }
        } else {
            if (path.startsWith("/")) {
                // A server-relative path is prefixed, e.g. "/img/a.png" becomes AppConstants.HOST
                // + "/img/a.png".
                path = AppConstants.HOST + path;
            }
            // The default image appears only if loading fails.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnFail(defaultImageId)
                .build();
            ImageLoader.getInstance().displayImage(path, imageView, options);
        }
    }

    public static void bindEditorAction(TextView view, int actionCode, EditorActionCallback callback) {
        // The keyboard action and the code handed to the listener are the same value.
        view.setImeOptions(actionCode);
        view.setOnEditorActionListener(new EditorActionListener(actionCode, callback));
    }

    public static void bindEditorAction(TextView view, EditorActionCallback callback) {
        bindEditorAction(view, EditorInfo.IME_ACTION_DONE, callback);
    }

    public static void bindDialogTrigger(TextView view, DialogTrigger trigger) {
        // setOnFocusChangeListener replaces any existing focus listener, so this and
        // bindKeyboardOnFocus override each other on the same view.
        view.setOnFocusChangeListener(new FocusDialogListener(view, trigger));
        view.setOnTouchListener(new TouchDialogListener(trigger));
    }

    public static void requestFocusSafe(View view) {
        if (view != null) {
            // In touch mode plain requestFocus fails for views not focusable in touch mode;
            // requestFocusFromTouch leaves touch mode first.
            if (view.isInTouchMode()) {
                view.requestFocusFromTouch();
            } else {
                view.requestFocus();
            }
        }
    }

    public static void bindKeyboardOnFocus(View view) {
        view.setOnFocusChangeListener(new FocusKeyboardListener(view));
    }

    public static void focusNext(View view) {
        if (view != null) {
            ViewParent parent = view.getParent();
            if (parent != null) {
                View child = null;
                try {
                    // Asks the parent for the next focusable view forward, retrying downward if
                    // the forward search throws; no result leaves focus where it is.
                    child = parent.focusSearch(view, View.FOCUS_FORWARD);
                } catch (Exception e) {
                    child = parent.focusSearch(view, View.FOCUS_DOWN);
                }
                if (child != null) {
                    requestFocusSafe(child);
                }
            }
        }
    }

    public static int getWindowY(View view) {
        int[] xy = new int[2];
        // Gives the top edge in window coordinates, not screen coordinates.
        view.getLocationInWindow(xy);
        return xy[1];
    }

    public static int measureHeight(View view) {
        int width = view.getResources().getDisplayMetrics().widthPixels;
        int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // Measures against the full display width with unbounded height, so it yields a height
        // even for a view not yet laid out; the view's measured size is overwritten.
        view.measure(widthSpec, heightSpec);
        return view.getMeasuredHeight();
    }

    @SuppressWarnings("deprecation")
    public static void setAlpha(View view, float alpha) {
        if (Build.VERSION.SDK_INT >= 11) {
            view.setAlpha(alpha);
        } else {
            // Below API 11 a zero-length animation from 0 to alpha with fillAfter keeps the view
            // drawn at alpha afterwards.
            AlphaAnimation animation = new AlphaAnimation(0, alpha);
            animation.setDuration(0L);
            animation.setFillAfter(true);
            view.startAnimation(animation);
        }
    }
}
