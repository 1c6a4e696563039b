/*
 * Selectable industry cell with a label, an icon set through IndustryIconHelper, and an option
 * icon; IndustryItemViewInflated assigns its view fields.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrotia.app.ui.action.IndustryIconHelper;

public class IndustryItemView extends FrameLayout {

    ImageView iconView;
    ImageView optionIconView;

    TextView textView;

    public IndustryItemView(Context context) {
        super(context);
    }

    @Override
    public void dispatchSetSelected(boolean selected) {
        super.dispatchSetSelected(selected);
        // After super updates the children, selection is also set directly on optionIconView, so
        // the option icon always follows this cell's state.
        optionIconView.setSelected(selected);
    }

    public void setData(String text, String iconUrl) {
        textView.setText(text);
        IndustryIconHelper.setIndustryIcon(iconView, iconUrl);
    }
}
