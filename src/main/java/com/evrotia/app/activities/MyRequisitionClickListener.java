/*
 * Click handler that asks the stored MyActivity_ to check login before showing the requisition
 * list.
 */
package com.evrotia.app.activities;

import android.view.View;

class MyRequisitionClickListener implements View.OnClickListener {
    final MyActivity_ myActivity;

    MyRequisitionClickListener(MyActivity_ myActivity) {
        this.myActivity = myActivity;
    }

    @Override
    public void onClick(View v) {
        myActivity.requireLoginForRequisitions();
    }
}
