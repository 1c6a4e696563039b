/*
 * A frame that wraps an inner button view. setOnClickListener is overridden so that listeners
 * attach to the inner button instead of to this frame.
 */
package com.evrotia.app.search;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.evrotia.app.bgz.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup (R.layout.widget_clear_text_button)
public class ClearButton extends FrameLayout {

    @ViewById(R.id.button) View button;

    public ClearButton(Context context) {
        super(context);
    }

    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        button.setOnClickListener(onClickListener);
    }

}
