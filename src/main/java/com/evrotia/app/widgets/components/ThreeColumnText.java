/*
 * A row of three text cells, plus an abstract list adapter that builds such rows with
 * ThreeColumnText_.build, fills them from Pack3 triples and passes the tapped cell's text to
 * onClickItem. The three TextView fields are set by ThreeColumnText_ after it inflates its layout,
 * so rows must come from build rather than the plain constructor, or bind fails on null cells.
 */
package com.evrotia.app.widgets.components;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evrotia.app.common.generic.Pack3;

import java.util.List;

public class ThreeColumnText extends FrameLayout {

    /**
     * Assigned in ThreeColumnText_.onViewChanged and null until then.
     */
    TextView text1;
    TextView text2;
    TextView text3;

    public ThreeColumnText(Context context) {
        super(context);
    }

    /**
     * A null column gets empty text and no listener, so tapping it reports nothing.
     */
    public void bind(String text1, String text2, String text3, OnClickListener listener) {
        if (text1 != null) {
            this.text1.setText(text1);
            this.text1.setOnClickListener(listener);
        } else {
            this.text1.setText("");
            this.text1.setOnClickListener(null);
        }
        if (text2 != null) {
            this.text2.setText(text2);
            this.text2.setOnClickListener(listener);
        } else {
            this.text2.setText("");
            this.text2.setOnClickListener(null);
        }
        if (text3 != null) {
            this.text3.setText(text3);
            this.text3.setOnClickListener(listener);
        } else {
            this.text3.setText("");
            this.text3.setOnClickListener(null);
        }
    }

    public abstract static class Adapter extends BaseAdapter {

        private Context context;
        /**
         * The given list is kept as is, so changes to it show up after notifyDataSetChanged. It
         * must not be null, because getCount reads its size.
         */
        private List<Pack3<String, String, String>> rows;
        private OnClickListener listener;

        public Adapter(Context context, List<Pack3<String, String, String>> rows) {
            this.context = context;
            this.rows = rows;
            // One listener is shared by every cell of every row. It reads the tapped cell's own
            // text, so onClickItem gets that text rather than a position.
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
        public Pack3<String, String, String> getItem(int position) {
            // An out-of-range position gives null instead of throwing, and getView then returns
            // the row without binding it.
            return position >= 0 && position < rows.size() ? rows.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ThreeColumnText rowView;
            // Recycled rows are reused as they are; bind rewrites all three cells, so no old text
            // stays behind.
            if (convertView == null) {
                rowView = ThreeColumnText_.build(context);
            } else {
                rowView = (ThreeColumnText) convertView;
            }

            Pack3<String, String, String> row = getItem(position);
            if (row != null) {
                rowView.bind(row.getParam1(), row.getParam2(), row.getParam3(), listener);
            }

            return rowView;
        }

        /**
         * Called with the text of the tapped cell, which may come from any of the three columns of
         * any row.
         */
        protected abstract void onClickItem(String text);

    }

}
