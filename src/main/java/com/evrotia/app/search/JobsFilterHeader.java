/*
 * A header with a filter text field that reports each finished edit to a Callback1 listener.
 * afterViews attaches the text watcher and applies the focusable flag. setCanFocus works before or
 * after views are bound: its value is stored and applied either in afterViews or immediately once
 * the field exists.
 */
package com.evrotia.app.search;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.evrotia.app.bgz.R;
import com.evrotia.app.common.generic.Callback1;
import com.evrotia.app.utils.AppUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 过滤器header
 *
 */
@EViewGroup (R.layout.job_list_filter_view)
public class JobsFilterHeader extends FrameLayout {

    @ViewById EditText filterText;
    @ViewById View clear;
    // Stores a value set before view binding so that afterViews can apply it.
    boolean setCanFocus = true;

    private Callback1<String> onTextChangedListener;

    public JobsFilterHeader(Context context) {
        super(context);
    }

    public JobsFilterHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JobsFilterHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @AfterViews void afterViews() {
        filterText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // check for editing composite
                if (!AppUtils.isTextComposing(filterText.getText()) && onTextChangedListener != null) {
                    // The listener receives the whole current text, not just the changed range.
                    onTextChangedListener.callback(filterText.getText().toString());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });
        update();
    }

    private void update() {
        this.filterText.setFocusable(setCanFocus);
    }

    public String getText() {
        return filterText.getText().toString();
    }

    public void setText(String text) {
        // Calls made before the field is bound are dropped, unlike setCanFocus, which keeps its
        // value.
        if (filterText != null) {
            filterText.setText(text);
        }
    }

    public void setCanFocus(boolean val) {
        this.setCanFocus = val;
        if (this.filterText != null) {
            update();
        }
    }

    public void setOnTextChangedListener(Callback1<String> onTextChangedListener) {
        this.onTextChangedListener = onTextChangedListener;
    }

}
