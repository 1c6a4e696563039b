/*
 * Share popup menu whose setOnClickListener hands one listener to both the share item and the
 * to-company item, instead of to the menu itself.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.view.View;

public class JobDetailMenuView extends SharePopupMenu {

    View shareItem;
    View toCompanyItem;

    public JobDetailMenuView(Context context) {
        super(context);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        shareItem.setOnClickListener(l);
        toCompanyItem.setOnClickListener(l);
    }
}
