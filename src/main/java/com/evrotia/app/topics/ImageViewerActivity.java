/*
 * Full-screen zoomable image viewer. afterViews shows a cached thumbnail, or a default picture, at
 * once; reload then fetches the full picture sized to the screen width. Tapping the image closes
 * the screen, which leaves with a scale exit animation. The loading and bad-network views follow
 * the fetch, and the PhotoViewAttacher is refreshed whenever the bitmap changes.
 */
package com.evrotia.app.topics;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.androidquery.callback.AjaxStatus;
import com.androidquery.callback.BitmapAjaxCallback;
import com.evrotia.app.R;
import com.evrotia.app.common.BadNetworkView;
import com.evrotia.app.common.BaseActivity;
import com.evrotia.app.common.LoadingView;
import com.evrotia.app.common.Reloadable;
import com.evrotia.app.common.animation.ActivityAnimation;
import com.evrotia.app.network.AQuery;
import com.evrotia.app.network.Urls;
import com.evrotia.app.utils.Screen;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import uk.co.senab.photoview.PhotoViewAttacher;

@EActivity(R.layout.topic_image_viewer)
public class ImageViewerActivity extends BaseActivity implements Reloadable {
    @Extra
    String picUrl;

    @Extra
    String thumbUrl;

    @ViewById
    ImageView image;

    @ViewById
    BadNetworkView badNetwork;

    @ViewById
    LoadingView loadingProgressbar;

    private PhotoViewAttacher pva;

    @AfterViews
    void afterViews() {
        // Wraps the image for zoom and tap handling and is reused by every reload.
        pva = new PhotoViewAttacher(image);
        pva.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                ImageViewerActivity.this.finish();
            }
        });
        AQuery aq = new AQuery(this);
        // Only the AQuery cache is checked; nothing is downloaded for the thumbnail.
        Bitmap bm = aq.getCachedImage(thumbUrl);
        if (bm != null) {
            image.setImageBitmap(bm);
            // update makes the attacher recompute its zoom for the newly set bitmap.
            pva.update();
        }
        else {
            image.setImageResource(R.drawable.picture_zoom_default);
        }

        reload();
    }

    @Override
    protected void overrideExitAnimation() {
        ActivityAnimation.scaleExit(this);
    }

    @Override
    public void reload() {
        loadingProgressbar.show();
        BitmapAjaxCallback callback = new BitmapAjaxCallback() {
            @Override
            protected void callback(String url, ImageView iv, Bitmap bm, AjaxStatus status) {
                // The base callback runs first, then this one sets the view state.
                super.callback(url, iv, bm, status);
                loadingProgressbar.hide();
                // Both indicators are cleared before the check, so a successful retry also hides
                // an earlier bad-network view.
                badNetwork.hide();
                if (bm != null) {
                    image.setImageBitmap(bm);
                    pva.update();
                } else {
                    badNetwork.show();
                }
            }
        };
        // The full image is sized to the screen width, kept out of the memory cache but stored in
        // the file cache.
        callback.targetWidth((int) Screen.getWidth(this));
        callback.memCache(false);
        callback.fileCache(true);
        callback.animation(-1);
        callback.url(Urls.normalize(picUrl));
        AQuery aq = new AQuery(this);
        ((AQuery) aq.id(image)).image(callback);
    }
}
