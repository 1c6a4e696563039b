/*
 * A row of two text cells, plus an abstract adapter that builds rows with TwoColumnText_.build,
 * fills them from Pack2 pairs and passes the tapped cell's text to onClickItem. The cells are
 * looked up by TwoColumnText_ after inflation, so rows must be built through it.
 */
package com.evrotia.app.widgets.components;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evrotia.app.common.generic.Pack2;

import java.util.List;

public class TwoColumnText extends FrameLayout {

    /**
     * Assigned in TwoColumnText_.onViewChanged and null until then.
     */
    TextView text1;
    TextView text2;

    public TwoColumnText(Context context) {
        super(context);
    }

    public void bind(String text1, String text2, OnClickListener listener) {
        if (text1 != null) {
            this.text1.setText(text1);
            this.text1.setOnClickListener(listener);
        } else {
            // A null column shows empty text.
            this.text1.setText("");
        }
        if (text2 != null) {
            this.text2.setText(text2);
            this.text2.setOnClickListener(listener);
        } else {
            this.text2.setText("");
        }
    }

    public abstract static class Adapter extends BaseAdapter {

        private Context context;
        private List<Pack2<String, String>> rows;
        private OnClickListener listener;

        public Adapter(Context context, List<Pack2<String, String>> rows) {
            this.context = context;
            // Kept as given and read on every getCount and getItem, so later changes show after
            // notifyDataSetChanged; it must not be null.
            this.rows = rows;
            // One listener for every cell, reporting the tapped cell's text rather than a
            // position.
            listener = new OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickItem(((TextView) view).getText().toString());
                }
            };
        }

        @Override
        public int getCount() {
            return rows.size();
        }

        @Override
        public Pack2<String, String> getItem(int position) {
            // An out-of-range position gives null, and getView then leaves the row unbound.
            return position >= 0 && position < rows.size() ? rows.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TwoColumnText rowView;
            // Recycled rows are reused; both cells are rewritten on each bind, so they never show
            // old text.
            if (convertView == null) {
                rowView = TwoColumnText_.build(context);
            } else {
                rowView = (TwoColumnText) convertView;
            }

            Pack2<String, String> row = getItem(position);
            if (row != null) {
                rowView.bind(row.getParam1(), row.getParam2(), listener);
            }

            return rowView;
        }

        /**
         * Receives the text of whichever cell was tapped.
         */
        protected abstract void onClickItem(String text);

    }

}
