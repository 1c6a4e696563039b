/*
 * Popup menu holding the follow state in hasFav. setHasFav only stores the state and update pushes
 * the matching icon and label, so callers call both. setOnClickListener routes both items to one
 * listener that tells them apart by view id.
 */
package com.evrotia.app.topics;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrotia.app.R;
import com.evrotia.app.common.BasePopupMenu;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 话题详情右上角的PopupWindow控制
 */
@EViewGroup
public class TopicDetailMenu extends BasePopupMenu {

    @ViewById
    View mniShare;

    @ViewById
    View mniFav;

    @ViewById
    TextView mniFavText;

    @ViewById
    ImageView mniFavIcon;

    private boolean hasFav;

    public TopicDetailMenu(Context context) {
        super(context);
    }

    @AfterViews
    void afterViews() {
        update();
    }

    public boolean isHasFav() {
        return hasFav;
    }

    public void setHasFav(boolean isFav) {
        hasFav = isFav;
    }

    public void update() {
        if (hasFav) {
            mniFavIcon.setImageResource(R.drawable.icon_cancel_fav);
            mniFavText.setText("取消关注");
        } else {
            mniFavIcon.setImageResource(R.drawable.icon_fav);
            mniFavText.setText("关注");
        }
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        mniShare.setOnClickListener(listener);
        mniFav.setOnClickListener(listener);
    }
}
