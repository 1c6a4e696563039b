/*
 * Pools the item views removed from a wheel's LinearLayout so they can be reused. recycleViews
 * walks the children by slot, removes those that checker rejects, and files them in one of two
 * lazily created lists: in-range items, or out-of-range ones (a slot outside the adapter on a
 * non-cyclic wheel). getItem and getOutOfRangeItem hand views back first in, first out, or return
 * null when their list is empty.
 */
package com.evrotia.app.ui.views.wheel;

import android.view.View;
import android.widget.LinearLayout;

import java.util.LinkedList;
import java.util.List;

public class WheelViewRecycler {
	private List<View> recycledItems;
	private List<View> recycledOutOfRangeItems;
	private WheelView wheel;

	public WheelViewRecycler(WheelView wheel) {
		this.wheel = wheel;
	}

	private List<View> addRecycled(View view, List<View> list) {
		if (list == null) {
			list = new LinkedList<View>();
		}
		list.add(view);
		return list;
	}

	private void recycleView(View view, int index) {
		int itemsCount = wheel.getViewAdapter().getItemsCount();

		// With 10 items on a non-cyclic wheel, slots -1 and 10 go to the out-of-range list; a
		// cyclic wheel puts every slot in recycledItems.
		if ((index < 0 || index >= itemsCount) && !wheel.isCyclic()) {
			recycledOutOfRangeItems = addRecycled(view, recycledOutOfRangeItems);
		} else {
			while (index < 0) {
				index += itemsCount;
			}

			index %= itemsCount;
			recycledItems = addRecycled(view, recycledItems);
		}
	}

	private View popView(List<View> recycledItems) {
		View view = null;

		if (recycledItems != null && recycledItems.size() > 0) {
			// Takes from the head, so views come back in the order they were recycled.
			view = recycledItems.get(0);
			recycledItems.remove(0);
		}

		return view;
	}

	public int recycleViews(LinearLayout layout, int slot, ItemsRange checker) {
		// Starts at the first slot and grows by one for each view removed from the front. With
		// slots 5, 6 and 7 where only 7 is kept, it returns 7, the slot of the first kept child.
		int invalidSlotsSeen = slot;

		// i only advances past kept children; removed ones shift the rest down
		for (int i = 0; i < layout.getChildCount();) {
			if (checker.contains(slot)) {
				i++;
			} else {
				recycleView(layout.getChildAt(i), slot);
				layout.removeViewAt(i);

				if (i == 0) {
					invalidSlotsSeen++;
				}
			}
			slot++;
		}

		return invalidSlotsSeen;
	}

	public void clearAll() {
		// Empties the pools but keeps the list objects for later use.
		if (recycledItems != null) {
			recycledItems.clear();
		}

		if (recycledOutOfRangeItems != null) {
			recycledOutOfRangeItems.clear();
		}
	}

	public View getItem() {
		return popView(recycledItems);
	}

	public View getOutOfRangeItem() {
		return popView(recycledOutOfRangeItems);
	}
}
