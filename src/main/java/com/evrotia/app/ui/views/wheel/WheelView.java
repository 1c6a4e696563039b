package com.evrotia.app.ui.views.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import com.evrotia.app.ui.views.wheel.a.WheelViewAdapter;

import java.util.LinkedList;
import java.util.List;

/**
 * Vertical wheel picker. Items come from the adapter and are drawn from an off-screen column; the
 * current item sits in the middle row. Dragging and flinging go through WheelScroller, and the
 * wheel snaps to the nearest item when the scroll ends.
 */
public class WheelView extends View {
	private int currentItem = 0;
	private int visibleItems = 5;
	private int itemHeight = 0;

	private boolean drawShadows = false;
	private int[] shadowColors = new int[] { 0xFF111111, 0x00AAAAAA, 0x00AAAAAA };
	private GradientDrawable topShadow;
	private GradientDrawable bottomShadow;

	private boolean drawHighLight = false;
	private int highLightHeight = 0;
	private final Paint highLightPaint = new Paint();

	WheelScroller scroller;
	boolean isScrollingPerformed;
	/** Pixels the items are moved from their rest position; positive moves them down. */
	int scrollingOffset;

	private boolean isCyclic = false;

	/** Column holding the item views of firstItem and the rows after it. */
	private LinearLayout itemsLayout;
	private int firstItem;

	private WheelViewAdapter viewAdapter;
	private final WheelViewRecycler recycler = new WheelViewRecycler(this);

	private final List<OnWheelChangedListener> changingListeners = new LinkedList<OnWheelChangedListener>();
	private final List<OnWheelScrollListener> scrollingListeners = new LinkedList<OnWheelScrollListener>();
	private final List<OnWheelClickListener> clickingListeners = new LinkedList<OnWheelClickListener>();

	private final WheelDataObserver dataObserver = new WheelDataObserver(this);

	public WheelView(Context context) {
		super(context);
		initData(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initData(context);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initData(context);
	}

	private void initData(Context context) {
		scroller = new WheelScroller(context, new WheelScrollDelegate(this));
		highLightPaint.setStrokeWidth(Math.max(1f, context.getResources().getDisplayMetrics().density));
	}

	public void setInterpolator(Interpolator interpolator) {
		scroller.setInterpolator(interpolator);
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
	}

	public WheelViewAdapter getViewAdapter() {
		return viewAdapter;
	}

	public void setViewAdapter(WheelViewAdapter viewAdapter) {
		if (this.viewAdapter != null) {
			this.viewAdapter.unregisterDataSetObserver(dataObserver);
		}
		this.viewAdapter = viewAdapter;
		if (this.viewAdapter != null) {
			this.viewAdapter.registerDataSetObserver(dataObserver);
		}

		invalidateWheel(true);
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	public void addClickingListener(OnWheelClickListener listener) {
		clickingListeners.add(listener);
	}

	void notifyChangingListeners(int oldValue, int newValue) {
		for (OnWheelChangedListener listener : changingListeners) {
			listener.onChanged(this, oldValue, newValue);
		}
	}

	void notifyScrollingStarted() {
		for (OnWheelScrollListener listener : scrollingListeners) {
			listener.onScrollingStarted(this);
		}
	}

	void notifyScrollingFinished() {
		for (OnWheelScrollListener listener : scrollingListeners) {
			listener.onScrollingFinished(this);
		}
	}

	void notifyClickListeners(int item) {
		for (OnWheelClickListener listener : clickingListeners) {
			listener.onClicked(this, item);
		}
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * An index outside the items wraps around on a cyclic wheel and is ignored otherwise. With
	 * animated set, the wheel scrolls there (the short way round on a cyclic wheel) and the change
	 * is reported as each item passes the middle.
	 */
	public void setCurrentItem(int index, boolean animated) {
		if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
			return;
		}

		int itemCount = viewAdapter.getItemsCount();
		if (index < 0 || index >= itemCount) {
			if (isCyclic) {
				while (index < 0) {
					index += itemCount;
				}
				index %= itemCount;
			} else {
				return;
			}
		}

		if (index != currentItem) {
			if (animated) {
				int itemsToScroll = index - currentItem;
				if (isCyclic) {
					int scroll = itemCount + Math.min(index, currentItem) - Math.max(index, currentItem);
					if (scroll < Math.abs(itemsToScroll)) {
						itemsToScroll = itemsToScroll < 0 ? scroll : -scroll;
					}
				}
				scroll(itemsToScroll, 0);
			} else {
				scrollingOffset = 0;
				int old = currentItem;
				currentItem = index;
				notifyChangingListeners(old, currentItem);
				invalidate();
			}
		}
	}

	public void setCurrentItem(int index) {
		setCurrentItem(index, false);
	}

	public boolean isCyclic() {
		return isCyclic;
	}

	public void setCyclic(boolean isCyclic) {
		this.isCyclic = isCyclic;
		invalidateWheel(false);
	}

	public void setDrawShadows(boolean drawShadows) {
		this.drawShadows = drawShadows;
	}

	/**
	 * Colors of the top and bottom fades, from the edge towards the middle.
	 */
	public void setShadowColors(int start, int middle, int end) {
		shadowColors = new int[] { start, middle, end };
		topShadow = null;
		bottomShadow = null;
	}

	public void setDrawHighLight(boolean drawHighLight) {
		this.drawHighLight = drawHighLight;
	}

	public void setHighLightColor(int color) {
		highLightPaint.setColor(color);
	}

	/**
	 * Height of the band around the middle row that the two highlight lines enclose.
	 */
	public void setHighLightHeight(int height) {
		highLightHeight = height;
	}

	/**
	 * With clearCaches the item views are dropped and rebuilt; otherwise they are only recycled.
	 */
	public void invalidateWheel(boolean clearCaches) {
		if (clearCaches) {
			recycler.clearAll();
			if (itemsLayout != null) {
				itemsLayout.removeAllViews();
			}
			scrollingOffset = 0;
		} else if (itemsLayout != null) {
			// recycle all items to reuse them
			recycler.recycleViews(itemsLayout, firstItem, new ItemsRange());
		}

		invalidate();
	}

	private int getItemHeight() {
		if (itemHeight != 0) {
			return itemHeight;
		}

		if (itemsLayout != null && itemsLayout.getChildAt(0) != null) {
			itemHeight = itemsLayout.getChildAt(0).getHeight();
			return itemHeight;
		}

		return getHeight() / visibleItems;
	}

	private int getDesiredHeight(LinearLayout layout) {
		if (layout != null && layout.getChildAt(0) != null) {
			itemHeight = layout.getChildAt(0).getMeasuredHeight();
		}

		return Math.max(itemHeight * visibleItems, getSuggestedMinimumHeight());
	}

	private int calculateLayoutWidth(int widthSize, int mode) {
		itemsLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		itemsLayout.measure(MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		int width = itemsLayout.getMeasuredWidth();

		if (mode == MeasureSpec.EXACTLY) {
			width = widthSize;
		} else {
			width = Math.max(width, getSuggestedMinimumWidth());
			if (mode == MeasureSpec.AT_MOST && widthSize < width) {
				width = widthSize;
			}
		}

		itemsLayout.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		return width;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		buildViewForMeasuring();

		int width = calculateLayoutWidth(widthSize, widthMode);

		int height;
		if (heightMode == MeasureSpec.EXACTLY) {
			height = heightSize;
		} else {
			height = getDesiredHeight(itemsLayout);
			if (heightMode == MeasureSpec.AT_MOST) {
				height = Math.min(height, heightSize);
			}
		}

		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		layoutItems(r - l, b - t);
	}

	private void layoutItems(int width, int height) {
		itemsLayout.layout(0, 0, width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (viewAdapter != null && viewAdapter.getItemsCount() > 0) {
			updateView();
			drawItems(canvas);
			if (drawHighLight) {
				drawHighLight(canvas);
			}
		}

		if (drawShadows) {
			drawShadows(canvas);
		}
	}

	private void drawShadows(Canvas canvas) {
		if (topShadow == null) {
			topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, shadowColors);
			bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, shadowColors);
		}
		// Each fade covers one row at the top and one at the bottom.
		int height = getHeight() / Math.max(1, visibleItems);
		topShadow.setBounds(0, 0, getWidth(), height);
		topShadow.draw(canvas);

		bottomShadow.setBounds(0, getHeight() - height, getWidth(), getHeight());
		bottomShadow.draw(canvas);
	}

	private void drawHighLight(Canvas canvas) {
		int center = getHeight() / 2;
		int offset = (highLightHeight > 0 ? highLightHeight : getItemHeight()) / 2;
		canvas.drawLine(0, center - offset, getWidth(), center - offset, highLightPaint);
		canvas.drawLine(0, center + offset, getWidth(), center + offset, highLightPaint);
	}

	private void drawItems(Canvas canvas) {
		canvas.save();

		// The current item's row is centred; scrollingOffset moves all rows together.
		int top = (currentItem - firstItem) * getItemHeight() + (getItemHeight() - getHeight()) / 2;
		canvas.translate(0, -top + scrollingOffset);

		itemsLayout.draw(canvas);

		canvas.restore();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || getViewAdapter() == null) {
			return true;
		}

		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			if (getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;

		case MotionEvent.ACTION_UP:
			// A tap without scrolling reports the item under the finger, unless it is the current
			// one.
			if (!isScrollingPerformed) {
				int distance = (int) event.getY() - getHeight() / 2;
				if (distance > 0) {
					distance += getItemHeight() / 2;
				} else {
					distance -= getItemHeight() / 2;
				}
				int items = distance / getItemHeight();
				if (items != 0 && isValidItemIndex(currentItem + items)) {
					notifyClickListeners(currentItem + items);
				}
			}
			break;
		}

		return scroller.onTouchEvent(event);
	}

	/**
	 * Moves the rows by delta pixels. Each whole row passed changes the current item, so the
	 * changed listeners hear of every item on the way.
	 */
	void doScroll(int delta) {
		scrollingOffset += delta;

		int itemHeight = getItemHeight();
		int count = scrollingOffset / itemHeight;

		int pos = currentItem - count;
		int itemCount = viewAdapter.getItemsCount();

		int fixPos = scrollingOffset % itemHeight;
		if (Math.abs(fixPos) <= itemHeight / 2) {
			fixPos = 0;
		}
		if (isCyclic && itemCount > 0) {
			if (fixPos > 0) {
				pos--;
				count++;
			} else if (fixPos < 0) {
				pos++;
				count--;
			}
			// fix position by rotating
			while (pos < 0) {
				pos += itemCount;
			}
			pos %= itemCount;
		} else {
			if (pos < 0) {
				count = currentItem;
				pos = 0;
			} else if (pos >= itemCount) {
				count = currentItem - itemCount + 1;
				pos = itemCount - 1;
			} else if (pos > 0 && fixPos > 0) {
				pos--;
				count++;
			} else if (pos < itemCount - 1 && fixPos < 0) {
				pos++;
				count--;
			}
		}

		int offset = scrollingOffset;
		if (pos != currentItem) {
			setCurrentItem(pos, false);
		} else {
			invalidate();
		}

		// What is left after whole rows are taken stays as the offset.
		scrollingOffset = offset - count * itemHeight;
		if (scrollingOffset > getHeight()) {
			scrollingOffset = scrollingOffset % getHeight() + getHeight();
		}
	}

	/**
	 * Scrolls by a number of rows over time milliseconds (0 means the scroller's default).
	 */
	public void scroll(int itemsToScroll, int time) {
		int distance = itemsToScroll * getItemHeight() - scrollingOffset;
		scroller.scroll(distance, time);
	}

	/**
	 * The rows needed to fill the view around the current item, plus one more while scrolling.
	 */
	private ItemsRange getItemsRange() {
		if (getItemHeight() == 0) {
			return null;
		}

		int first = currentItem;
		int count = 1;

		while (count * getItemHeight() < getHeight()) {
			first--;
			count += 2; // top + bottom items
		}

		if (scrollingOffset != 0) {
			if (scrollingOffset > 0) {
				first--;
			}
			count++;

			// process empty items above the first or below the second
			int emptyItems = scrollingOffset / getItemHeight();
			first -= emptyItems;
			count += Math.abs(emptyItems);
		}
		return new ItemsRange(first, count);
	}

	/**
	 * Returns true when the column changed and has to be laid out again.
	 */
	private boolean rebuildItems() {
		boolean updated = false;
		ItemsRange range = getItemsRange();
		if (range == null) {
			return false;
		}
		if (itemsLayout != null) {
			int first = recycler.recycleViews(itemsLayout, firstItem, range);
			updated = firstItem != first;
			firstItem = first;
		} else {
			createItemsLayout();
			updated = true;
		}

		if (!updated) {
			updated = firstItem != range.getFirst() || itemsLayout.getChildCount() != range.getCount();
		}

		if (firstItem > range.getFirst() && firstItem <= range.getLast()) {
			for (int i = firstItem - 1; i >= range.getFirst(); i--) {
				if (!addViewItem(i, true)) {
					break;
				}
				firstItem = i;
			}
		} else {
			firstItem = range.getFirst();
		}

		int first = firstItem;
		for (int i = itemsLayout.getChildCount(); i < range.getCount(); i++) {
			if (!addViewItem(firstItem + i, false) && itemsLayout.getChildCount() == 0) {
				first++;
			}
		}
		firstItem = first;

		return updated;
	}

	private void updateView() {
		if (rebuildItems()) {
			calculateLayoutWidth(getWidth(), MeasureSpec.EXACTLY);
			layoutItems(getWidth(), getHeight());
		}
	}

	private void createItemsLayout() {
		if (itemsLayout == null) {
			itemsLayout = new LinearLayout(getContext());
			itemsLayout.setOrientation(LinearLayout.VERTICAL);
		}
	}

	private void buildViewForMeasuring() {
		// clear all items
		if (itemsLayout != null) {
			recycler.recycleViews(itemsLayout, firstItem, new ItemsRange());
		} else {
			createItemsLayout();
		}

		// add views
		int addItems = visibleItems / 2;
		for (int i = currentItem + addItems; i >= currentItem - addItems; i--) {
			if (addViewItem(i, true)) {
				firstItem = i;
			}
		}
	}

	private boolean addViewItem(int index, boolean first) {
		View view = getItemView(index);
		if (view != null) {
			if (first) {
				itemsLayout.addView(view, 0);
			} else {
				itemsLayout.addView(view);
			}

			return true;
		}

		return false;
	}

	private boolean isValidItemIndex(int index) {
		return viewAdapter != null && viewAdapter.getItemsCount() > 0
				&& (isCyclic || index >= 0 && index < viewAdapter.getItemsCount());
	}

	private View getItemView(int index) {
		if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
			return null;
		}
		int count = viewAdapter.getItemsCount();
		if (!isValidItemIndex(index)) {
			return viewAdapter.getEmptyView(recycler.getOutOfRangeItem(), itemsLayout);
		} else {
			while (index < 0) {
				index = count + index;
			}
		}

		index %= count;
		return viewAdapter.getItemView(index, recycler.getItem(), itemsLayout);
	}
}
