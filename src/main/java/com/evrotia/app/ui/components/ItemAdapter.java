/*
 * List adapter over a list of PairHolder entries: each row is a TwoColumnTextLayout showing the
 * entry's two values as strings. Every row shares one click listener, which reports the clicked
 * text to the subclass through onItemClicked.
 */
package com.evrotia.app.ui.components;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evrotia.app.utils.PairHolder;

import java.util.List;

public abstract class ItemAdapter extends BaseAdapter {

  private Context context;
  private View.OnClickListener clickListener;
  private List items;

  public ItemAdapter(Context context, List list) {
    this.context = context;
    items = list;
    clickListener = new ItemClickHandler(this);
  }

  public PairHolder getEntry(int i) {
    // Out-of-range indices return null instead of throwing, and getView then leaves the row's
    // texts untouched.
    if (i >= 0 && i < items.size()) {
      return (PairHolder) items.get(i);
    }

    return null;
  }

  @Override
  public int getCount() {
    return items.size();
  }

  @Override
  public Object getItem(int position) {
    return getEntry(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    final TwoColumnTextLayout view;

    if (convertView == null) {
      view = TwoColumnTextView.create(context);
    } else {
      // Recycled views are assumed to be TwoColumnTextLayout instances that this adapter created.
      view = (TwoColumnTextLayout) convertView;
    }

    final PairHolder item = getEntry(position);

    if (item != null) {
      view.setTexts((String) item.getFirst(), (String) item.getSecond(), clickListener);
    }

    return view;
  }

  protected abstract void onItemClicked(String text);
}
