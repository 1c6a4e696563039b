/*
 * Base adapter for paged lists parsed from JSON responses. append reads one response object and
 * records whether another page exists and the total count. It turns each element of the named
 * array into an item through the subclass's create and keeps those that pass the optional filter.
 * The kept items go into a list keyed by the subclass's getUniqueId. pageNum starts at 1 and only
 * changes through increasePageNum.
 */
package com.evrotia.app.common.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.evrotia.app.common.generic.Callback1;
import com.evrotia.app.common.generic.Func1;
import com.evrotia.app.common.generic.UniqueList;
import com.evrotia.app.utils.ErrorHandler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class TabAdapter<T> extends BaseAdapter {

	protected Context context;
	protected final UniqueList<T> items;
	private boolean hasMore = false;
	// 总数
	private int totalCount;
	private String jsonListTagName;
	private Func1<T, Boolean> filter;
	
	// 当前页
	private int pageNum;
	public int getTotalCount() {
		return totalCount;
	}
	
	public void increasePageNum(){
		pageNum ++;
	}

	public TabAdapter(Context context, String jsonListTagName) throws JSONException {
		this.context = context;
		this.jsonListTagName = jsonListTagName;

		// The list asks the adapter for each item's key, so the subclass's getUniqueId decides
		// which items count as the same.
		items = new UniqueList<T>() {
			@Override
			protected Object getUniqueId(T object) {
				return TabAdapter.this.getUniqueId(object);
			}
		};
		
		pageNum = 1;
		totalCount = 0;
	}

	private ArrayList<T> parse(JSONObject json) throws JSONException {
		// A response without "next" is treated as the last page.
		hasMore = json.optBoolean("next", false);
		// totalCount is replaced only when the response has a "count" key, so a page without that
		// key keeps the previous total.
		if (json.has("count")) {
			totalCount = json.optInt("count");
		}
		JSONArray array = json.optJSONArray(jsonListTagName);
		return parse(array);
	}

	private ArrayList<T> parse(JSONArray array) {
		ArrayList<T> items = new ArrayList<T>();

		// A missing or non-array value under the tag name yields an empty list, so append then
		// adds nothing.
		if (array != null) {
			for (int i = 0; i < array.length(); ++i) {
				try {
					items.add(create(array.getJSONObject(i)));
				} catch (JSONException e) {
					ErrorHandler.handle(e);
				}
			}
		}

		return items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	/**
	 * Ids are positions, not item keys, so they shift when earlier items are removed.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	public int findPosition(Object id) {
		return items.findPosition(id);
	}

	/**
	 * 添加数据
	 * @param json
	 * @throws JSONException
	 */
	public void append(JSONObject json) throws JSONException {
		// 解析JSON数组
		ArrayList<T> array = parse(json);
		
		// 过滤
		if (filter != null) {
			// Only items for which the filter returns true are added.
			for (T item : array) {
				if (filter.invoke(item)) {
					addItem(item);
				}
			}
		} else {
			for (T item : array) {
				addItem(item);
			}
		}
		
		notifyDataSetChanged();
	}
	
	/**
	 * 过滤器
	 * @param filter
	 */
	public void setFilter(Func1<T, Boolean> filter) {
		this.filter = filter;
	}

	/**
	 * 遍历列表
	 * @param callback
	 */
	public void forEach(Callback1<T> callback) {
		for (T item : items) {
			callback.callback(item);
		}
	}

	protected void addItem(T item) {
		items.add(item);
	}

	/**
	 * 删除index索引的对象
	 * @param index
	 */
	public void remove(int index) {
		items.remove(index);
	}

	/**
	 * 清除表中所有数据
	 */
	public void clear() {
		items.clear();
	}

	public abstract T create(JSONObject json) throws JSONException;

	public abstract Object getUniqueId(T object);
}
