/*
 * On click, starts TopicHomeActivity with a plain intent that carries no extras, launched from the
 * HomeFragment's activity.
 */
package com.evrotia.app.ui.views;

import android.content.Intent;
import android.view.View;

import com.evrotia.app.activities.TopicHomeActivity;

class TopicHomeClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    TopicHomeClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity()
                .startActivity(new Intent(fragment.getActivity(), TopicHomeActivity.class));
    }

}
