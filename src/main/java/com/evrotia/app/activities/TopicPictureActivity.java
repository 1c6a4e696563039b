/*
 * Shows one topic picture with pinch zoom, and closes on a tap. initViews attaches the zoom
 * handler, then calls reload, which resets the views and asks the image loader for the picture.
 * TopicImageLoadListener then shows the bitmap or the error view. Closing uses the scale exit
 * transition.
 */
package com.evrotia.app.activities;

import android.widget.ImageView;

import uk.co.senab.photoview.PhotoViewAttacher;

import com.evrotia.app.activities.base.BaseActivity;
import com.evrotia.app.bgz.R;
import com.evrotia.app.net.ApiUrls;
import com.evrotia.app.ui.action.CommentCallback;
import com.evrotia.app.ui.animation.ActivityTransitions;
import com.evrotia.app.ui.views.AnimatedVisibilityLayout;
import com.evrotia.app.ui.views.ReloadFrameLayout;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class TopicPictureActivity extends BaseActivity implements CommentCallback {
    AnimatedVisibilityLayout loadingView;
    ReloadFrameLayout errorView;

    ImageView imageView;

    String picId;
    String imageUrl;
    PhotoViewAttacher zoomAttacher;

    void initViews() {
        // The attacher must exist before reload, because the load listener calls its update.
        zoomAttacher = new PhotoViewAttacher(imageView);
        zoomAttacher.setOnViewTapListener(new PhotoTapFinishListener(this));
        reload();
    }

    @Override
    protected void applyTransition() {
        ActivityTransitions.scaleExit(this);
    }

    @Override
    public void reload() {
        // Switches back to the loading state, so a later reload starts from the same views as the
        // first.
        errorView.hide();
        loadingView.show();
        DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnFail(R.drawable.topic_pic_fallback).build();
        // The address comes from picId through ApiUrls.resolveUrl; on failure, the loader also
        // shows topic_pic_fallback in imageView.
        ImageLoader.getInstance().displayImage(ApiUrls.resolveUrl(picId), imageView, options,
                new TopicImageLoadListener(this));

    }

}
