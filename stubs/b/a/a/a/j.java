/*
 * Obfuscated name of PhotoView's PhotoViewAttacher.OnViewTapListener: the served
 * uk.co.senab.photoview.PhotoViewAttacher.OnViewTapListener (PhotoView 1.2.4), whose callback is
 * a(View, float, float) here.
 */
package b.a.a.a;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

public interface j extends PhotoViewAttacher.OnViewTapListener {

    void a(View view, float x, float y);

    @Override
    default void onViewTap(View view, float x, float y) {
        a(view, x, y);
    }
}
