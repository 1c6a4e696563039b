/*
 * One row of search history: bind shows the keyword and type label and keeps the sid hidden, and
 * the getters read them back for the click handler in SearchHistoryList.
 */
package com.evrotia.app.search;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

public class SearchHistoryItem extends FrameLayout {

    /**
     * Assigned by SearchHistoryItem_ after inflation, so bind works only on instances made through
     * it.
     */
    TextView text;
    private String sid;
    TextView textType;

    public SearchHistoryItem(Context context) {
        super(context);
    }

    public void bind(String sid, CharSequence name, String type) {
        this.sid = sid;
        text.setText(name);
        textType.setText(type);
    }


    public String getSid() {
        return sid;
    }

    public String getText() {
        return text.getText().toString();
    }

    public String getTextType(){
        return textType.getText().toString();
    }

}
