/*
 * Turns ViewPager callbacks into a bar position: onPageScrolled and onPageSelected store
 * currentPage and positionOffset, and onDraw turns them into a rectangle. Fading is driven by
 * posting fadeRunnable on this view's message queue, and the post is cancelled while pixels are
 * still scrolling. Page events go on to the optional listener only after the indicator has updated
 * its own state. Nothing is drawn until setViewPager supplies a pager that has an adapter.
 */
package com.evrotia.app.ui.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.evrotia.app.bgz.StyleableIds;

/**
 * Draws a bar under the current page of a ViewPager, one page width wide, that follows the pages
 * while they scroll. With fading on, the bar fades out fadeDelay ms after the pages stop.
 */
public class UnderlinePageIndicator extends View implements ViewPager.OnPageChangeListener {
  /**
   * fadeLength is divided by this interval, in ms, to get the number of fade steps.
   */
  private static final int FADE_FRAME_MS = 30;

  final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  boolean fadeEnabled;
  private int fadeDelay = 300;
  /** Alpha taken off at each 30 ms fade step. */
  int fadeStep;

  private ViewPager viewPager;
  private ViewPager.OnPageChangeListener listener;
  /**
   * Last state from onPageScrollStateChanged; onPageScrolled and onPageSelected read it to decide
   * on fading and on moving the bar at once.
   */
  private int scrollState;
  private int currentPage;
  /**
   * Fraction from 0 to 1 of the way from currentPage to the next page; together with currentPage
   * it gives the bar's left edge in page widths.
   */
  private float positionOffset;

  final Runnable fadeRunnable = new FadeRunnable(this);

  public UnderlinePageIndicator(Context context) {
    this(context, null);
  }

  public UnderlinePageIndicator(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public UnderlinePageIndicator(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    // Layout previews skip the styled attributes and keep the field defaults.
    if (isInEditMode()) {
      return;
    }

    TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.UnderlinePageIndicator, defStyle, 0);
    // fadeEnabled starts false, so a true attribute changes it through setFades and posts
    // fadeRunnable.
    setFades(a.getBoolean(StyleableIds.UnderlinePageIndicator_fades, true));
    mPaint.setColor(a.getColor(StyleableIds.UnderlinePageIndicator_selectedColor, 0xFF33B5E5));
    fadeDelay = a.getInteger(StyleableIds.UnderlinePageIndicator_fadeDelay, 300);
    // A fade of 400 ms takes 13 steps of 19.
    int fadeLength = a.getInteger(StyleableIds.UnderlinePageIndicator_fadeLength, 400);
    // Math.max keeps the divisor at 1 or more: a fadeLength under 30, such as 20, gives 20 / 30 =
    // 0 and so one step of 255.
    fadeStep = 0xFF / Math.max(1, fadeLength / FADE_FRAME_MS);
    Drawable background = a.getDrawable(StyleableIds.UnderlinePageIndicator_android_background);
    if (background != null) {
      setBackgroundDrawable(background);
    }
    // Every attribute is read before the TypedArray is recycled.
    a.recycle();
  }

  /**
   * Turning fading off stops a running fade and shows the bar fully opaque.
   */
  public void setFades(boolean fades) {
    if (fades != fadeEnabled) {
      fadeEnabled = fades;
      if (fades) {
        post(fadeRunnable);
      } else {
        removeCallbacks(fadeRunnable);
        mPaint.setAlpha(0xFF);
        invalidate();
      }
    }
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    if (viewPager == null || viewPager.getAdapter() == null) {
      return;
    }
    final int count = viewPager.getAdapter().getCount();
    // An empty adapter returns before count is used as a divisor.
    if (count == 0) {
      return;
    }

    final int paddingLeft = getPaddingLeft();
    // Example: 300 px wide, no padding and 3 pages give pageWidth 100; currentPage 1 with offset
    // 0.5 puts left at 150, so the bar covers 150 to 250.
    final float pageWidth = (getWidth() - paddingLeft - getPaddingRight()) / (1f * count);
    final float left = paddingLeft + pageWidth * (currentPage + positionOffset);
    canvas.drawRect(left, getPaddingTop(), left + pageWidth, getHeight() - getPaddingBottom(), mPaint);
  }

  /**
   * The indicator takes the pager's page change listener; page events reach others through
   * setOnPageChangeListener.
   */
  public void setViewPager(ViewPager view) {
    if (viewPager == view) {
      return;
    }
    if (viewPager != null) {
      // The old pager's listener is cleared first, so that pager stops calling back into this
      // view.
      viewPager.setOnPageChangeListener(null);
    }
    viewPager = view;
    viewPager.setOnPageChangeListener(this);
    // Starting from the pager's current item puts the bar in place before any scroll event
    // arrives.
    currentPage = viewPager.getCurrentItem();
    invalidate();
    post(new PostRunnable(this));
  }

  public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
    this.listener = listener;
  }

  @Override
  public void onPageScrollStateChanged(int state) {
    scrollState = state;

    if (listener != null) {
      listener.onPageScrollStateChanged(state);
    }
  }

  @Override
  public void onPageScrolled(int position, float offset, int offsetPixels) {
    currentPage = position;
    positionOffset = offset;
    if (fadeEnabled) {
      // Pixels still moving mean a scroll is under way, so a pending fade is cancelled and the bar
      // is shown fully opaque.
      if (offsetPixels > 0) {
        removeCallbacks(fadeRunnable);
        mPaint.setAlpha(0xFF);
      } else if (scrollState != ViewPager.SCROLL_STATE_DRAGGING) {
        // Resting on a page while not being dragged schedules fadeRunnable fadeDelay ms later.
        postDelayed(fadeRunnable, fadeDelay);
      }
    }
    invalidate();

    if (listener != null) {
      listener.onPageScrolled(position, offset, offsetPixels);
    }
  }

  @Override
  public void onPageSelected(int position) {
    // A selection made without scrolling moves the bar at once.
    if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
      currentPage = position;
      positionOffset = 0;
      invalidate();
      // Here fadeRunnable runs at once instead of after fadeDelay.
      fadeRunnable.run();
    }

    if (listener != null) {
      listener.onPageSelected(position);
    }
  }
}
