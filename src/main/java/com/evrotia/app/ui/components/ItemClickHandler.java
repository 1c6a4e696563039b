/*
 * Shared row click listener: it casts the clicked view to TextView and passes its text to the
 * owning adapter's onItemClicked, so it must only be attached to TextViews.
 */
package com.evrotia.app.ui.components;

import android.view.View;
import android.widget.TextView;

class ItemClickHandler implements View.OnClickListener {

    final ItemAdapter adapter;

    ItemClickHandler(ItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        TextView textView = (TextView) view;
        String text = textView.getText().toString();
        adapter.onItemClicked(text);
    }

}
