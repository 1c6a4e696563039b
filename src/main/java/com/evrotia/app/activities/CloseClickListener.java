/*
 * Click handler that asks the stored MyActivity_ to close its page.
 */
package com.evrotia.app.activities;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final MyActivity_ myActivity;

    CloseClickListener(MyActivity_ myActivity) {
        this.myActivity = myActivity;
    }

    @Override
    public void onClick(View v) {
        myActivity.closePage();
    }
}
