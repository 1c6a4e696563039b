/*
 * One search history row holding an id, a text and its type label. bind sets all three, and the
 * getters read the text and type back from the displayed views. Its two TextView fields are filled
 * in by InflatedSearchHistoryItemView.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

public class SearchHistoryItemView extends FrameLayout {

    TextView textTypeView;
    TextView textView;

    private String sid;

    public SearchHistoryItemView(Context context) {
        super(context);
    }

    public void bind(String sid, CharSequence text, String textType) {
        this.sid = sid;
        this.textView.setText(text);
        this.textTypeView.setText(textType);
    }

    public String getSid() {
        return sid;
    }

    public String getText() {
        return textView.getText().toString();
    }

    public String getTextType() {
        return textTypeView.getText().toString();
    }
}
