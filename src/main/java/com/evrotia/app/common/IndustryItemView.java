/*
 * Item view that shows an industry name and its icon and copies its selected state onto the option
 * icon. Its child views must be assigned before bind or selection runs, as the generated subclass
 * does.
 */
package com.evrotia.app.common;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrotia.app.home.tabs.IndustryIcons;

public class IndustryItemView extends FrameLayout {
    TextView text;
    ImageView icon;
    ImageView optionIcon;

    public IndustryItemView(Context context) {
        super(context);
    }

    public void bind(String textStr, String industryIcon) {
        text.setText(textStr);
        IndustryIcons.setIcon(icon, industryIcon);
    }

    @Override
    public void dispatchSetSelected(boolean selected) {
        super.dispatchSetSelected(selected);
        optionIcon.setSelected(selected);
    }
}
