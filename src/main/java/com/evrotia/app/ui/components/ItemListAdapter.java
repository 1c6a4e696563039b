/*
 * Backs a list with a raw List of TripleHolder items and renders each one as a three-column row.
 * Rows are recycled ThreeColumnTextLayout views. One shared AdapterClickListener is attached to
 * every non-null column, so a tap reaches onItemTextClicked with that column's text.
 */
package com.evrotia.app.ui.components;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evrotia.app.utils.TripleHolder;

import java.util.List;

public abstract class ItemListAdapter extends BaseAdapter {

  private View.OnClickListener clickListener;

  private Context context;

  private List items;

  public ItemListAdapter(Context context, List items) {
    this.context = context;
    this.items = items;
    clickListener = new AdapterClickListener(this);
  }

  protected abstract void onItemTextClicked(String text);

  public TripleHolder getItemAt(int position) {
    // Out-of-range positions, including negative ones, give null instead of throwing. With 3
    // items, position 3 returns null.
    return position >= 0 && position < items.size() ? (TripleHolder)items.get(position) : null;
  }

  @Override
  public int getCount() {
    return items.size();
  }

  @Override
  public Object getItem(int position) {
    return getItemAt(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ThreeColumnTextLayout view;

    if (convertView == null) {
      view = ThreeColumnTextView.create(context);
    } else {
      view = (ThreeColumnTextLayout)convertView;
    }

    TripleHolder item = getItemAt(position);

    // When the item is null, the view is returned without resetting its texts.
    if (item != null) {
      view.setTexts((String)item.getFirst(), (String)item.getSecond(), (String)item.getThird(), clickListener);
    }

    return view;
  }
}
