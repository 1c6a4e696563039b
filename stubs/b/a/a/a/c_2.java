/*
 * Obfuscated name of PhotoView's PhotoViewAttacher: the served uk.co.senab.photoview.PhotoViewAttacher
 * (PhotoView 1.2.4).
 */
package b.a.a.a;

import android.widget.ImageView;

import uk.co.senab.photoview.PhotoViewAttacher;

public class c_2 extends PhotoViewAttacher {

    public c_2(ImageView imageView) {
        super(imageView);
    }
}
