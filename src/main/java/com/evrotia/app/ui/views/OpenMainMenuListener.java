/*
 * Click listener that calls showTicketTips on the host activity; the cast requires the fragment to
 * be attached to a MainActivity.
 */
package com.evrotia.app.ui.views;

import android.view.View;

import com.evrotia.app.activities.MainActivity;

class OpenMainMenuListener implements View.OnClickListener {
    final HomeFragment fragment;

    OpenMainMenuListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((MainActivity) fragment.getActivity()).showTicketTips();
    }
}
