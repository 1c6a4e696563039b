/*
 * Holds a topic's follow flag and shows it: update() switches the icon and label between the
 * followed and unfollowed look, and one click listener serves both the share and follow targets.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrotia.app.bgz.R;

public class FavMenuView extends SharePopupMenu {

    private boolean hasFav;

    View favView;
    View shareView;
    ImageView favIcon;
    TextView favText;

    public FavMenuView(Context context) {
        super(context);
    }

    void refresh() {
        update();
    }

    public boolean isFav() {
        return hasFav;
    }

    /**
     * Only stores the flag; call update() or refresh() afterwards to redraw.
     */
    public void setHasFav(boolean hasFav) {
        this.hasFav = hasFav;
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        shareView.setOnClickListener(listener);
        favView.setOnClickListener(listener);
    }

    public void update() {
        if (hasFav) {
            favIcon.setImageResource(R.drawable.ic_fav);
            favText.setText("取消关注");
        } else {
            favIcon.setImageResource(R.drawable.ic_unfav);
            favText.setText("关注");
        }
    }
}
