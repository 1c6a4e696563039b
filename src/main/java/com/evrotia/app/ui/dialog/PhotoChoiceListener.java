/*
 * Supplies the Uri where a captured photo is stored and handles requests to delete the current
 * photo.
 */
package com.evrotia.app.ui.dialog;

import android.net.Uri;

public interface PhotoChoiceListener {
    Uri getPhotoUri();

    void onDeletePhoto();
}
