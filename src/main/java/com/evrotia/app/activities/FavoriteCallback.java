/*
 * Bridges the untyped ItemCallback to the detail screen: accept casts its argument to Boolean, and
 * onFavChanged pushes that value into the activity's action menu and redraws it.
 */
package com.evrotia.app.activities;

import com.evrotia.app.utils.ItemCallback;

class FavoriteCallback implements ItemCallback {

    final TopicDetailActivity topicActivity;

    FavoriteCallback(TopicDetailActivity topicActivity) {
        this.topicActivity = topicActivity;
    }

    public void onFavChanged(Boolean newValue) {
        topicActivity.actionMenu.setHasFav(newValue);
        topicActivity.actionMenu.update();
    }

    @Override
    public void accept(Object o) {
        onFavChanged((Boolean) o);
    }
}
