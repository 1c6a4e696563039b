package com.evrotia.app.ui.views.wheel;

/**
 * A run of item indices: count items starting at first. The default range is empty.
 */
public class ItemsRange {
	private int first;
	private int count;

	public ItemsRange() {
		this(0, 0);
	}

	public ItemsRange(int first, int count) {
		this.first = first;
		this.count = count;
	}

	public int getFirst() {
		return first;
	}

	/**
	 * For example, first 3 and count 4 give 6.
	 */
	public int getLast() {
		return first + count - 1;
	}

	public int getCount() {
		return count;
	}

	public boolean contains(int index) {
		return index >= first && index <= getLast();
	}
}
