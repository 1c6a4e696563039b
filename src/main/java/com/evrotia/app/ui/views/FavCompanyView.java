/*
 * Base company row holding nameView and likeIcon, which a subclass must fill before bind. bind
 * shows the name and sets a new click listener for that company, replacing any earlier one when
 * the row is reused.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrotia.app.job.NamedItem;

public class FavCompanyView extends LinearLayout {
    TextView nameView;
    ImageView likeIcon;

    public FavCompanyView(Context context) {
        super(context);

    }

    public void bind(NamedItem company) {
        nameView.setText(company.getName());
        likeIcon.setOnClickListener(new FavCompanyClickListener(this, company));
    }
}
