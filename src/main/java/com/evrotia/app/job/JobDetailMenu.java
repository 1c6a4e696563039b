/*
 * Popup menu with share and go-to-company items; setOnClickListener attaches one listener to both,
 * so it must tell them apart by the clicked view.
 */
package com.evrotia.app.job;

import android.content.Context;
import android.view.View;

import com.evrotia.app.common.BasePopupMenu;

public class JobDetailMenu extends BasePopupMenu {

    View mniShare;

    View mniToCompany;

    public JobDetailMenu(Context context) {
        super(context);
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        mniShare.setOnClickListener(listener);
        mniToCompany.setOnClickListener(listener);
    }
}
